package speedtest;

/**
 * Whether a task wants location on or off, and whether it needs that or only prefers it.
 */
public enum LocationMode {
    LOCATION_ENABLED_MANDATORY, LOCATION_ENABLED_OPTIONAL, LOCATION_DISABLED_MANDATORY, LOCATION_DISABLED_OPTIONAL
}
