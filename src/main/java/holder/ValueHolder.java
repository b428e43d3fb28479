package holder;

/**
 * A value together with the kind code that tells its users what it is.
 */
public class ValueHolder {
    public final Object value;
    public final int kind;

    public ValueHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
