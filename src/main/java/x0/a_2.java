package x0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class a_2 implements FragmentOnAttachListener {
    public final b_2 d;

    public a_2(b_2 d) {
        this.d = d;
    }

    @Override
    public final void onAttachFragment(FragmentManager manager, Fragment fragment) {
        b_2 owner = this.d;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        LinkedHashSet entries = owner.e;
        String key = fragment.getTag();
        TypeIntrinsics.asMutableCollection(entries);
        // Only a fragment whose key B was in the set acts; removing it means it acts once per
        // registration.
        if (entries.remove(key)) {
            // The owner's f is then passed to fragment.Q.a.
            fragment.getLifecycle().addObserver(owner.f);
        }
    }
}
