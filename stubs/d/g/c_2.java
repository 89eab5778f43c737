// Stand-in for the Kotlin runtime's empty list under its obfuscated name; hands on to kotlin-stdlib.
package d.g;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class c_2 {

    public static final List b = CollectionsKt.emptyList();

    private c_2() {
    }
}
