package messaging;

/** A message handed to a Dispatcher. */
public class Message {
}
