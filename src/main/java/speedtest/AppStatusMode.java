package speedtest;

/**
 * The app's state that a DataUsageLimits cap applies to.
 */
public enum AppStatusMode {
    FOREGROUND, BACKGROUND
}
