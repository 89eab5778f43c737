// Stand-in for the transition listener adapter (androidx.transition.TransitionListenerAdapter): a
// listener that does nothing until a method is overridden.
package androidx.transition;

/**
 * Only start and end are overridden, since this listener has no cancel, pause or resume callbacks,
 * unlike the library adapter.
 */
public class TransitionListenerAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }
}
