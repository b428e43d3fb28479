// Stand-in for Kotlin's String.replace(old, new, ignoreCase) (kotlin-stdlib) under the name that the
// app's code calls; it hands on to kotlin.text.StringsKt.
package text;

import kotlin.text.StringsKt;

public final class StringEdits {
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
