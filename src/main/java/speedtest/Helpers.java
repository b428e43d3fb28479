package speedtest;

/**
 * Shared pieces of the value classes' hashCode and toString, and of the switch maps over enums
 * kept as their 1-based int values.
 */
public final class Helpers {

    private Helpers() {
    }

    /**
     * One step of a data class hash: the running hash plus the long's hash, times 31.
     */
    public static int mixLong(int hash, long value) {
        return (hash + Long.hashCode(value)) * 31;
    }

    /**
     * One step of a data class hash: the running hash plus the int, times 31.
     */
    public static int mixInt(int value, int hash) {
        return (hash + value) * 31;
    }

    /**
     * The values 1..count of an enum kept as ints.
     */
    public static int[] enumValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinalOf(int value) {
        return enums.EnumOrdinals.ordinal(value);
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder builderWithLong(long value, String prefix) {
        return new StringBuilder(prefix).append(value);
    }
}
