/*
 * An immutable value holding a kilobyte amount, a day count and an app status mode. Equality,
 * hashing and text all cover all three fields.
 */
package speedtest;

public final class DataUsageLimits {
    public final long kilobytes;
    public final long days;
    public final AppStatusMode appStatusMode;

    public DataUsageLimits(long kilobytes, long days, AppStatusMode appStatusMode) {
        this.kilobytes = kilobytes;
        this.days = days;
        this.appStatusMode = appStatusMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataUsageLimits)) {
            return false;
        }
        DataUsageLimits dataUsageLimits = (DataUsageLimits) obj;
        // appStatusMode is compared by reference.
        return this.kilobytes == dataUsageLimits.kilobytes && this.days == dataUsageLimits.days && this.appStatusMode == dataUsageLimits.appStatusMode;
    }

    @Override
    public final int hashCode() {
        // appStatusMode must be non-null here, or the call throws NullPointerException.
        return this.appStatusMode.hashCode() + Helpers.mixLong(Long.hashCode(this.kilobytes) * 31, this.days);
    }

    @Override
    public final String toString() {
        StringBuilder builder = Helpers.newBuilder("DataUsageLimits(kilobytes=");
        builder.append(this.kilobytes);
        builder.append(", days=");
        builder.append(this.days);
        builder.append(", appStatusMode=");
        builder.append(this.appStatusMode);
        builder.append(')');
        return builder.toString();
    }
}
