package c.s;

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

/** J8: the transition set c.s.q and the ViewGroup helpers c.s.w, over the base c.s.k. */
@RunWith(RobolectricTestRunner.class)
public class TransitionSetTest {

    final List<String> events = new ArrayList<>();

    /** A child that starts when run and ends only when the test says so. */
    class Held extends k {
        final String name;

        Held(String name) {
            this.name = name;
            a(new Recorder(name));
        }

        @Override
        public void d() {
            e();
        }

        @Override
        public void a(s values) {
            events.add(name + " start values");
        }

        @Override
        public void c(s values) {
            events.add(name + " end values");
        }
    }

    class Recorder extends n {
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        @Override
        public void c(k transition) {
            events.add(name + " start");
        }

        @Override
        public void e(k transition) {
            events.add(name + " end");
        }
    }

    q set(int ordering, k... children) {
        q set = new q().b(ordering);
        set.a(new Recorder("set"));
        for (k child : children) {
            set.a(child);
        }
        return set;
    }

    @Test
    public void sequentialChildrenStartOneAfterAnotherAndTheSetTellsItsStartAndEndOnce() {
        Held first = new Held("1");
        Held second = new Held("2");
        Held third = new Held("3");
        q set = set(1, first, second, third);
        set.d();
        assertEquals(Arrays.asList("1 start", "set start"), events);
        first.a();
        second.a();
        third.a();
        assertEquals(Arrays.asList("1 start", "set start", "1 end", "2 start", "2 end", "3 start", "3 end", "set end"),
                events);
    }

    @Test
    public void childrenPlayedTogetherAllStartAtOnce() {
        Held first = new Held("1");
        Held second = new Held("2");
        Held third = new Held("3");
        set(0, first, second, third).d();
        assertEquals(Arrays.asList("1 start", "set start", "2 start", "3 start"), events);
        first.a();
        second.a();
        third.a();
        assertEquals("set end", events.get(events.size() - 1));
        assertEquals(1, events.stream().filter("set end"::equals).count());
    }

    @Test
    public void anEmptySetAndAPlainTransitionStartAndEndAtOnce() {
        set(0).d();
        assertEquals(Arrays.asList("set start", "set end"), events);
        events.clear();
        k plain = new k() {
            @Override
            public void a(s values) {
            }

            @Override
            public void c(s values) {
            }
        };
        plain.a(new Recorder("plain"));
        plain.d();
        assertEquals(Arrays.asList("plain start", "plain end"), events);
    }

    @Test
    public void theSetsStartDelayReachesItsChildren() {
        Held own = new Held("own");
        own.b(50L);
        Held none = new Held("none");
        q together = set(0, own, none);
        together.b(100L);
        together.a(null, new t(), new t(), new ArrayList<>(), new ArrayList<>());
        assertEquals(150L, own.c_4);
        assertEquals(100L, none.c_4);

        Held first = new Held("first");
        Held later = new Held("later");
        q sequence = set(1, first, later);
        sequence.b(100L);
        sequence.a(null, new t(), new t(), new ArrayList<>(), new ArrayList<>());
        assertEquals(100L, first.c_4);
        assertEquals(-1L, later.c_4);
    }

    @Test
    public void settingsMadeBeforeAChildIsAddedReachIt() {
        q set = new q();
        TimeInterpolator interpolator = new LinearInterpolator();
        f motion = new f() {
        };
        k.c_2 epicenter = new k.c_2() {
        };
        set.a(300L);
        set.a(interpolator);
        set.a(motion);
        set.a(epicenter);
        Held child = new Held("child");
        set.a(child);
        assertEquals(300L, child.d);
        assertSame(interpolator, child.e);
        assertSame(motion, child.F);
        assertSame(epicenter, child.D);
        assertSame(set, child.s);

        set.a((f) null);
        assertSame(k.H, set.F);
        assertSame(k.H, child.F);
        set.a(-5L);
        assertEquals(-5L, set.d);
        assertEquals(300L, child.d);
    }

    @Test
    public void getTransitionAtOutOfRangeIsNullAndABadOrderingThrows() {
        Held child = new Held("child");
        q set = set(0, child);
        assertSame(child, set.a(0));
        assertNull(set.a(1));
        assertNull(set.a(-1));
        try {
            set.b(2);
            fail("ordering 2");
        } catch (AndroidRuntimeException expected) {
            assertTrue(expected.getMessage().contains("2"));
        }
    }

    @Test
    public void cloneCopiesEachChildUnderTheCopyAndToStringShowsTheTree() {
        Held child = new Held("child");
        q set = set(0, child);
        set.a(200L);
        q copy = (q) set.clone();
        assertNotSame(set.J, copy.J);
        assertNotSame(child, copy.J.get(0));
        assertSame(copy, copy.J.get(0).s);
        assertSame(set, child.s);

        String[] lines = set.a("> ").split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].startsWith("> q@") && lines[0].contains("dur(200)"));
        assertTrue(lines[1], lines[1].startsWith(">   Held@") && lines[1].contains("dur(200)"));
    }

    @Test
    public void targetsAndValueCaptureGoOnlyToChildrenThatTargetTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());
        Held all = new Held("all");
        Held elsewhere = new Held("elsewhere");
        elsewhere.a(other);
        q set = set(0, all, elsewhere);
        s values = new s();
        values.b = view;
        set.a(values);
        set.c(values);
        assertEquals(Arrays.asList("all start values", "all end values"), events);
        assertEquals(Arrays.asList(all, all), values.c);

        set.a(view);
        assertTrue(set.b(view) && elsewhere.b(view) && !set.b(other));
        set.d(view);
        assertTrue(set.g.isEmpty() && all.g.isEmpty());
        assertEquals(Arrays.asList(other), elsewhere.g);
    }

    @Test
    public void layoutIsSuppressedAndTheOverlayIsTheGroups() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        w.a(group, true);
        assertTrue(group.isLayoutSuppressed());
        w.a(group, false);
        assertFalse(group.isLayoutSuppressed());
        assertSame(group.getOverlay(), ((u) w.a(group)).a);
    }
}
