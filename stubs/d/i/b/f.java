// Stand-in for the Kotlin runtime's object holder (kotlin.jvm.internal.Ref.ObjectRef) under its
// obfuscated name: one mutable field, b.
package d.i.b;

public final class f {

    public Object b;
}
