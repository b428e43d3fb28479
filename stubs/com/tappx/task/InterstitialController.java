// Stand-in for the Tappx ad SDK's interstitial controller (not served): its ad view, whose close
// button can be enabled.
package com.tappx.task;

public final class InterstitialController {
    public final AdView adView = new AdView();

    public static AdView getAdView(InterstitialController controller) {
        return controller.adView;
    }

    public static final class AdView {
        public boolean closeEnabled;

        public void setCloseEnabled(boolean enabled) {
            closeEnabled = enabled;
        }
    }
}
