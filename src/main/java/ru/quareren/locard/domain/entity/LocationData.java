/*
 * Immutable value for one fix, built either from a platform Location or from parts such as an
 * aggregated interval. Equality compares every field, and speedText formats the speed for display.
 */
package ru.quareren.locard.domain.entity;

import android.location.Location;

import java.util.Locale;
import java.util.Objects;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * One GPS fix. The time is UTC; the speed is in metres per second and null when the fix has none,
 * as is the satellite count.
 */
public final class LocationData {
    public final LocalDateTime time;
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final Float speed;
    public final Integer satellites;

    public LocationData(LocalDateTime time, double latitude, double longitude, double altitude, Float speed, Integer satellites) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.satellites = satellites;
    }

    public LocationData(Location location) {
        // Location time is in epoch milliseconds and becomes a UTC LocalDateTime. Speed is kept
        // only when hasSpeed is true, and satellites only when the extras bundle holds a
        // "satellites" key; otherwise both stay null.
        this(LocalDateTime.ofInstant(Instant.ofEpochMilli(location.getTime()), ZoneOffset.UTC),
                location.getLatitude(), location.getLongitude(), location.getAltitude(),
                location.hasSpeed() ? location.getSpeed() : null,
                location.getExtras() != null && location.getExtras().containsKey("satellites")
                        ? location.getExtras().getInt("satellites") : null);
    }

    /** The speed in km/h, or "-" when the fix has no speed. */
    public String speedText() {
        // Metres per second times 3.6 gives km/h with one decimal, and Locale.ROOT makes the
        // separator a dot: 10 m/s gives "36.0".
        return speed == null ? "-" : String.format(Locale.ROOT, "%.1f", speed * 3.6);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LocationData)) return false;
        LocationData that = (LocationData) other;
        // The boxed speed and satellites are compared with Objects.equals, so two nulls match.
        return time.equals(that.time) && latitude == that.latitude && longitude == that.longitude
                && altitude == that.altitude && Objects.equals(speed, that.speed) && Objects.equals(satellites, that.satellites);
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, latitude, longitude, altitude, speed, satellites);
    }
}
