/*
 * Shows a list of `LocationData` entries as rows of four `SymbolView`s: time, altitude, satellite
 * count and speed. `onCreateViewHolder` inflates the row layout, finds each child view, wraps them
 * in an `ItemHistoryBinding` and a `HistoryViewHolder`. `onBindViewHolder` then fills those views
 * from the item at the given position. When a new list arrives, `ListAdapter` works out which rows
 * changed through the shared `ItemDiffCallback`.
 */
package history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemHistoryBinding;

import formatting.DateTimeFormats;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.jdk8.Jdk8Methods;

import kotlin.jvm.internal.Intrinsics;

import ru.quareren.locard.domain.entity.LocationData;

import ru.quareren.locard.R;
import ru.quareren.locard.presentation.views.number_view.SymbolView;

public final class HistoryAdapter
        extends ListAdapter {

    public HistoryAdapter() {
        // One stateless callback instance serves every adapter, so no per-adapter diff state
        // exists.
        super(HistoryAdapter.ItemDiffCallback.INSTANCE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because `onCreateViewHolder` has one return path, and it returns a
        // `HistoryViewHolder`.
        HistoryViewHolder vh = (HistoryViewHolder) holder;
        LocationData item = (LocationData) getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        SymbolView timeView = vh.timeView;
        LocalDateTime time = item.time;
        Intrinsics.checkNotNullParameter(time, "<this>");
        // The time text comes entirely from `DateTimeFormats.ISO_FORMATTER`. If that formatter
        // were null, `requireNonNull` would throw `NullPointerException` before any view is
        // updated.
        DateTimeFormatter formatter = DateTimeFormats.ISO_FORMATTER;
        Jdk8Methods.requireNonNull(formatter, "formatter");
        String timeText = formatter.format(time);
        Intrinsics.checkNotNullExpressionValue(timeText, "this.format(ISO_FORMATTER)");
        timeView.setValue(timeText);
        // Altitude and satellite count are shown through `String.valueOf` with no rounding or
        // units. Speed relies on the item's own `speedText`.
        vh.altitudeView.setValue(String.valueOf(item.altitude));
        vh.satellites.setValue(String.valueOf(item.satellites));
        vh.speedView.setValue(item.speedText());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        // `missingId` is set to each id just before that id is looked up. When a lookup returns
        // null, the exception names that view. For example, if only `satellites` is absent, the
        // message names `R.id.satellites`.
        int missingId = R.id.altitudeView;
        SymbolView altitudeView = ViewBindings.findChildViewById(view, R.id.altitudeView);
        if (altitudeView != null) {
            missingId = R.id.satellites;
            SymbolView satellites = ViewBindings.findChildViewById(view, R.id.satellites);
            if (satellites != null) {
                missingId = R.id.speedView;
                SymbolView speedView = ViewBindings.findChildViewById(view, R.id.speedView);
                if (speedView != null) {
                    missingId = R.id.timeView;
                    SymbolView timeView = ViewBindings.findChildViewById(view, R.id.timeView);
                    if (timeView != null) {
                        // Assumes the inflated root is a `LinearLayout`. Any other root type
                        // throws `ClassCastException` here.
                        LinearLayout root = (LinearLayout) view;
                        ItemHistoryBinding binding = new ItemHistoryBinding(root, altitudeView, satellites, speedView, timeView);
                        return new HistoryViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null. The resource name of that id
        // goes into the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * `areContentsTheSame` compares whole items with `equals`. `areItemsTheSame` compares only `time`, so two entries with equal
     * times count as the same row.
     */
    public static final class ItemDiffCallback
            extends DiffUtil.ItemCallback {
        /**
         * The adapter constructor hands this instance to `ListAdapter`.
         */
        public static final HistoryAdapter.ItemDiffCallback INSTANCE = new HistoryAdapter.ItemDiffCallback();

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            return Intrinsics.areEqual((LocationData) oldItem, (LocationData) newItem);
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            return Intrinsics.areEqual(((LocationData) oldItem).time, ((LocationData) newItem).time);
        }
    }
}
