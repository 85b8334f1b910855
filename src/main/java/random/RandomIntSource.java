/*
 * Each `nextInt` call draws from whatever `Random` the subclass's `getRandom` returns.
 */
package random;

import java.util.Random;

public abstract class RandomIntSource
        extends IntSource {

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    public abstract Random getRandom();
}
