/*
 * Holds the four `SymbolView`s of one history row, taken from the binding so that
 * `onBindViewHolder` can set them directly. The binding's root becomes the item view. Each child
 * is checked for null before it is stored, so a missing view fails here with an exception naming
 * it.
 */
package history;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemHistoryBinding;

import kotlin.jvm.internal.Intrinsics;

import ru.quareren.locard.presentation.views.number_view.SymbolView;

public final class HistoryViewHolder
        extends RecyclerView.ViewHolder {

    public final SymbolView timeView;
    public final SymbolView altitudeView;
    public final SymbolView satellites;
    public final SymbolView speedView;

    public HistoryViewHolder(ItemHistoryBinding binding) {
        super(binding.root);
        Intrinsics.checkNotNullExpressionValue(binding.timeView, "binding.timeView");
        this.timeView = binding.timeView;
        Intrinsics.checkNotNullExpressionValue(binding.altitudeView, "binding.altitudeView");
        this.altitudeView = binding.altitudeView;
        Intrinsics.checkNotNullExpressionValue(binding.satellites, "binding.satellites");
        this.satellites = binding.satellites;
        Intrinsics.checkNotNullExpressionValue(binding.speedView, "binding.speedView");
        this.speedView = binding.speedView;
    }
}
