// Stand-in for the Tappx ad SDK's in-stream (VAST) ad URL callback (not served), which the app
// hands in: the members the code calls.
package com.tappx.sdk.android.vastgenerator;

import com.tappx.sdk.android.TappxAdError;

public interface InstreamAdUrlCallback {
    void onInstreamAdUrlLoaded(String url);

    void onInstreamAdLoadFailed(TappxAdError error);
}
