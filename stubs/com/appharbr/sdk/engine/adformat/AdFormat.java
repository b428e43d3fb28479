// Stand-in for the AppHarbr ad-quality SDK's AdFormat type (not served): the ad format that
// speedtest.Utils.configureAd hands to the SDK's configuration; only the type is used.
package com.appharbr.sdk.engine.adformat;

public final class AdFormat {
}
