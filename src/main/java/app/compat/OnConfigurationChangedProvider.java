/*
 * Lets listeners subscribe to and unsubscribe from configuration changes; each listener receives
 * the new Configuration.
 */
package app.compat;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

public interface OnConfigurationChangedProvider {
    void addOnConfigurationChangedListener(Consumer<Configuration> listener);

    void removeOnConfigurationChangedListener(Consumer<Configuration> listener);
}
