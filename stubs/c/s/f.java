// Stand-in for the path motion (androidx.transition.PathMotion) under its obfuscated name; k.H is
// its default.
package c.s;

public abstract class f {
}
