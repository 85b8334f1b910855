package app.compat;

import androidx.core.util.Consumer;

public interface c {
    /**
     * Both methods take an e0_2 listener.
     */
    void i(Consumer<Integer> listener);

    void q(Consumer<Integer> listener);
}
