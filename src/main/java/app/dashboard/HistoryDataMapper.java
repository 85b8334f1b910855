/*
 * Turns the view model's interval list into a HistoryData, and ignores the value passed to apply.
 * The signal level is a score from 0 to 5 taken from the average time gap between the newest
 * points of the last interval. The location list holds one aggregated LocationData per interval.
 */
package app.dashboard;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;

import org.threeten.bp.ZoneOffset;

import ru.quareren.locard.domain.IntervalBuilder;
import ru.quareren.locard.domain.entity.HistoryData;
import ru.quareren.locard.domain.entity.IntervalData;
import ru.quareren.locard.domain.entity.LocationData;

public final class HistoryDataMapper implements androidx.arch.core.util.Function {
    public final DashboardViewModel viewModel;

    public HistoryDataMapper(DashboardViewModel dashboardViewModel) {
        this.viewModel = dashboardViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        int averageInterval;
        LocationData aggregated;
        IntervalBuilder intervals = this.viewModel.intervals;
        // Stays 0 when there are no intervals or the average gap is 10000 ms or more.
        int signalLevel = 0;
        if (!intervals.list.isEmpty()) {
            IntervalData lastInterval = CollectionsKt.last(intervals.list);
            // gaps between the most recent points of the last interval, newest first
            IntProgression range = IntProgression.Companion.fromClosedRange(lastInterval.locations.size() - 2, Math.max(0, lastInterval.locations.size() - 10), -1);
            // For an interval of 5 points the range runs 3, 2, 1, 0, giving 4 gaps. For 20 points
            // it runs 18 down to 10, giving 9 gaps across the newest 10 points. For a single point
            // the range is empty.
            ArrayList gaps = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator it = range.iterator();
            while (it.hasNext()) {
                int nextInt = ((IntIterator) it).nextInt();
                // Each gap is the later point's time minus the earlier one's, in milliseconds,
                // with both times read as UTC.
                gaps.add(Integer.valueOf((int) (lastInterval.locations.get(nextInt + 1).time.toInstant(ZoneOffset.UTC).toEpochMilli() - lastInterval.locations.get(nextInt).time.toInstant(ZoneOffset.UTC).toEpochMilli())));
            }
            if (gaps.isEmpty()) {
                // Fewer than two points gives no gaps, so the average falls outside every band and
                // the signal level stays 0.
                averageInterval = Integer.MAX_VALUE;
            } else {
                Iterator gapIterator = gaps.iterator();
                int sum = 0;
                while (gapIterator.hasNext()) {
                    sum += ((Number) gapIterator.next()).intValue();
                }
                // This is integer division: gaps of 900, 1000 and 1100 sum to 3000 and average
                // 1000, which is below 1100 and gives level 5.
                averageInterval = sum / gaps.size();
            }
            // shorter average gaps give a higher signal level
            if (averageInterval < 1100) {
                signalLevel = 5;
            } else if (averageInterval < 2000) {
                signalLevel = 4;
            } else if (averageInterval < 4500) {
                signalLevel = 3;
            } else if (averageInterval < 7000) {
                signalLevel = 2;
            } else if (averageInterval < 10000) {
                signalLevel = 1;
            }
        }
        ArrayList aggregates = new ArrayList();
        for (IntervalData interval : this.viewModel.intervals.list) {
            // A compacted interval must already carry its aggregate. Any other interval is
            // aggregated now, and a null result is left out of the list.
            if (interval.compacted) {
                aggregated = interval.aggregated;
                if (aggregated == null) {
                    throw new IllegalStateException("Compacted IntervalData doesn't have aggregated data calculated");
                }
            } else {
                aggregated = interval.aggregate();
            }
            if (aggregated != null) {
                aggregates.add(aggregated);
            }
        }
        return new HistoryData(signalLevel, aggregates);
    }
}
