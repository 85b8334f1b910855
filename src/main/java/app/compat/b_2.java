package app.compat;

import android.content.res.Configuration;

import androidx.fragment.app.d0_2;

public interface b_2 {
    /**
     * Registers a listener that receives Configuration values.
     */
    void u(f0.a_2<Configuration> listener);

    void j(d0_2 listener);
}
