package com.tappx.task;

import java.util.HashMap;
import java.util.Map;

/** Cached responses by key; the eviction listener is told of each key that is evicted. */
public class ResponseCache {
    public interface EvictionListener {
        void onEvicted(CacheKey key);
    }

    public final Map<CacheKey, Object> backingMap = new HashMap<>();
    public final EvictionListener evictionKeyListener;

    public ResponseCache(EvictionListener evictionKeyListener) {
        this.evictionKeyListener = evictionKeyListener;
    }
}
