// Stand-in for the transition values maps (androidx.transition.TransitionValuesMaps) under its
// obfuscated name; only handed on to children here.
package c.s;

public class t {
}
