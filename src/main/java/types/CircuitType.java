package types;

/**
 * A circuit's type, stored in the computed column as its code. The DAO reads the column back as a
 * position in {CircuitTypeConstants.first, CircuitTypeConstants.second}, so each code is that position.
 */
public final class CircuitType {
    public final int code;

    CircuitType(int code) {
        this.code = code;
    }
}
