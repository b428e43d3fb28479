/*
 * An immutable description of when and how a task runs: its type, delays, repeat settings,
 * execution timestamps, counters and flags. A second constructor and copyWith$default use bit
 * masks to choose between given arguments and defaults or source values. The two shared constants
 * are built through them. Equality and hashing cover all thirteen fields.
 */
package speedtest;

public final class Schedule {
    /**
     * Mask 2019 sets bits 1, 64, 128, 256 and 512 among those the constructor checks. The result
     * is type FIXED_WINDOW, every timestamp -1, spacing 0, count 0, repeatCount 0, and all flags
     * false.
     */
    public static final Schedule DEFAULT_SCHEDULE = new Schedule(null, 0L, 0L, 0, 0L, 0L, 0L, 0, false, false, 2019);
    /**
     * Mask 6143 keeps every field of the default except manualExecution, which becomes true.
     */
    public static final Schedule CONSENT_SCHEDULE = copyWith$default(DEFAULT_SCHEDULE, 0L, 0L, 0L, 0L, 0, false, true, false, 6143);
    public final ScheduleType scheduleType;
    public final long timeAddedInMillis;
    public final long initialDelayInMillis;
    public final long repeatPeriodInMillis;
    public final int repeatCount;
    public final long startingExecutionTime;
    public final long lastSuccessfulExecutionTime;
    public final long scheduleExecutionTime;
    public final long spacingDelayInMillis;
    public final int currentExecutionCount;
    public final boolean rescheduleForTriggers;
    public final boolean manualExecution;
    public final boolean consentRequired;

    public Schedule(ScheduleType scheduleType, long timeAddedInMillis, long initialDelayInMillis, long repeatPeriodInMillis, int repeatCount, long startingExecutionTime, long lastSuccessfulExecutionTime, long scheduleExecutionTime, long spacingDelayInMillis, int currentExecutionCount, boolean rescheduleForTriggers, boolean manualExecution, boolean consentRequired) {
        this.scheduleType = scheduleType;
        this.timeAddedInMillis = timeAddedInMillis;
        this.initialDelayInMillis = initialDelayInMillis;
        this.repeatPeriodInMillis = repeatPeriodInMillis;
        this.repeatCount = repeatCount;
        this.startingExecutionTime = startingExecutionTime;
        this.lastSuccessfulExecutionTime = lastSuccessfulExecutionTime;
        this.scheduleExecutionTime = scheduleExecutionTime;
        this.spacingDelayInMillis = spacingDelayInMillis;
        this.currentExecutionCount = currentExecutionCount;
        this.rescheduleForTriggers = rescheduleForTriggers;
        this.manualExecution = manualExecution;
        this.consentRequired = consentRequired;
    }

    // bits of mask select defaults for the omitted arguments
    public Schedule(ScheduleType scheduleType, long initialDelayInMillis, long repeatPeriodInMillis, int repeatCount, long lastSuccessfulExecutionTime, long scheduleExecutionTime, long spacingDelayInMillis, int currentExecutionCount, boolean manualExecution, boolean consentRequired, int mask) {
        // Whatever the mask, timeAddedInMillis and startingExecutionTime become -1 and
        // rescheduleForTriggers becomes false. Mask bit 4096 forces consentRequired to true.
        this((mask & 1) != 0 ? ScheduleType.FIXED_WINDOW : scheduleType, -1L, initialDelayInMillis, repeatPeriodInMillis, repeatCount, -1L, (mask & 64) != 0 ? -1L : lastSuccessfulExecutionTime, (mask & 128) != 0 ? -1L : scheduleExecutionTime, (mask & 256) != 0 ? 0L : spacingDelayInMillis, (mask & 512) != 0 ? 0 : currentExecutionCount, false, (mask & 2048) != 0 ? false : manualExecution, (mask & 4096) != 0 ? true : consentRequired);
    }

    // bits of mask keep the source schedule's value instead of the given one
    public static Schedule copyWith$default(Schedule schedule, long timeAddedInMillis, long startingExecutionTime, long lastSuccessfulExecutionTime, long scheduleExecutionTime, int currentExecutionCount, boolean rescheduleForTriggers, boolean manualExecution, boolean consentRequired, int mask) {
        // scheduleType, initialDelay, repeatPeriod, repeatCount and spacingDelay always come from
        // the source. For example, mask 0 takes all eight given arguments.
        ScheduleType scheduleType = schedule.scheduleType;
        long timeAdded = (mask & 2) != 0 ? schedule.timeAddedInMillis : timeAddedInMillis;
        long initialDelay = schedule.initialDelayInMillis;
        long repeatPeriod = schedule.repeatPeriodInMillis;
        int repeats = schedule.repeatCount;
        long startingTime = (mask & 32) != 0 ? schedule.startingExecutionTime : startingExecutionTime;
        long lastSuccessfulTime = (mask & 64) != 0 ? schedule.lastSuccessfulExecutionTime : lastSuccessfulExecutionTime;
        long executionTime = (mask & 128) != 0 ? schedule.scheduleExecutionTime : scheduleExecutionTime;
        long spacingDelay = schedule.spacingDelayInMillis;
        int executionCount = (mask & 512) != 0 ? schedule.currentExecutionCount : currentExecutionCount;
        boolean reschedule = (mask & 1024) != 0 ? schedule.rescheduleForTriggers : rescheduleForTriggers;
        boolean manual = (mask & 2048) != 0 ? schedule.manualExecution : manualExecution;
        boolean consent = (mask & 4096) != 0 ? schedule.consentRequired : consentRequired;
        return new Schedule(scheduleType, timeAdded, initialDelay, repeatPeriod, repeats, startingTime, lastSuccessfulTime, executionTime, spacingDelay, executionCount, reschedule, manual, consent);
    }

    public final boolean isImmediate() {
        // For example, delays of 0 with repeatCount -1 count as immediate. DEFAULT_SCHEDULE, with
        // repeatCount 0, does not.
        return this.initialDelayInMillis < 30000 && this.repeatPeriodInMillis < 30000 && this.repeatCount == -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Schedule)) {
            return false;
        }
        Schedule schedule = (Schedule) obj;
        // Every field takes part, including the timestamps, so two schedules that differ only in
        // lastSuccessfulExecutionTime are unequal.
        if (this.scheduleType != schedule.scheduleType || this.timeAddedInMillis != schedule.timeAddedInMillis || this.initialDelayInMillis != schedule.initialDelayInMillis || this.repeatPeriodInMillis != schedule.repeatPeriodInMillis || this.repeatCount != schedule.repeatCount || this.startingExecutionTime != schedule.startingExecutionTime || this.lastSuccessfulExecutionTime != schedule.lastSuccessfulExecutionTime || this.scheduleExecutionTime != schedule.scheduleExecutionTime || this.spacingDelayInMillis != schedule.spacingDelayInMillis || this.currentExecutionCount != schedule.currentExecutionCount || this.rescheduleForTriggers != schedule.rescheduleForTriggers || this.manualExecution != schedule.manualExecution || this.consentRequired != schedule.consentRequired) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // scheduleType must be non-null here, or hashing throws NullPointerException.
        int head = Helpers.mixLong(Helpers.mixLong(Helpers.mixLong(this.scheduleType.hashCode() * 31, this.timeAddedInMillis), this.initialDelayInMillis), this.repeatPeriodInMillis);
        int middle = Helpers.mixLong(Helpers.mixLong(Helpers.mixLong(Helpers.mixLong(Helpers.mixInt(this.repeatCount, head), this.startingExecutionTime), this.lastSuccessfulExecutionTime), this.scheduleExecutionTime), this.spacingDelayInMillis);
        int hash = Helpers.mixInt(this.currentExecutionCount, middle);
        // Each flag adds 1 when true before multiplying by 31, so the order of flags affects the
        // hash.
        hash = (hash + (this.rescheduleForTriggers ? 1 : 0)) * 31;
        hash = (hash + (this.manualExecution ? 1 : 0)) * 31;
        return hash + (this.consentRequired ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Schedule(scheduleType=");
        builder.append(this.scheduleType);
        builder.append(", timeAddedInMillis=");
        builder.append(this.timeAddedInMillis);
        builder.append(", initialDelayInMillis=");
        builder.append(this.initialDelayInMillis);
        builder.append(", repeatPeriodInMillis=");
        builder.append(this.repeatPeriodInMillis);
        builder.append(", repeatCount=");
        builder.append(this.repeatCount);
        builder.append(", startingExecutionTime=");
        builder.append(this.startingExecutionTime);
        builder.append(", lastSuccessfulExecutionTime=");
        builder.append(this.lastSuccessfulExecutionTime);
        builder.append(", scheduleExecutionTime=");
        builder.append(this.scheduleExecutionTime);
        builder.append(", spacingDelayInMillis=");
        builder.append(this.spacingDelayInMillis);
        builder.append(", currentExecutionCount=");
        builder.append(this.currentExecutionCount);
        builder.append(", rescheduleForTriggers=");
        builder.append(this.rescheduleForTriggers);
        builder.append(", manualExecution=");
        builder.append(this.manualExecution);
        builder.append(", consentRequired=");
        builder.append(this.consentRequired);
        builder.append(')');
        return builder.toString();
    }
}
