package app.ads;

/** Where the manager's app-open ad stands. */
public enum AppOpenLoadState {
    DEFAULT
}
