// Stand-in for the overlay of a ViewGroup (androidx.transition.ViewGroupOverlayApi18): it holds the
// group's overlay.
package androidx.transition;

import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/**
 * This offers no way to add or remove views or drawables, unlike the library, which forwards those
 * calls to the overlay.
 */
public class ViewGroupOverlayApi18 implements ViewGroupOverlayImpl {

    public final ViewGroupOverlay mViewGroupOverlay;

    public ViewGroupOverlayApi18(ViewGroup group) {
        mViewGroupOverlay = group.getOverlay();
    }
}
