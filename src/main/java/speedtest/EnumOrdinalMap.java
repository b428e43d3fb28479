/*
 * A switch lookup table in which two ordinals map to 1 and 2. Every other ordinal stays 0.
 */
package speedtest;

public abstract class EnumOrdinalMap {
    public static final int[] mapping;

    static {
        int[] map = new int[Helpers.enumValues(3).length];
        map[Helpers.ordinalOf(1)] = 1;
        map[Helpers.ordinalOf(3)] = 2;
        mapping = map;
    }
}
