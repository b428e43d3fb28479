package events;

/** An event put on an EventQueueHolder's queue. */
public class Event {
}
