// Part of a small replacement for gRPC-java's channel internals: the objects that keep a channel
// in use; the first one in tells the channel (to leave idle mode).
package common;

import java.util.HashSet;
import java.util.Set;

public final class InUseTracker {
    public final Set<Object> inUseObjects = new HashSet<>();
    private final Runnable onInUse;

    public InUseTracker(Runnable onInUse) {
        this.onInUse = onInUse;
    }

    public void updateObjectInUse(Object object, boolean inUse) {
        boolean wasInUse = !inUseObjects.isEmpty();
        if (!inUse) {
            inUseObjects.remove(object);
        } else if (inUseObjects.add(object) && !wasInUse) {
            onInUse.run();
        }
    }
}
