// Stand-in for the Kotlin runtime's null checks and equality (kotlin.jvm.internal.Intrinsics under
// its obfuscated name); each method hands on to kotlin-stdlib.
package d.i.b;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 {

    private d_2() {
    }

    /** Equality that accepts nulls on either side. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws NullPointerException naming the expression when value is null. */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws NullPointerException for the parameter of that name, which was null. */
    public static void a(String parameter) {
        Intrinsics.checkNotNullParameter(null, parameter);
    }

    /** Throws NullPointerException: a value asserted non-null was null. */
    public static void a() {
        Intrinsics.throwNpe();
    }
}
