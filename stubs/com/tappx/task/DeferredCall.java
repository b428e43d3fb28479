// Stand-in for a Tappx ad SDK deferred call (not served): a call made later by a task.
package com.tappx.task;

public final class DeferredCall {
    public final Runnable call;

    public DeferredCall(Runnable call) {
        this.call = call;
    }

    public static void invoke(DeferredCall deferred) {
        deferred.call.run();
    }
}
