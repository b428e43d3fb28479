package vast;

/** Holds the callback of an in-stream VAST ad URL request. */
public class CallbackHolder {
    public final Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}
