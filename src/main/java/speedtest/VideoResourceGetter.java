package speedtest;

import com.facebook.SpeedTestHttpClient;

import telephony.TelephonyProvider;

/**
 * The speed-test SDK's video resource getter: fetches the page that a format makes of the
 * resource, and finds the stream in it.
 */
public abstract class VideoResourceGetter {
    public final Connectivity connectivity;
    public final SpeedTestHttpClient httpRequester;
    public final TelephonyProvider networkInfoProvider;

    protected VideoResourceGetter(Connectivity connectivity, SpeedTestHttpClient httpRequester, TelephonyProvider networkInfoProvider) {
        this.connectivity = connectivity;
        this.httpRequester = httpRequester;
        this.networkInfoProvider = networkInfoProvider;
    }

    /**
     * The stream of the page, or null offline, on a failed fetch or when the page has none.
     */
    public VideoResource getResource(String resource, String format) {
        if (!connectivity.isConnected()) {
            return null;
        }
        try {
            String url = parse(httpRequester.get(String.format(format, resource)));
            return url == null ? null : new VideoResource(url, false);
        } catch (Exception e) {
            Logger.warn("VideoResourceGetter", "getResource failed: " + e);
            return null;
        }
    }

    protected abstract String parse(String page);
}
