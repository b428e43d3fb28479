// Stand-in for the Tappx ad SDK's in-stream VAST URL callback (not served): the app's side of it.
package com.tappx.sdk.android.vastgenerator;

public interface InstreamAdUrlCallback {
    void onInstreamAdUrlLoaded(String url);
}
