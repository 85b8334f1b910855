package x0;

import androidx.fragment.app.f0_2;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.p_2;

import java.util.LinkedHashSet;

import v2.h_2;
import v2.r_2;

public final class a_2 implements j0_2 {
    public final b_2 d;

    public a_2(b_2 d) {
        this.d = d;
    }

    @Override
    public final void e(f0_2 manager, p_2 fragment) {
        b_2 owner = this.d;
        h_2.e(owner, "this$0");
        LinkedHashSet entries = owner.e;
        String key = fragment.B;
        r_2.a(entries);
        // Only a fragment whose key B was in the set acts; removing it means it acts once per
        // registration.
        if (entries.remove(key)) {
            // The owner's f is then passed to fragment.Q.a.
            fragment.Q.a(owner.f);
        }
    }
}
