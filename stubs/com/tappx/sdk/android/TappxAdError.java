// Stand-in for the Tappx ad SDK's ad error (not served): the one value the code reports.
package com.tappx.sdk.android;

public enum TappxAdError {
    UNSPECIFIED
}
