// Stand-in for the transition propagation (androidx.transition.TransitionPropagation) under its
// obfuscated name; only handed on to children here.
package c.s;

public abstract class p {
}
