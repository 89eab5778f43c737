/*
 * Tests TransitionSet under Robolectric by logging listener events as strings in events. Held
 * children start when run but end only when a test calls end(), so a test controls when each child
 * finishes and can check the order in which children and set report start and end. Recorder writes
 * the events, and set() builds a set with a given ordering whose own Recorder logs as "set". Other
 * tests read fields directly to check delays, inherited settings, clones, targets and the
 * ViewGroupUtils helpers.
 */
package androidx.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The transition set and the ViewGroup helpers, over the transition base. */
@RunWith(RobolectricTestRunner.class)
public class TransitionSetTest {

    /**
     * JUnit builds a new test object per test, so each test starts with an empty log.
     */
    final List<String> events = new ArrayList<>();

    /** A child that starts when run and ends only when the test says so. */
    class Held extends Transition {
        final String name;

        Held(String name) {
            this.name = name;
            // Added before any set adds its listener, so a child's own event is logged before the
            // set reacts to it.
            addListener(new Recorder(name));
        }

        @Override
        public void runAnimators() {
            // No animators and no end, so the child stays running until the test calls end().
            start();
        }

        @Override
        public void captureStartValues(TransitionValues values) {
            events.add(name + " start values");
        }

        @Override
        public void captureEndValues(TransitionValues values) {
            events.add(name + " end values");
        }
    }

    class Recorder extends TransitionListenerAdapter {
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        @Override
        public void onTransitionStart(Transition transition) {
            events.add(name + " start");
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            events.add(name + " end");
        }
    }

    TransitionSet set(int ordering, Transition... children) {
        TransitionSet set = new TransitionSet().setOrdering(ordering);
        // The set's Recorder is added before any child, and addTransition applies the set's
        // current duration and flags to each child.
        set.addListener(new Recorder("set"));
        for (Transition child : children) {
            set.addTransition(child);
        }
        return set;
    }

    @Test
    public void sequentialChildrenStartOneAfterAnotherAndTheSetTellsItsStartAndEndOnce() {
        Held first = new Held("1");
        Held second = new Held("2");
        Held third = new Held("3");
        TransitionSet set = set(1, first, second, third);
        // Only child 1 runs. Its start reaches its Recorder first, then the set's listener, which
        // starts the set.
        set.runAnimators();
        assertEquals(Arrays.asList("1 start", "set start"), events);
        // Each end logs the child's end, counts the set down, then the chain runs the next child.
        // The third end takes the count from 1 to 0, and the set ends.
        first.end();
        second.end();
        third.end();
        assertEquals(Arrays.asList("1 start", "set start", "1 end", "2 start", "2 end", "3 start", "3 end", "set end"),
                events);
    }

    @Test
    public void childrenPlayedTogetherAllStartAtOnce() {
        Held first = new Held("1");
        Held second = new Held("2");
        Held third = new Held("3");
        set(0, first, second, third).runAnimators();
        assertEquals(Arrays.asList("1 start", "set start", "2 start", "3 start"), events);
        first.end();
        second.end();
        third.end();
        assertEquals("set end", events.get(events.size() - 1));
        // The count falls 3, 2, 1, 0, so the set ends exactly once, after the last child.
        assertEquals(1, events.stream().filter("set end"::equals).count());
    }

    @Test
    public void anEmptySetAndAPlainTransitionStartAndEndAtOnce() {
        set(0).runAnimators();
        assertEquals(Arrays.asList("set start", "set end"), events);
        events.clear();
        Transition plain = new Transition() {
            @Override
            public void captureStartValues(TransitionValues values) {
            }

            @Override
            public void captureEndValues(TransitionValues values) {
            }
        };
        plain.addListener(new Recorder("plain"));
        // The test expects the base runAnimators to report start and then end for a transition
        // with nothing to animate.
        plain.runAnimators();
        assertEquals(Arrays.asList("plain start", "plain end"), events);
    }

    @Test
    public void theSetsStartDelayReachesItsChildren() {
        Held own = new Held("own");
        own.setStartDelay(50L);
        Held none = new Held("none");
        TransitionSet together = set(0, own, none);
        together.setStartDelay(100L);
        // Together: own has 50 and gets 100 + 50 = 150; none has no positive delay and gets 100.
        together.createAnimators(null, new TransitionValuesMaps(), new TransitionValuesMaps(),
                new ArrayList<>(), new ArrayList<>());
        assertEquals(150L, own.mStartDelay);
        assertEquals(100L, none.mStartDelay);

        Held first = new Held("first");
        Held later = new Held("later");
        TransitionSet sequence = set(1, first, later);
        sequence.setStartDelay(100L);
        sequence.createAnimators(null, new TransitionValuesMaps(), new TransitionValuesMaps(),
                new ArrayList<>(), new ArrayList<>());
        assertEquals(100L, first.mStartDelay);
        // In sequence only the first child gets the delay; later keeps -1, the value a child holds
        // when no delay was set.
        assertEquals(-1L, later.mStartDelay);
    }

    @Test
    public void settingsMadeBeforeAChildIsAddedReachIt() {
        TransitionSet set = new TransitionSet();
        TimeInterpolator interpolator = new LinearInterpolator();
        PathMotion motion = new PathMotion() {
        };
        Transition.EpicenterCallback epicenter = new Transition.EpicenterCallback() {
        };
        // Made while the set is empty: these record bits 1, 4 and 8 in mChangeFlags, so
        // addTransition has settings to copy.
        set.setDuration(300L);
        set.setInterpolator(interpolator);
        set.setPathMotion(motion);
        set.setEpicenterCallback(epicenter);
        Held child = new Held("child");
        set.addTransition(child);
        assertEquals(300L, child.mDuration);
        assertSame(interpolator, child.mInterpolator);
        assertSame(motion, child.mPathMotion);
        assertSame(epicenter, child.mEpicenterCallback);
        assertSame(set, child.mParent);

        // null is stored on the set as STRAIGHT_PATH_MOTION; the child is passed null, and the
        // test expects it to end up with STRAIGHT_PATH_MOTION too.
        set.setPathMotion(null);
        assertSame(Transition.STRAIGHT_PATH_MOTION, set.mPathMotion);
        assertSame(Transition.STRAIGHT_PATH_MOTION, child.mPathMotion);
        // A negative duration stays on the set only, so the child keeps 300.
        set.setDuration(-5L);
        assertEquals(-5L, set.mDuration);
        assertEquals(300L, child.mDuration);
    }

    @Test
    public void getTransitionAtOutOfRangeIsNullAndABadOrderingThrows() {
        Held child = new Held("child");
        TransitionSet set = set(0, child);
        assertSame(child, set.getTransitionAt(0));
        // Index 1 equals the size and -1 is below 0, so both give null.
        assertNull(set.getTransitionAt(1));
        assertNull(set.getTransitionAt(-1));
        try {
            // 2 is neither 0 nor 1, so setOrdering throws with the value in its message.
            set.setOrdering(2);
            fail("ordering 2");
        } catch (AndroidRuntimeException expected) {
            assertTrue(expected.getMessage().contains("2"));
        }
    }

    @Test
    public void cloneCopiesEachChildUnderTheCopyAndToStringShowsTheTree() {
        Held child = new Held("child");
        TransitionSet set = set(0, child);
        set.setDuration(200L);
        // The copy holds a new list with a cloned child whose parent is the copy, while the
        // original child still points at the original set.
        TransitionSet copy = (TransitionSet) set.clone();
        assertNotSame(set.mTransitions, copy.mTransitions);
        assertNotSame(child, copy.mTransitions.get(0));
        assertSame(copy, copy.mTransitions.get(0).mParent);
        assertSame(set, child.mParent);

        // With "> " the set's line comes first, then the child's with two more spaces. The 200
        // that setDuration pushed to the child shows as dur(200) in both lines.
        String[] lines = set.toString("> ").split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].startsWith("> TransitionSet@") && lines[0].contains("dur(200)"));
        assertTrue(lines[1], lines[1].startsWith(">   Held@") && lines[1].contains("dur(200)"));
    }

    @Test
    public void targetsAndValueCaptureGoOnlyToChildrenThatTargetTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());
        Held all = new Held("all");
        Held elsewhere = new Held("elsewhere");
        // elsewhere targets only other; all has no targets and, as the test expects, accepts any
        // view.
        elsewhere.addTarget(other);
        TransitionSet set = set(0, all, elsewhere);
        TransitionValues values = new TransitionValues();
        values.view = view;
        // Only all passes the child check, once per capture, so values lists it twice.
        set.captureStartValues(values);
        set.captureEndValues(values);
        assertEquals(Arrays.asList("all start values", "all end values"), events);
        assertEquals(Arrays.asList(all, all), values.mTargetedTransitions);

        // addTarget gives view to the set and both children, so elsewhere now accepts view, and
        // the set, which targets only view, refuses other.
        set.addTarget(view);
        assertTrue(set.isValidTarget(view) && elsewhere.isValidTarget(view) && !set.isValidTarget(other));
        // removeTarget empties the lists of the set and all, while elsewhere keeps other.
        set.removeTarget(view);
        assertTrue(set.mTargets.isEmpty() && all.mTargets.isEmpty());
        assertEquals(Arrays.asList(other), elsewhere.mTargets);
    }

    @Test
    public void layoutIsSuppressedAndTheOverlayIsTheGroups() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        // Whichever branch suppressLayout takes, the group must report the state that was asked
        // for.
        ViewGroupUtils.suppressLayout(group, true);
        assertTrue(group.isLayoutSuppressed());
        ViewGroupUtils.suppressLayout(group, false);
        assertFalse(group.isLayoutSuppressed());
        // The wrapper must hold the group's own overlay, not a new one.
        ViewGroupOverlayApi18 overlay = (ViewGroupOverlayApi18) ViewGroupUtils.getOverlay(group);
        assertSame(group.getOverlay(), overlay.mViewGroupOverlay);
    }
}
