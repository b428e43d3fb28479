package config;

/**
 * Which checks allow the service-state detector to ask for display info: the remote setting,
 * the granted permission, or both.
 */
public final class FeatureConfig {
    public final boolean settingCheckEnabled;
    public final boolean permissionCheckEnabled;

    public FeatureConfig(boolean settingCheckEnabled, boolean permissionCheckEnabled) {
        this.settingCheckEnabled = settingCheckEnabled;
        this.permissionCheckEnabled = permissionCheckEnabled;
    }

    public boolean isSettingCheckEnabled() {
        return settingCheckEnabled;
    }

    public boolean isPermissionCheckEnabled() {
        return permissionCheckEnabled;
    }
}
