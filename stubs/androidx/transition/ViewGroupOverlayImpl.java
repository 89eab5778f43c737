// Stand-in for the overlay interface of a ViewGroup (androidx.transition.ViewGroupOverlayImpl).
package androidx.transition;

/**
 * No methods are declared here, unlike the library, whose interface adds and removes views on the
 * overlay.
 */
public interface ViewGroupOverlayImpl {
}
