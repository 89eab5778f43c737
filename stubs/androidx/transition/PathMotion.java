// Stand-in for the path motion (androidx.transition.PathMotion);
// Transition.STRAIGHT_PATH_MOTION is its default.
package androidx.transition;

/**
 * No getPath is declared here, unlike the library, whose subclasses must supply the path between
 * two points.
 */
public abstract class PathMotion {
}
