package x0;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Gives the observer f to each fragment that attaches with one of the awaited tags, once a tag.
 */
public final class b_2 {
    /** The tags awaiting attach. */
    public final LinkedHashSet<String> e;
    public final LifecycleObserver f;

    public b_2(FragmentManager manager, LifecycleObserver observer, String... tags) {
        this.e = new LinkedHashSet<>(Arrays.asList(tags));
        this.f = observer;
        manager.addFragmentOnAttachListener(new a_2(this));
    }
}
