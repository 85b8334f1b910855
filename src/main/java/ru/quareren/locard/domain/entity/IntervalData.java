package ru.quareren.locard.domain.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixes of one time interval. Once compacted, the fixes are dropped and only aggregated
 * stands for them.
 */
public final class IntervalData {
    public final List<LocationData> locations = new ArrayList<>();
    public boolean compacted;
    public LocationData aggregated;

    /**
     * Time of the first fix, mean latitude, longitude, altitude and speed, satellites of the last
     * fix; null without fixes.
     */
    public LocationData aggregate() {
        // After compaction the fixes are cleared, so this then returns null.
        if (locations.isEmpty()) return null;
        double latitude = 0, longitude = 0, altitude = 0, speed = 0;
        int speeds = 0;
        for (LocationData location : locations) {
            latitude += location.latitude;
            longitude += location.longitude;
            altitude += location.altitude;
            // Speed is averaged only over fixes that have one: 10, none and 20 give 15.
            if (location.speed != null) {
                speed += location.speed;
                speeds++;
            }
        }
        int n = locations.size();
        LocationData last = locations.get(n - 1);
        // Satellites come from the last fix and may be null.
        return new LocationData(locations.get(0).time, latitude / n, longitude / n, altitude / n,
                speeds == 0 ? null : (float) (speed / speeds), last.satellites);
    }
}
