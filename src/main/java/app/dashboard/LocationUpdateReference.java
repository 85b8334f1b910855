/*
 * A bound Kotlin function reference to DashboardFragment.updateLocation. invoke writes one
 * LocationData into the dashboard's SymbolViews: speed, latitude, longitude, altitude,
 * ISO-formatted time and satellite count. A null location leaves every view unchanged, and the
 * method always returns Unit.
 */
package app.dashboard;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.jdk8.Jdk8Methods;

import ru.quareren.locard.presentation.dashboard.DashboardFragment;
import ru.quareren.locard.presentation.views.number_view.SymbolView;

import databinding.DashboardBinding;

import formatting.DateTimeFormats;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.quareren.locard.domain.entity.LocationData;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdateReference extends FunctionReferenceImpl implements Function1 {
    public LocationUpdateReference(Object obj) {
        super(1, obj, DashboardFragment.class, "updateLocation", "updateLocation(Lru/quareren/locard/domain/entity/LocationData;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LocationData locationData = (LocationData) obj;
        DashboardFragment dashboardFragment = (DashboardFragment) this.receiver;
        // A null value is accepted here, unlike in HistoryUpdateReference. The only effect on the
        // receiver is a getClass call, so the views keep their last values.
        if (locationData == null) {
            dashboardFragment.getClass();
        } else {
            DashboardBinding binding = dashboardFragment.binding;
            // The binding is re-read and checked before each view. Any of these checks throws if
            // the fragment's views have been torn down.
            Intrinsics.checkNotNull(binding);
            SymbolView speedNumberView = binding.speedNumberView;
            Intrinsics.checkNotNullExpressionValue(speedNumberView, "binding.speedNumberView");
            // Speed is shown using the text built by LocationData.speedText, while the coordinates
            // below use String.valueOf on the raw values.
            speedNumberView.setValue(locationData.speedText());
            DashboardBinding binding2 = dashboardFragment.binding;
            Intrinsics.checkNotNull(binding2);
            SymbolView latitudeView = binding2.latitudeView;
            Intrinsics.checkNotNullExpressionValue(latitudeView, "binding.latitudeView");
            latitudeView.setValue(String.valueOf(locationData.latitude));
            DashboardBinding binding3 = dashboardFragment.binding;
            Intrinsics.checkNotNull(binding3);
            SymbolView longitudeView = binding3.longitudeView;
            Intrinsics.checkNotNullExpressionValue(longitudeView, "binding.longitudeView");
            longitudeView.setValue(String.valueOf(locationData.longitude));
            DashboardBinding binding4 = dashboardFragment.binding;
            Intrinsics.checkNotNull(binding4);
            SymbolView altitudeView = binding4.altitudeView;
            Intrinsics.checkNotNullExpressionValue(altitudeView, "binding.altitudeView");
            altitudeView.setValue(String.valueOf(locationData.altitude));
            DashboardBinding binding5 = dashboardFragment.binding;
            Intrinsics.checkNotNull(binding5);
            SymbolView timeView = binding5.timeView;
            Intrinsics.checkNotNullExpressionValue(timeView, "binding.timeView");
            LocalDateTime time = locationData.time;
            Intrinsics.checkNotNullParameter(time, "<this>");
            // The time is formatted with the shared ISO_FORMATTER; requireNonNull throws if that
            // formatter is null.
            DateTimeFormatter isoFormatter = DateTimeFormats.ISO_FORMATTER;
            Jdk8Methods.requireNonNull(isoFormatter, "formatter");
            String formatted = isoFormatter.format(time);
            Intrinsics.checkNotNullExpressionValue(formatted, "this.format(ISO_FORMATTER)");
            timeView.setValue(formatted);
            DashboardBinding binding6 = dashboardFragment.binding;
            Intrinsics.checkNotNull(binding6);
            SymbolView satellitesView = binding6.satellites;
            Intrinsics.checkNotNullExpressionValue(satellitesView, "binding.satellites");
            Integer num = locationData.satellites;
            // A missing satellite count clears the view by showing an empty string.
            satellitesView.setValue(num != null ? num.toString() : "");
        }
        return Unit.INSTANCE;
    }
}
