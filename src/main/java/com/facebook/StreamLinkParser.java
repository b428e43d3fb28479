package com.facebook;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import speedtest.ResourceResolver;

/**
 * The speed-test SDK's stream finder, by kind: 28 the default YouTube page parser, 29 the Twitch
 * resolver of the remote service's answer.
 */
public class StreamLinkParser implements ResourceResolver {
    /** A stream link, with its slashes escaped or not, as pages embed them. */
    public static final Pattern MEDIA_URL = Pattern.compile("https?:(?:\\\\?/){2}[^\"'\\s<>]+?\\.(?:mp4|m3u8|mpd|webm)(?:\\?[^\"'\\s<>]*)?");
    public final int kind;

    public StreamLinkParser(int kind) {
        this.kind = kind;
    }

    /**
     * The first stream link in a page, with escaped slashes and ampersands undone, or null.
     */
    public String parse(String page) {
        Matcher matcher = pattern().matcher(page);
        if (!matcher.find()) {
            return null;
        }
        String link = matcher.groupCount() > 0 && matcher.group(1) != null ? matcher.group(1) : matcher.group();
        return link.replace("\\/", "/").replace("\\u0026", "&");
    }

    protected Pattern pattern() {
        return MEDIA_URL;
    }
}
