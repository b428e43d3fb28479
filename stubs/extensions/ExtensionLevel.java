// Stand-in for the ad-services extension level that androidx.privacysandbox reads (AdServicesInfo):
// it hands on to the device's SdkExtensions, unless a test sets the level that Robolectric's
// device lacks.
package extensions;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class ExtensionLevel {
    public static final ExtensionLevel INSTANCE = new ExtensionLevel();

    /** The level that a test sets in place of the device's, or null. */
    public Integer level;

    public int current() {
        return level != null ? level : SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
