package app.dashboard;

import androidx.recyclerview.widget.v;

import java.util.Collections;
import java.util.List;

import ru.quareren.locard.presentation.dashboard.DashboardFragment;
import ru.quareren.locard.presentation.views.signal_view.SignalView;

import s3.DashboardBinding;

import u2.l_2;

import u3.HistoryData;
import u3.LocationData;

import v2.g_2;
import v2.h_2;

public final class HistoryUpdateReference extends g_2 implements l_2 {
    public HistoryUpdateReference(Object obj) {
        super(obj, DashboardFragment.class, "updateHistory", "updateHistory(Lru/quareren/locard/domain/entity/HistoryData;)V");
    }

    @Override
    public final Object h(Object obj) {
        HistoryData historyData = (HistoryData) obj;
        // The history value must be non-null, unlike the location update.
        h_2.e(historyData, "p0");
        DashboardFragment dashboardFragment = (DashboardFragment) this.e;
        DashboardBinding binding = dashboardFragment.binding;
        h_2.b(binding);
        SignalView signalView = binding.signalView;
        h_2.d(signalView, "binding.signalView");
        signalView.setValue(historyData.signalLevel);
        v adapter = dashboardFragment.historyAdapter;
        List<LocationData> list = historyData.locations;
        // hands the new list to the adapter's list differ
        androidx.recyclerview.widget.e_2 differ = adapter.c_3;
        // Each submission bumps the generation so that a background diff started earlier can tell
        // it has been superseded.
        int i = differ.g + 1;
        differ.g = i;
        List list2 = differ.e;
        // Passing the same list instance again is ignored, so a list changed in place is never
        // re-diffed.
        if (list != list2) {
            List previous = differ.f;
            if (list == null) {
                int size = list2.size();
                differ.e = null;
                differ.f = Collections.emptyList();
                differ.a.a(0, size);
                differ.a(previous, null);
            } else if (list2 == null) {
                differ.e = list;
                differ.f = Collections.unmodifiableList(list);
                differ.a.c(0, list.size());
                differ.a(previous, null);
            } else {
                // Both lists exist, so the diff runs on the differ's executor and the adapter
                // changes later.
                differ.b.a.execute(new androidx.recyclerview.widget.d_2(differ, list2, list, i));
            }
        }
        return m2.g_2.a;
    }
}
