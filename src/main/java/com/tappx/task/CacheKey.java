package com.tappx.task;

/** The key of a ResponseCache entry. */
public class CacheKey {
}
