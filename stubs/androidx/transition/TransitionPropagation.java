// Stand-in for the transition propagation (androidx.transition.TransitionPropagation); only handed
// on to children here.
package androidx.transition;

/**
 * No methods are declared here, unlike the library, whose subclasses give each view's start delay.
 */
public abstract class TransitionPropagation {
}
