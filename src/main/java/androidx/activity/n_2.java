package androidx.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.util.TypedValue;

import app.compat.ContextCompat;

import display.SymbolValueCheck;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import u3.LocationData;

/**
 * The app's own GPS source (not a class of the androidx library): a LocationListener that the
 * dashboard registers with the platform LocationManager, and a few view helpers.
 */
public final class n_2 implements LocationListener {
    public final int minTimeMs;
    private final MutableSharedFlow<LocationData> fixes = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);

    public n_2(int minTimeMs) {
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
        fixes.tryEmit(null);
    }

    /** The colour that a theme attribute gives, its default colour when it names a colour list. */
    public static int D(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? ContextCompat.getColorStateList(context, value.resourceId).getDefaultColor() : value.data;
    }

    /** True when the check rejects any character from start on. */
    public static boolean w(CharSequence text, SymbolValueCheck check, int start) {
        for (int i = start; i < text.length(); i++) {
            if (!check.accepts(i, text.charAt(i))) return true;
        }
        return false;
    }
}
