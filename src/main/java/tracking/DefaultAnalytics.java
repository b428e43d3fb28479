package tracking;

import analytics.Analytics;

/** The app's analytics that the start hands to the ad managers. */
public class DefaultAnalytics implements Analytics {
}
