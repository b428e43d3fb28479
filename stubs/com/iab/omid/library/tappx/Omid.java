// Stand-in for the OMID (Open Measurement) SDK shaded in the Tappx ad SDK (not served): activation
// with the application context.
package com.iab.omid.library.tappx;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    private Omid() {
    }

    public static void activate(Context context) {
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
