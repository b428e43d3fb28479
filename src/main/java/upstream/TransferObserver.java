package upstream;

/**
 * Told of each transfer: its start, its bytes as they arrive, and its end.
 */
public interface TransferObserver {
    void onTransferStart(TransferSpec spec, boolean isNetwork);

    void onBytesTransferred(TransferSpec spec, boolean isNetwork, int byteCount);

    void onTransferEnd(TransferSpec spec, boolean isNetwork);
}
