package r2;

import random.IntSource;
import random.ThreadLocalRandomSource;

/** Hands out the default source of random ints. */
public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {
    }

    public IntSource b() {
        return new ThreadLocalRandomSource();
    }
}
