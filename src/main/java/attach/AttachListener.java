package attach;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class AttachListener implements FragmentOnAttachListener {
    public final TagsAwaitingAttach owner;

    public AttachListener(TagsAwaitingAttach owner) {
        this.owner = owner;
    }

    @Override
    public final void onAttachFragment(FragmentManager manager, Fragment fragment) {
        // Throws at once if the listener was built without an owner.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        LinkedHashSet entries = owner.tags;
        // An untagged fragment has a null tag and matches only if null was among the awaited tags.
        String key = fragment.getTag();
        TypeIntrinsics.asMutableCollection(entries);
        // Only a fragment whose tag was in the set acts; removing it means it acts once per
        // registration.
        if (entries.remove(key)) {
            // The owner's observer is then passed to fragment.getLifecycle().addObserver.
            fragment.getLifecycle().addObserver(owner.observer);
        }
    }
}
