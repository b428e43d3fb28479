package com.tappx.task;

/** An item of a QueueHolder's queue. */
public class QueueItem {
}
