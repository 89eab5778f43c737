// Stand-in for the transition values (androidx.transition.TransitionValues) under its obfuscated
// name: the view whose values are captured, and the transitions that captured them.
package c.s;

import android.view.View;

import java.util.ArrayList;

public class s {

    public View b;

    public final ArrayList<k> c = new ArrayList<>();
}
