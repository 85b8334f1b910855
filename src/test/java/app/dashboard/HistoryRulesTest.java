/*
 * Checks the history rules under the dashboard: IntervalBuilder splits fixes into intervals and
 * compacts older ones into one averaged LocationData, IntervalData.aggregate computes that
 * average, and HistoryDataMapper derives a signal level from the view model's intervals. Each fix
 * comes from at, so only timing, altitude, speed and satellites vary.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ru.quareren.locard.domain.IntervalBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDateTime;

import ru.quareren.locard.domain.entity.HistoryData;
import ru.quareren.locard.domain.entity.IntervalData;
import ru.quareren.locard.domain.entity.LocationData;

@RunWith(RobolectricTestRunner.class)
public class HistoryRulesTest {
    static final LocalDateTime T0 = LocalDateTime.of(2026, 12, 12, 10, 0, 0);

    /**
     * millis becomes nanoseconds, so at(59_999, ...) lands at 10:00:59.999.
     */
    static LocationData at(long millis, double altitude, Float speed, Integer satellites) {
        return new LocationData(T0.plusNanos(millis * 1_000_000), 55, 37, altitude, speed, satellites);
    }

    @Test
    public void intervalsSplitAtTheirLengthAndOldOnesAreCompacted() {
        IntervalBuilder builder = new IntervalBuilder(1, 1);
        builder.insert(at(0, 100, 10f, 5));
        // 59,999 ms after the first fix still falls in the first interval, while 60,000 ms opens a
        // second one.
        builder.insert(at(59_999, 200, 20f, 6));
        assertEquals(1, builder.list.size());
        builder.insert(at(60_000, 300, null, 7));
        assertEquals(2, builder.list.size());
        IntervalData old = builder.list.get(0);
        assertTrue(old.compacted);
        assertTrue(old.locations.isEmpty());
        // The average keeps the first fix's time: altitude 100 and 200 give 150, speed 10 and 20
        // give 15, and satellites 5 and 6 give 6.
        assertEquals(new LocationData(T0, 55, 37, 150, 15f, 6), old.aggregated);
        assertEquals(1, builder.list.get(1).locations.size());
    }

    @Test
    public void aggregateAveragesOnlyTheSpeedsThatExist() {
        IntervalData interval = new IntervalData();
        assertNull(interval.aggregate());
        interval.locations.add(at(0, 100, null, 5));
        interval.locations.add(at(1000, 200, null, null));
        // Both speeds are null, so the average speed is null and prints as "-"; satellites 5 and
        // null also give null.
        assertEquals(new LocationData(T0, 55, 37, 150, null, null), interval.aggregate());
        assertEquals("-", interval.aggregate().speedText());
    }

    @Test
    public void signalLevelFollowsTheAverageGap() {
        DashboardViewModel viewModel = new DashboardViewModel();
        HistoryDataMapper mapper = new HistoryDataMapper(viewModel);
        assertEquals(0, ((HistoryData) mapper.apply(null)).signalLevel);
        // Each pair is the gap in milliseconds between two fixes and the level it must give: 1099
        // ms still gives 5, but 1100 ms gives 4.
        int[][] levelByGap = {{1099, 5}, {1100, 4}, {2000, 3}, {4500, 2}, {7000, 1}, {10_000, 0}};
        for (int[] gapAndLevel : levelByGap) {
            // Clearing first means each case starts from a single fix, which gives level 0, so the
            // level depends on this pair alone.
            viewModel.intervals.list.clear();
            viewModel.intervals.insert(at(0, 100, 1f, 5));
            assertEquals(0, ((HistoryData) mapper.apply(null)).signalLevel);
            viewModel.intervals.insert(at(gapAndLevel[0], 100, 1f, 5));
            assertEquals("gap " + gapAndLevel[0], gapAndLevel[1], ((HistoryData) mapper.apply(null)).signalLevel);
        }
    }

    @Test
    public void compactedIntervalWithoutAggregateIsRefused() {
        DashboardViewModel viewModel = new DashboardViewModel();
        viewModel.intervals.insert(at(0, 100, 1f, 5));
        // An interval marked compacted with no aggregate makes the mapper throw rather than build
        // a row.
        viewModel.intervals.list.get(0).compacted = true;
        assertThrows(IllegalStateException.class, () -> new HistoryDataMapper(viewModel).apply(null));
    }
}
