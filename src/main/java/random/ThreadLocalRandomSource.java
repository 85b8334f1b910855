package random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each thread gets its own `Random` instance, so no two threads share one.
 */
public final class ThreadLocalRandomSource
        extends RandomIntSource
{

    public final RandomThreadLocal randomStorage = new RandomThreadLocal();

    @Override
    public final Random getRandom() {
        Object random = randomStorage.get();
        // Fails at once if the thread-local ever yields null, instead of failing later inside
        // `nextInt`.
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return (Random) random;
    }
}
