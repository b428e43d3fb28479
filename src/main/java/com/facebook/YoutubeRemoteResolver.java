package com.facebook;

import speedtest.ResourceResolver;

/**
 * The YouTube resolver of the speed-test SDK's remote service's answer.
 */
public class YoutubeRemoteResolver implements ResourceResolver {
    public final int kind;

    public YoutubeRemoteResolver(int kind) {
        this.kind = kind;
    }
}
