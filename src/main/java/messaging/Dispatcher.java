package messaging;

import java.util.function.Consumer;

import transport.Envelope;

/** Dispatches messages and envelopes to the receiver it was made with. */
public class Dispatcher {
    private final Consumer<Object> receiver;

    public Dispatcher(Consumer<Object> receiver) {
        this.receiver = receiver;
    }

    public void dispatch(Message message) {
        receiver.accept(message);
    }

    public void dispatch(Envelope envelope) {
        receiver.accept(envelope);
    }
}
