package events;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Holds the queue that events wait in until they are handled. */
public class EventQueueHolder {
    public final BlockingQueue<Event> queue = new LinkedBlockingQueue<>();
}
