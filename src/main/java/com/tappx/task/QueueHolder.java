package com.tappx.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Holds a queue of items for a consumer thread. */
public class QueueHolder {
    private final BlockingQueue<QueueItem> queue = new LinkedBlockingQueue<>();

    public static BlockingQueue<QueueItem> queue(QueueHolder holder) {
        return holder.queue;
    }
}
