package com.tappx.task;

import java.util.function.Consumer;

/** Sends notices to the receiver it was made with. */
public class Notifier {
    private final Consumer<String> receiver;

    public Notifier(Consumer<String> receiver) {
        this.receiver = receiver;
    }

    public static void send(Notifier notifier, String notice) {
        notifier.receiver.accept(notice);
    }
}
