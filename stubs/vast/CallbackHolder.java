// Stand-in for the Tappx ad SDK's VAST loader (not served): it holds the app's callback.
package vast;

public final class CallbackHolder {
    public final Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}
