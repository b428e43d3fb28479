/*
 * Maps each of the four listed LocationMode ordinals to case numbers 1 to 4. Any other constant
 * maps to 0.
 */
package speedtest;

public abstract class LocationModeMap {
    public static final int[] $SwitchMap$speedtest$LocationMode;

    static {
        int[] map = new int[LocationMode.values().length];
        map[LocationMode.LOCATION_ENABLED_MANDATORY.ordinal()] = 1;
        map[LocationMode.LOCATION_ENABLED_OPTIONAL.ordinal()] = 2;
        map[LocationMode.LOCATION_DISABLED_MANDATORY.ordinal()] = 3;
        map[LocationMode.LOCATION_DISABLED_OPTIONAL.ordinal()] = 4;
        $SwitchMap$speedtest$LocationMode = map;
    }
}
