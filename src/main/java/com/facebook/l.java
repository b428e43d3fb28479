package com.facebook;

import speedtest.ResourceResolver;

/**
 * The YouTube resolver of the speed-test SDK's remote service's answer.
 */
public class l implements ResourceResolver {
    public final int kind;

    public l(int kind) {
        this.kind = kind;
    }
}
