package tracing;

import androidx.tracing.Trace;

/** Whether trace sections are being recorded, as the startup runner asks it. */
public final class TraceUtils
{
    private TraceUtils()
    {
    }

    public static boolean isEnabled()
    {
        return Trace.isEnabled();
    }
}
