package app.dashboard;

import android.location.Location;
import android.location.LocationListener;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import ru.quareren.locard.domain.entity.LocationData;

/** The GPS source: a LocationListener that the dashboard registers with the platform LocationManager. */
public final class LocationSource implements LocationListener {
    public final int minTimeMs;
    /**
     * No replay and 64 extra slots with DROP_OLDEST: tryEmit never suspends, a burst past 64 drops
     * the oldest, and fixes emitted while nothing collects are lost.
     */
    private final MutableSharedFlow<LocationData> fixes = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);

    public LocationSource(int minTimeMs) {
        this.minTimeMs = minTimeMs;
    }

    /** Each fix as LocationData; null when the provider is turned off. */
    public Flow<LocationData> sourceToFlow() {
        return fixes;
    }

    @Override
    public void onLocationChanged(Location location) {
        fixes.tryEmit(new LocationData(location));
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Emits null, so collectors must handle a null item.
        fixes.tryEmit(null);
    }
}
