package config;

/**
 * The detector's settings from the SDK's remote configuration.
 */
public final class RemoteSettings {
    public final boolean displayInfoEnabled;

    public RemoteSettings(boolean displayInfoEnabled) {
        this.displayInfoEnabled = displayInfoEnabled;
    }
}
