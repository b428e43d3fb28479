package androidx.media3.common.util;

/**
 * The SDK's shared ending of a toString: the last value, then the closing character.
 */
public final class b_2 {

    private b_2() {
    }

    public static String k(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
