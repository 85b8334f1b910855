/*
 * Drives MainActivity under Robolectric by sending fixes through the platform LocationManager's
 * GPS provider. The tests then read back the text in the SymbolView cells, the SignalView level
 * and the history RecyclerView rows. feed idles the main looper after each fix, so the activity
 * has handled it before any assertion runs. fix leaves out speed or satellite count when given
 * null.
 */
package ru.quareren.locard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.quareren.locard.host.TrackRunner.fix;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ru.quareren.locard.presentation.MainActivity;
import ru.quareren.locard.presentation.views.number_view.SymbolView;
import ru.quareren.locard.presentation.views.signal_view.SignalView;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /** 2026-12-12 10:00:00 UTC. */
    static final long T0 = 1797069600000L;

    /**
     * The grant is made before setupActivity, so it is already in place when the activity starts.
     */
    static Activity launch(boolean granted) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.setupActivity(MainActivity.class);
    }

    static void feed(Activity activity, Location location) {
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String value(Activity activity, int id) {
        return ((SymbolView) activity.findViewById(id)).getValue();
    }

    @Test
    public void eachFixShowsOnTheDashboard() {
        Activity activity = launch(true);
        feed(activity, fix(T0, 55.751244, 37.618423, 156.3, 10f, 7));
        // 10 m/s is shown as 36.0, the speed times 3.6.
        assertEquals(" 36.0", value(activity, R.id.speedNumberView));
        // Values are right-aligned, so the leading spaces follow each view's cell count.
        assertEquals(" 55.751244", value(activity, R.id.latitudeView));
        assertEquals("  37.618423", value(activity, R.id.longitudeView));
        assertEquals(" 156.3", value(activity, R.id.altitudeView));
        // T0 is displayed in UTC, matching its epoch value.
        assertEquals("2026-12-12 10:00:00", value(activity, R.id.timeView));
        assertEquals(" 7", value(activity, R.id.satellites));

        feed(activity, fix(T0 + 1000, 55.75, 37.62, 150, null, null));
        // A fix without speed fills the speed cells with dashes, and a fix without a satellite
        // count leaves that view blank.
        assertEquals("-----", value(activity, R.id.speedNumberView));
        assertEquals("", value(activity, R.id.satellites));

        // Turning the GPS provider off logs an error under the Locard tag and leaves the last fix,
        // at 10:00:01, on screen.
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Locard").get(0).type);
        assertEquals("2026-12-12 10:00:01", value(activity, R.id.timeView));
    }

    @Test
    public void withoutPermissionNoFixIsTaken() {
        Activity activity = launch(false);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        feed(activity, fix(T0, 55.751244, 37.618423, 156.3, 10f, 7));
        assertEquals("", value(activity, R.id.latitudeView));
    }

    @Test
    public void signalLevelAndHistoryFollowTheFixes() throws InterruptedException {
        Activity activity = launch(true);
        SignalView signal = activity.findViewById(R.id.signalView);
        RecyclerView history = activity.findViewById(R.id.history);
        feed(activity, fix(T0, 55.0, 37.0, 100, 10f, 7));
        assertEquals(0, signal.getValue());
        feed(activity, fix(T0 + 1000, 55.0, 37.0, 110, 10f, 7));
        // One 1000 ms gap gives level 5. The next fix adds a 3000 ms gap, and their 2000 ms
        // average gives 3.
        assertEquals(5, signal.getValue());
        feed(activity, fix(T0 + 4000, 55.0, 37.0, 120, 10f, 7));
        assertEquals(3, signal.getValue());

        // Together with the first three fixes, these two later fixes make three history rows.
        feed(activity, fix(T0 + 60_000, 56.0, 38.0, 200, 20f, 8));
        feed(activity, fix(T0 + 125_000, 57.0, 39.0, 300, 30f, 9));
        // The adapter count can lag behind the fixes, so this polls up to 200 times, 10 ms apart,
        // running the main looper each time.
        for (int i = 0; i < 200 && history.getAdapter().getItemCount() != 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, history.getAdapter().getItemCount());
        // Measuring and laying out the list at 1000 by 1000 pixels makes it create the row views
        // that getChildAt reads.
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        history.measure(exactly, exactly);
        history.layout(0, 0, 1000, 1000);
        SymbolView firstRowAltitude = history.getChildAt(0).findViewById(R.id.altitudeView);
        SymbolView thirdRowTime = history.getChildAt(2).findViewById(R.id.timeView);
        // The first row averages altitudes 100, 110 and 120 to 110.0. The third row carries the
        // fix at T0 + 125 s, shown as 10:02:05.
        assertEquals(" 110.0", firstRowAltitude.getValue());
        assertEquals("10:02:05", thirdRowTime.getValue());
    }
}
