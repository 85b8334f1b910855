package enums;

/** Enum values kept as ints from 1: value v has ordinal v - 1. */
public final class UnboxedEnums {
    private UnboxedEnums() {
    }

    public static int ordinal(int value) {
        // Value 3, for example, has ordinal 2.
        return value - 1;
    }

    /** The values 1 to count. */
    public static int[] values(int count) {
        // A count of 0 gives an empty array.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
