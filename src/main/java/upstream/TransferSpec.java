package upstream;

/**
 * What a transfer reports about itself to a TransferObserver. Flag 8 marks a transfer that might
 * not use the network's full speed, which the bandwidth meter leaves out.
 */
public final class TransferSpec {
    public final int flags;

    public TransferSpec(int flags) {
        this.flags = flags;
    }
}
