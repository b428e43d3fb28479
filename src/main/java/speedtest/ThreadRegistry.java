package speedtest;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The threads that a test has connecting at the moment. */
public class ThreadRegistry {
    private final Set<Thread> threads = ConcurrentHashMap.newKeySet();

    public void register(Thread thread) {
        threads.add(thread);
    }

    public void unregister(Thread thread) {
        threads.remove(thread);
    }
}
