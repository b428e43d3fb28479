// Stand-in for a Tappx ad SDK scheduled action (not served): an action that may run once enabled
// and due (uptime ms).
package com.tappx.task;

import android.os.SystemClock;

public final class ScheduledAction {
    public final Runnable action;
    public final long dueAt;
    public boolean enabled;

    public ScheduledAction(Runnable action, long dueAt, boolean enabled) {
        this.action = action;
        this.dueAt = dueAt;
        this.enabled = enabled;
    }

    public static boolean isEnabled(ScheduledAction action) {
        return action.enabled;
    }

    public static boolean isDue(ScheduledAction action) {
        return SystemClock.uptimeMillis() >= action.dueAt;
    }

    public static void perform(ScheduledAction action) {
        action.action.run();
    }
}
