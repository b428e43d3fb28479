package speedtest;

/**
 * How a Schedule places its runs.
 */
public enum ScheduleType {
    FIXED_WINDOW
}
