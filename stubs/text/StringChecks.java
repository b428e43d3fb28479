// Stand-in for Kotlin's CharSequence.contains(other, ignoreCase) (kotlin-stdlib) under the name that
// the app's code calls; it hands on to kotlin.text.StringsKt.
package text;

import kotlin.text.StringsKt;

public final class StringChecks {
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
