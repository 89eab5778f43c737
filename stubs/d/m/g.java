// Stand-in for the Kotlin runtime's findAnyOf on strings under its obfuscated name; hands on to
// kotlin-stdlib.
package d.m;

import java.util.Collection;

import kotlin.text.StringsKt;

public final class g {

    private g() {
    }

    /**
     * The first of strings found in text from start on, with its index, or null when none occurs.
     */
    public static Object a(String text, Collection<String> strings, int start, boolean ignoreCase) {
        return StringsKt.findAnyOf(text, strings, start, ignoreCase);
    }
}
