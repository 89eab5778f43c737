// Stand-in for the transition listener adapter (androidx.transition.TransitionListenerAdapter) under
// its obfuscated name: a listener that does nothing until a method is overridden.
package c.s;

public class n implements k.d_2 {

    @Override
    public void c(k transition) {
    }

    @Override
    public void e(k transition) {
    }
}
