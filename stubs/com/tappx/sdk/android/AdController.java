// Stand-in for the Tappx ad SDK's ad controller (not served): a load reaches no ad network and
// answers as the setting fill says, which only a test's own call sets (no fill otherwise).
package com.tappx.sdk.android;

public class AdController {
    public static boolean fill;
    public boolean loaded;

    public void loadAd(AdRequest request) {
        loaded = fill;
    }
}
