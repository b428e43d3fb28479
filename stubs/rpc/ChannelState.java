// Part of a small replacement for gRPC-java's channel internals: the states a channel goes
// through here (io.grpc.ConnectivityState's names).
package rpc;

public enum ChannelState {
    IDLE,
    CONNECTING
}
