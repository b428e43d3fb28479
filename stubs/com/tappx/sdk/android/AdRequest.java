// Stand-in for the Tappx ad SDK's ad request (com.tappx.sdk.android; the SDK is not served):
// only the type that TaskDispatcher passes on.
package com.tappx.sdk.android;

public class AdRequest {
}
