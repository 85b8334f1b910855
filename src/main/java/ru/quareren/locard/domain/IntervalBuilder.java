/*
 * Groups incoming fixes into intervals kept oldest first. insert either extends the newest open
 * interval or starts a new one. It then compacts each interval older than the newest keptIntervals
 * into one aggregated fix and drops that interval's raw fixes.
 */
package ru.quareren.locard.domain;

import java.util.ArrayList;
import java.util.List;

import ru.quareren.locard.domain.entity.IntervalData;
import ru.quareren.locard.domain.entity.LocationData;

/**
 * Sorts fixes into intervals of intervalMinutes, counted from each interval's first fix, and
 * compacts all but the newest keptIntervals.
 */
public final class IntervalBuilder {
    public final int intervalMinutes;
    public final int keptIntervals;
    /** The intervals, oldest first. */
    public final List<IntervalData> list = new ArrayList<>();

    public IntervalBuilder(int intervalMinutes, int keptIntervals) {
        this.intervalMinutes = intervalMinutes;
        this.keptIntervals = keptIntervals;
    }

    public void insert(LocationData location) {
        IntervalData newest = list.isEmpty() ? null : list.get(list.size() - 1);
        // A new interval starts when there is none, when the newest is compacted, or when the fix
        // is at or after the interval's first time plus intervalMinutes. With 5 minutes and a
        // first fix at 10:00, a fix at 10:05 opens a new interval.
        if (newest == null || newest.compacted
                || !location.time.isBefore(newest.locations.get(0).time.plusMinutes(intervalMinutes))) {
            newest = new IntervalData();
            list.add(newest);
        }
        newest.locations.add(location);
        for (int i = 0; i < list.size() - keptIntervals; i++) {
            IntervalData interval = list.get(i);
            // The compacted check stops a second aggregate over the emptied list, which would
            // return null and overwrite aggregated.
            if (!interval.compacted) {
                interval.aggregated = interval.aggregate();
                interval.locations.clear();
                interval.compacted = true;
            }
        }
    }
}
