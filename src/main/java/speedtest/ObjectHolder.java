/*
 * Passes the value and kind straight to holder.ValueHolder's constructor.
 */
package speedtest;

public final class ObjectHolder extends holder.ValueHolder {

    public ObjectHolder(Object value, int kind) {
        super(value, kind);
    }
}
