package com.tappx.task;

import java.util.function.Consumer;

/** Delivers request payloads to the receiver it was made with. */
public class RequestHandler {
    private final Consumer<Payload> receiver;

    public RequestHandler(Consumer<Payload> receiver) {
        this.receiver = receiver;
    }

    public static void handle(RequestHandler handler, Payload payload) {
        handler.receiver.accept(payload);
    }
}
