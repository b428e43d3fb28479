package ui;

/**
 * The test that is running.
 */
public final class TestHolder {
    public final Object test;

    public TestHolder(Object test) {
        this.test = test;
    }
}
