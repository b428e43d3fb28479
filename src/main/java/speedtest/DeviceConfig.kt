package speedtest

/** The device's configuration as the SDK's jobs are handed it. */
class DeviceConfig
