// Stand-in for the Tappx ad SDK's in-stream (VAST) ad callback (not served), which the app hands
// in: the member the code calls.
package com.tappx.sdk.android.vastgenerator;

import com.tappx.sdk.android.TappxAdError;

public interface InstreamAdUrlCallback {
    void onInstreamAdLoadFailed(TappxAdError error);
}
