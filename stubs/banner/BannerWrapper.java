// Stand-in for the Tappx ad SDK's banner wrapper (not served): its handler, its reset delay and a
// reload that counts the banner loads asked for.
package banner;

import android.os.Handler;

public final class BannerWrapper {
    public final Handler handler;
    public final Settings settings;
    public int retryCount;
    public int loads;

    public BannerWrapper(Handler handler, long resetDelay) {
        this.handler = handler;
        settings = new Settings(resetDelay);
    }

    public void reload() {
        loads++;
    }

    public static final class Settings {
        private final long resetDelay;

        Settings(long resetDelay) {
            this.resetDelay = resetDelay;
        }

        public long getResetDelay() {
            return resetDelay;
        }
    }
}
