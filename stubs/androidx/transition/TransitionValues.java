// Stand-in for the transition values (androidx.transition.TransitionValues): the view whose values
// are captured, and the transitions that captured them.
package androidx.transition;

import android.view.View;

import java.util.ArrayList;

/**
 * There is no values map here, unlike the library, so a capture cannot store any property.
 */
public class TransitionValues {

    public View view;

    public final ArrayList<Transition> mTargetedTransitions = new ArrayList<>();
}
