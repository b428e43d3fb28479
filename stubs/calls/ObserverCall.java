// Part of a small replacement for gRPC-java's call internals: a call told of an error.
package calls;

public interface ObserverCall {
    void onError(Throwable error);
}
