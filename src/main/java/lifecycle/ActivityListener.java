package lifecycle;

import android.app.Activity;

/** Told when an activity is ready. */
public interface ActivityListener {
    void onActivityReady(Activity activity);
}
