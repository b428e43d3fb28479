// Stand-in for the Tappx ad SDK's log (not served): lines go to android.util.Log.
package logging;

import android.util.Log;

public final class SdkLog {
    public static final SdkLog logger = new SdkLog();

    public void log(String message) {
        Log.d("Tappx", message);
    }
}
