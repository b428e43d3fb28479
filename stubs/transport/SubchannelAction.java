// Part of a small replacement for gRPC-java's subchannel internals: an action on a subchannel,
// chosen by kind. Kind 18: shut it down with the status.
package transport;

import rpc.CallStatus;

public final class SubchannelAction implements Runnable {
    public final int kind;
    public final Object receiver;
    public final CallStatus status;

    public SubchannelAction(int kind, Subchannel receiver, CallStatus status) {
        this.kind = kind;
        this.receiver = receiver;
        this.status = status;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18:
                ((Subchannel) receiver).shutdown(status);
                break;
        }
    }
}
