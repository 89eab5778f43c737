// Stand-in for the overlay of a ViewGroup (androidx.transition.ViewGroupOverlayApi18) under its
// obfuscated name: it holds the group's overlay.
package c.s;

import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class u implements v {

    public final ViewGroupOverlay a;

    public u(ViewGroup group) {
        a = group.getOverlay();
    }
}
