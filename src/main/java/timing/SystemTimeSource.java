package timing;

import com.google.android.exoplayer2.util.SystemClock;

/**
 * The device's clock, ExoPlayer's SystemClock.
 */
public final class SystemTimeSource extends SystemClock implements util.TimeSource {
}
