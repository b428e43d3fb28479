// Part of a small replacement for gRPC-java's internals: the trace mark a task starts with
// (PerfMark's role there); it counts the tasks marked.
package tracing;

import java.util.concurrent.atomic.AtomicLong;

public final class Trace {
    public static final AtomicLong tasksStarted = new AtomicLong();

    private Trace() {
    }

    public static void startTask() {
        tasksStarted.incrementAndGet();
    }
}
