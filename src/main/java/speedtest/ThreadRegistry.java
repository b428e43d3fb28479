package speedtest;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The threads that are transferring for a test.
 */
public final class ThreadRegistry {
    public final Set<Thread> threads = ConcurrentHashMap.newKeySet();

    public void register(Thread thread) {
        threads.add(thread);
    }

    public void unregister(Thread thread) {
        threads.remove(thread);
    }
}
