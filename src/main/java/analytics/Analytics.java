package analytics;

/** The app's analytics, as the ad managers hold it. */
public interface Analytics {
}
