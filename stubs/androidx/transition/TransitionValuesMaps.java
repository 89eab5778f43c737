// Stand-in for the transition values maps (androidx.transition.TransitionValuesMaps); only handed on
// to children here.
package androidx.transition;

/**
 * No maps are kept here, unlike the library, which files captured values by view, id, item id and
 * transition name.
 */
public class TransitionValuesMaps {
}
