package speedtest;

/** A test server: its name and its URL. */
public class ServerInfo {
    public final String name;
    public final String url;

    public ServerInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /** A server known by its URL alone. */
    public ServerInfo(String url) {
        this(url, url);
    }
}
