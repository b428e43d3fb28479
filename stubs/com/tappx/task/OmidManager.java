// Stand-in for the Tappx ad SDK's OMID manager (not served): the context it activates OMID with.
package com.tappx.task;

import android.content.Context;

public final class OmidManager {
    public final Context context;

    public OmidManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Context getContext(OmidManager manager) {
        return manager.context;
    }
}
