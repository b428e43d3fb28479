package speedtest;

/** Told of each error of a test, with the test's state at the time. */
public interface ErrorReporter {
    void report(Exception error, String state);
}
