package reports;

/** The remote configuration, as the ad managers hold it. */
public class BreachReportConverter {
}
