package transport;

/** An envelope handed to a Dispatcher. */
public class Envelope {
}
