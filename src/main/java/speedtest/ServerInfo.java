package speedtest;

/**
 * The test server that a speed test transfers to or from.
 */
public final class ServerInfo {
    public final String url;

    public ServerInfo(String url) {
        this.url = url;
    }
}
