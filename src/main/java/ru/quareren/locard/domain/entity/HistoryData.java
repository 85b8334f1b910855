package ru.quareren.locard.domain.entity;

import java.util.List;

/** The signal level (0 to 5) and one aggregated fix per history interval. */
public final class HistoryData {
    public final int signalLevel;
    public final List<LocationData> locations;

    /**
     * Keeps the list it is given, without copying it.
     */
    public HistoryData(int signalLevel, List<LocationData> locations) {
        this.signalLevel = signalLevel;
        this.locations = locations;
    }
}
