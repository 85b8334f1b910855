package random;

/** Hands out the default source of random ints. */
public final class PlatformRandom {
    public static final PlatformRandom INSTANCE = new PlatformRandom();

    private PlatformRandom() {
    }

    public IntSource defaultSource() {
        return new ThreadLocalRandomSource();
    }
}
