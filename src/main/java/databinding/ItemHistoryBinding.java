/*
 * Groups the views of one history row: a LinearLayout root and four SymbolView children for
 * altitude, satellites, speed and time. The caller passes them all in; none are looked up here.
 */
package databinding;

import android.widget.LinearLayout;

import ru.quareren.locard.presentation.views.number_view.SymbolView;

/** The views of layout item_history. */
public final class ItemHistoryBinding {
    public final LinearLayout root;
    public final SymbolView altitudeView;
    public final SymbolView satellites;
    public final SymbolView speedView;
    public final SymbolView timeView;

    public ItemHistoryBinding(LinearLayout root, SymbolView altitudeView, SymbolView satellites, SymbolView speedView, SymbolView timeView) {
        this.root = root;
        this.altitudeView = altitudeView;
        this.satellites = satellites;
        this.speedView = speedView;
        this.timeView = timeView;
    }
}
