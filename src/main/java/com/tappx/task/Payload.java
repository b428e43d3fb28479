package com.tappx.task;

/** A request's payload, handed to a RequestHandler as it is. */
public class Payload {
}
