// Stand-in for Firebase In-App Messaging display's log (not served): lines go to android.util.Log.
package fiamui;

import android.util.Log;

public final class FiamLog {
    private FiamLog() {
    }

    public static void log(String message) {
        Log.d("FIAM.Display", message);
    }

    public static void logPair(String name, float first, float second) {
        Log.d("FIAM.Display", name + ": (" + first + ", " + second + ")");
    }
}
