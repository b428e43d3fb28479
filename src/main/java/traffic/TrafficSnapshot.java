/*
 * Holds one pair of byte counts; TrafficReader fills it from two separate counter reads.
 */
package traffic;

/**
 * Bytes downloaded and uploaded.
 */
public final class TrafficSnapshot {
    public final long downloaded;
    public final long uploaded;

    public TrafficSnapshot(long downloaded, long uploaded) {
        this.downloaded = downloaded;
        this.uploaded = uploaded;
    }
}
