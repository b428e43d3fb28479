package app.ads;

/** An app-open ad that the manager keeps once it has loaded. */
public interface LoadedAppOpenAd {
}
