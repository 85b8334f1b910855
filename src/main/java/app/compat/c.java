package app.compat;

import androidx.fragment.app.e0_2;

public interface c {
    /**
     * Both methods take an e0_2 listener.
     */
    void i(e0_2 listener);

    void q(e0_2 listener);
}
