/*
 * Holds the dashboard layout's root view and its child views, each looked up once by id, so
 * callers reach them through fields. inflate builds the root from the dashboard layout and hands
 * it to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.quareren.locard.R;
import ru.quareren.locard.presentation.views.number_view.SymbolView;
import ru.quareren.locard.presentation.views.signal_view.SignalView;

/** The views of layout dashboard. */
public final class DashboardBinding {
    public final View root;
    public final SignalView signalView;
    public final SymbolView speedNumberView;
    public final SymbolView latitudeView;
    public final SymbolView longitudeView;
    public final SymbolView altitudeView;
    public final SymbolView timeView;
    public final SymbolView satellites;
    public final RecyclerView history;

    /**
     * findViewById returns null for an id the layout lacks, so a field is null when its view is
     * missing from the layout.
     */
    public DashboardBinding(View root) {
        this.root = root;
        signalView = root.findViewById(R.id.signalView);
        speedNumberView = root.findViewById(R.id.speedNumberView);
        latitudeView = root.findViewById(R.id.latitudeView);
        longitudeView = root.findViewById(R.id.longitudeView);
        altitudeView = root.findViewById(R.id.altitudeView);
        timeView = root.findViewById(R.id.timeView);
        satellites = root.findViewById(R.id.satellites);
        history = root.findViewById(R.id.history);
    }

    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the view is not
        // added to it; the caller adds root itself, as DashboardFragment does by returning it from
        // onCreateView.
        return new DashboardBinding(inflater.inflate(R.layout.dashboard, parent, false));
    }
}
