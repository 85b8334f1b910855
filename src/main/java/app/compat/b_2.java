package app.compat;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

public interface b_2 {
    /**
     * Registers a listener that receives Configuration values.
     */
    void u(Consumer<Configuration> listener);

    void j(Consumer<Configuration> listener);
}
