/*
 * An abstract int source. `defaultSource` draws from a per-thread `Random`, and `delegatingSource`
 * forwards every call to `defaultSource` at call time.
 */
package random;

import java.io.Serializable;

public abstract class IntSource {

    public static final DelegatingIntSource delegatingSource = new DelegatingIntSource();
    public static final IntSource defaultSource = new ThreadLocalRandomSource();

    public abstract int nextInt();

    public static final class DelegatingIntSource
            extends IntSource
            implements Serializable {

        @Override
        public final int nextInt() {
            return defaultSource.nextInt();
        }
    }
}
