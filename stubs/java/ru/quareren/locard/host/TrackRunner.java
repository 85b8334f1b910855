/*
 * Stand-in for the Android device (host: Robolectric). It does the host's part and no more:
 * launches the launcher activity, grants the location permission, feeds the fixes of a track file
 * to the platform LocationManager's GPS provider, then prints what the dashboard shows and saves
 * a PNG of the window as target/dashboard.png.
 *
 * Track file: CSV with a header line; time (ISO-8601, UTC), latitude, longitude, altitude,
 * speed (m/s, empty when the fix has none), satellites (empty when unknown).
 */
package ru.quareren.locard.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ru.quareren.locard.R;
import ru.quareren.locard.presentation.MainActivity;
import ru.quareren.locard.presentation.views.number_view.SymbolView;
import ru.quareren.locard.presentation.views.signal_view.SignalView;

public final class TrackRunner {
    public static void main(String[] args) {
        System.setProperty("locard.track", args[0]);
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** A GPS fix as the device gives it; a null speed or satellite count is left out. */
    public static Location fix(long time, double latitude, double longitude, double altitude, Float speed, Integer satellites) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setTime(time);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        if (speed != null) location.setSpeed(speed);
        if (satellites != null) {
            Bundle extras = new Bundle();
            extras.putInt("satellites", satellites);
            location.setExtras(extras);
        }
        return location;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Host {
        @Test
        public void run() throws Exception {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Activity activity = Robolectric.setupActivity(MainActivity.class);
            LocationManager locationManager = activity.getSystemService(LocationManager.class);
            List<String> lines = Files.readAllLines(Paths.get(System.getProperty("locard.track")));
            for (String line : lines.subList(1, lines.size())) {
                if (line.isBlank()) continue;
                String[] field = line.split(",", -1);
                shadowOf(locationManager).simulateLocation(fix(Instant.parse(field[0]).toEpochMilli(),
                        Double.parseDouble(field[1]), Double.parseDouble(field[2]), Double.parseDouble(field[3]),
                        field[4].isEmpty() ? null : Float.valueOf(field[4]), field[5].isEmpty() ? null : Integer.valueOf(field[5])));
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The history list is diffed off the main thread; give it time, then run what it posts.
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            int[] ids = {R.id.speedNumberView, R.id.latitudeView, R.id.longitudeView, R.id.altitudeView, R.id.timeView, R.id.satellites};
            for (int id : ids) {
                SymbolView view = activity.findViewById(id);
                System.out.println(activity.getResources().getResourceEntryName(id) + ": [" + view.getValue() + "]");
            }
            System.out.println("signalView: " + ((SignalView) activity.findViewById(R.id.signalView)).getValue());
            System.out.println("history rows: " + ((RecyclerView) activity.findViewById(R.id.history)).getAdapter().getItemCount());

            View window = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window: target/dashboard.png");
        }
    }
}
