// Stand-in for the Kotlin runtime's listOf under its obfuscated name; hands on to kotlin-stdlib.
package d.g;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class a_2 {

    private a_2() {
    }

    public static <T> List<T> a(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
