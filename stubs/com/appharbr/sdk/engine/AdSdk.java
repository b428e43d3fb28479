// Stand-in for the AppHarbr ad-quality SDK's AdSdk type (not served): the ad network that
// speedtest.Utils.configureAd hands to the SDK's configuration; only the type is used.
package com.appharbr.sdk.engine;

public final class AdSdk {
}
