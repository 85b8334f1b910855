package attach;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Gives the observer to each fragment that attaches with one of the awaited tags, once a tag.
 */
public final class TagsAwaitingAttach {
    /** The tags awaiting attach. */
    public final LinkedHashSet<String> tags;
    public final LifecycleObserver observer;

    public TagsAwaitingAttach(FragmentManager manager, LifecycleObserver observer, String... tags) {
        // Repeated tags collapse into one entry, so each tag is served once.
        this.tags = new LinkedHashSet<>(Arrays.asList(tags));
        this.observer = observer;
        // Registered last, after tags and observer are set, because the listener reads both.
        manager.addFragmentOnAttachListener(new AttachListener(this));
    }
}
