// Stand-in for the Tappx ad SDK's interstitial ad (not served): only its controller, which
// TaskDispatcher loads.
package com.tappx.sdk.android;

public class TappxInterstitial {
    private final AdController controller = new AdController();

    public static AdController getController(TappxInterstitial ad) {
        return ad.controller;
    }
}
