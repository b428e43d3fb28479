// Stand-in for Guava's AbstractFuture under the shrunk name that the app's code extends
// (com.google.common.util.concurrent.a_2); it hands on to the served Guava, q() being the hook
// that AbstractFuture runs once the future is done (afterDone).
package com.google.common.util.concurrent;

public abstract class a_2 extends AbstractFuture<Object> {
    @Override
    protected final void afterDone() {
        q();
    }

    public void q() {
    }
}
