package util;

import com.google.android.exoplayer2.util.Clock;

/**
 * The bandwidth meter's clock, ExoPlayer's Clock.
 */
public interface TimeSource extends Clock {
    timing.SystemTimeSource DEFAULT = new timing.SystemTimeSource();
}
