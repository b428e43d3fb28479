// Stand-in for Kotlin's joinToString (kotlin-stdlib) in the shrunk call form that the app's code uses:
// the items, the separator, then prefix, postfix and transform (null: their defaults) and the mask of
// defaulted arguments. It hands on to kotlin.collections.CollectionsKt.
package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                      Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }
}
