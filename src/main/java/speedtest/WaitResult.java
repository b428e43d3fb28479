package speedtest;

/**
 * How a ByteCountWaiter ended.
 */
public enum WaitResult {
    ERROR_RETRIEVING_BYTECOUNT, COMPLETED, INVALID_BYTE_COUNT, CONNECTION_CHANGED, TIMEOUT
}
