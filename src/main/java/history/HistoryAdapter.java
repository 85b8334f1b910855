package history;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.n_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemHistoryBinding;

import formatting.Formatters;

import k3.g_2;

import kotlin.jvm.internal.Intrinsics;

import model.HistoryItem;

import ru.quareren.locard.R;
import ru.quareren.locard.presentation.views.number_view.SymbolView;

/**
 * List adapter for history rows. Four `SymbolView` fields show each item's time, altitude,
 * satellite count and speed.
 */
public final class HistoryAdapter
        extends ListAdapter {

    public HistoryAdapter() {
        // The callback decides which rows are the same entry and which have changed. See
        // `ItemDiffCallback`.
        super(HistoryAdapter.ItemDiffCallback.INSTANCE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder vh = (HistoryViewHolder) holder;
        // Reads from the adapter's current list. `position` must lie within that list's bounds.
        HistoryItem item = (HistoryItem) c_3.f.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        SymbolView timeView = vh.timeView;
        g_2 time = item.time;
        m3.a_2 isoFormatter = Formatters.ISO_FORMATTER;
        Intrinsics.checkNotNullParameter(time, "<this>");
        m3.a_2 formatter = Formatters.ISO_FORMATTER;
        // The time is always rendered with `ISO_FORMATTER`, whatever locale is in use.
        n_2.M(formatter, "formatter");
        String timeText = formatter.a(time);
        Intrinsics.checkNotNullExpressionValue(timeText, "this.format(ISO_FORMATTER)");
        timeView.setValue(timeText);
        // Altitude and satellites are shown as plain decimal numbers with no unit or rounding.
        vh.altitudeView.setValue(String.valueOf(item.altitude));
        vh.satellites.setValue(String.valueOf(item.satellites));
        vh.speedView.setValue(item.speedText());
    }

    @Override
    public final RecyclerView.ViewHolder d(RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // `attachToRoot` is false because the `RecyclerView` attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        // `missingId` always holds the ID being looked up next. If any lookup returns null, the
        // exception names the first absent view.
        int missingId = R.id.altitudeView;
        SymbolView altitudeView = (SymbolView) n_2.x(view, R.id.altitudeView);
        if (altitudeView != null) {
            missingId = R.id.satellites;
            SymbolView satellites = (SymbolView) n_2.x(view, R.id.satellites);
            if (satellites != null) {
                missingId = R.id.speedView;
                SymbolView speedView = (SymbolView) n_2.x(view, R.id.speedView);
                if (speedView != null) {
                    missingId = R.id.timeView;
                    SymbolView timeView = (SymbolView) n_2.x(view, R.id.timeView);
                    if (timeView != null) {
                        // The layout root must be a `LinearLayout`, or this cast throws.
                        LinearLayout root = (LinearLayout) view;
                        ItemHistoryBinding binding = new ItemHistoryBinding(root, altitudeView, satellites, speedView, timeView);
                        return new HistoryViewHolder(binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * `a` compares whole items with `equals`. `b` compares only `time`, so two entries with equal
     * times count as the same row.
     */
    public static final class ItemDiffCallback
            extends DiffUtil.ItemCallback {
        public static final HistoryAdapter.ItemDiffCallback INSTANCE = new HistoryAdapter.ItemDiffCallback();

        @Override
        public final boolean a(Object oldItem, Object newItem) {
            return Intrinsics.areEqual((HistoryItem) oldItem, (HistoryItem) newItem);
        }

        @Override
        public final boolean b(Object oldItem, Object newItem) {
            return Intrinsics.areEqual(((HistoryItem) oldItem).time, ((HistoryItem) newItem).time);
        }
    }
}
