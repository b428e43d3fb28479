// Stand-in for the Tappx ad SDK's rewarded video ad (not served): only its controller, which
// TaskDispatcher loads.
package com.tappx.sdk.android;

public class TappxRewardedVideo {
    private final AdController controller = new AdController();

    public static AdController getController(TappxRewardedVideo ad) {
        return ad.controller;
    }
}
