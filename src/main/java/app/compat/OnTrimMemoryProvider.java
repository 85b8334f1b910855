package app.compat;

import androidx.core.util.Consumer;

public interface OnTrimMemoryProvider {
    /**
     * Both methods take a Consumer<Integer> listener.
     */
    void addOnTrimMemoryListener(Consumer<Integer> listener);

    void removeOnTrimMemoryListener(Consumer<Integer> listener);
}
