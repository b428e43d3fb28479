// Stand-in for Firebase Performance's Trace (the served firebase-perf doesn't resolve: its
// dependencies have no valid versions here): a named trace that times from start to stop.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    public final String name;
    public long startTimeMs = -1;
    public long stopTimeMs = -1;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public void start() {
        startTimeMs = SystemClock.elapsedRealtime();
    }

    public void stop() {
        stopTimeMs = SystemClock.elapsedRealtime();
    }
}
