package types;

/** The two circuit types, each with its position as its code. */
public final class CircuitTypeConstants {
    public static final CircuitType first = new CircuitType(0);
    public static final CircuitType second = new CircuitType(1);
}
