// Stand-in for the overlay interface of a ViewGroup (androidx.transition.ViewGroupOverlayImpl) under
// its obfuscated name.
package c.s;

public interface v {
}
