package app.dashboard;

import androidx.activity.n_2;

import ru.quareren.locard.presentation.dashboard.DashboardFragment;
import ru.quareren.locard.presentation.views.number_view.SymbolView;

import s3.DashboardBinding;

import t3.DateTimeFormats;

import u2.l_2;

import u3.LocationData;

import v2.g_2;
import v2.h_2;

public final class LocationUpdateReference extends g_2 implements l_2 {
    public LocationUpdateReference(Object obj) {
        super(obj, DashboardFragment.class, "updateLocation", "updateLocation(Lru/quareren/locard/domain/entity/LocationData;)V");
    }

    /**
     * Writes one LocationData into the dashboard views; a null value changes no view.
     */
    @Override
    public final Object h(Object obj) {
        LocationData locationData = (LocationData) obj;
        DashboardFragment dashboardFragment = (DashboardFragment) this.e;
        if (locationData == null) {
            // reading the static field makes sure the fragment class is initialized
            int initMarker = DashboardFragment.c0;
            dashboardFragment.getClass();
        } else {
            DashboardBinding binding = dashboardFragment.binding;
            // The binding must be non-null here, so this may only run while the fragment's views
            // exist.
            h_2.b(binding);
            SymbolView symbolView = binding.speedNumberView;
            h_2.d(symbolView, "binding.speedNumberView");
            symbolView.setValue(locationData.speedText());
            DashboardBinding binding2 = dashboardFragment.binding;
            h_2.b(binding2);
            SymbolView symbolView2 = binding2.latitudeView;
            h_2.d(symbolView2, "binding.latitudeView");
            symbolView2.setValue(String.valueOf(locationData.latitude));
            DashboardBinding binding3 = dashboardFragment.binding;
            h_2.b(binding3);
            SymbolView symbolView3 = binding3.longitudeView;
            h_2.d(symbolView3, "binding.longitudeView");
            symbolView3.setValue(String.valueOf(locationData.longitude));
            DashboardBinding binding4 = dashboardFragment.binding;
            h_2.b(binding4);
            SymbolView symbolView4 = binding4.altitudeView;
            h_2.d(symbolView4, "binding.altitudeView");
            symbolView4.setValue(String.valueOf(locationData.altitude));
            DashboardBinding binding5 = dashboardFragment.binding;
            h_2.b(binding5);
            SymbolView symbolView5 = binding5.timeView;
            h_2.d(symbolView5, "binding.timeView");
            // The time is shown as text formatted with DateTimeFormats.ISO_FORMATTER.
            k3.g_2 time = locationData.time;
            m3.a_2 formatter = DateTimeFormats.ISO_FORMATTER;
            h_2.e(time, "<this>");
            m3.a_2 isoFormatter = DateTimeFormats.ISO_FORMATTER;
            n_2.M(isoFormatter, "formatter");
            String formatted = isoFormatter.a(time);
            h_2.d(formatted, "this.format(ISO_FORMATTER)");
            symbolView5.setValue(formatted);
            DashboardBinding binding6 = dashboardFragment.binding;
            h_2.b(binding6);
            SymbolView symbolView6 = binding6.satellites;
            h_2.d(symbolView6, "binding.satellites");
            Integer num = locationData.satellites;
            // A missing satellite count clears the view to an empty string instead of showing
            // "null".
            symbolView6.setValue(num != null ? num.toString() : "");
        }
        // The return value is a fixed shared object, so callers get nothing from the update
        // itself.
        return m2.g_2.a;
    }
}
