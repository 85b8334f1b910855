package app.compat;

import androidx.core.util.Consumer;

public interface OnTrimMemoryProvider {
    /**
     * Both methods take an e0_2 listener.
     */
    void addOnTrimMemoryListener(Consumer<Integer> listener);

    void removeOnTrimMemoryListener(Consumer<Integer> listener);
}
