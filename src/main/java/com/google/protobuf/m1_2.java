package com.google.protobuf;

/**
 * Shared string-building steps.
 */
public final class m1_2 {

    private m1_2() {
    }

    /**
     * Appends the flag and the suffix, and gives the whole text.
     */
    public static String k(StringBuilder builder, boolean flag, String suffix) {
        return builder.append(flag).append(suffix).toString();
    }
}
