/*
 * A bound Kotlin function reference to DashboardFragment.updateHistory. invoke pushes the signal
 * level into the fragment's SignalView and hands the aggregated locations to its history adapter,
 * then returns Unit.
 */
package app.dashboard;

import history.HistoryAdapter;

import ru.quareren.locard.presentation.dashboard.DashboardFragment;
import ru.quareren.locard.presentation.views.signal_view.SignalView;

import databinding.DashboardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.quareren.locard.domain.entity.HistoryData;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryUpdateReference extends FunctionReferenceImpl implements Function1 {
    public HistoryUpdateReference(Object obj) {
        super(1, obj, DashboardFragment.class, "updateHistory", "updateHistory(Lru/quareren/locard/domain/entity/HistoryData;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        HistoryData historyData = (HistoryData) obj;
        // A null HistoryData throws here, before the fragment is touched.
        Intrinsics.checkNotNullParameter(historyData, "p0");
        DashboardFragment dashboardFragment = (DashboardFragment) this.receiver;
        DashboardBinding binding = dashboardFragment.binding;
        // Throws if the fragment has no binding, so this must only run while the fragment's views
        // exist.
        Intrinsics.checkNotNull(binding);
        SignalView signalView = binding.signalView;
        Intrinsics.checkNotNullExpressionValue(signalView, "binding.signalView");
        signalView.setValue(historyData.signalLevel);
        HistoryAdapter adapter = dashboardFragment.historyAdapter;
        // hands the new list to the adapter's list differ
        adapter.submitList(historyData.locations);
        return Unit.INSTANCE;
    }
}
