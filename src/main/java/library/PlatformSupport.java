package library;

import speedtest.PlayerLibrary;
import speedtest.ResourceResolver;

/**
 * The player platform's support: the Facebook resolver of the remote service's answer (kind 22),
 * and the versions of the player's modules.
 */
public class PlatformSupport implements ResourceResolver {
    public final int kind;
    public final Object platformSupport;
    public final Object callbacks;

    public PlatformSupport(int kind, Object platformSupport, Object callbacks) {
        this.kind = kind;
        this.platformSupport = platformSupport;
        this.callbacks = callbacks;
    }

    public String libraryVersion(PlayerLibrary library) {
        return library.getVersion();
    }
}
