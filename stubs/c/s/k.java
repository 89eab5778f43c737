// Stand-in for the transition base class (androidx.transition.Transition) under its obfuscated name,
// with the members that c.s.q calls. It has no animators: a run starts and ends at once, telling
// its listeners.
package c.s;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class k implements Cloneable {

    /** The default path motion: a straight line. */
    public static final f H = new f() {
    };

    /** The set that holds this transition, or null. */
    public q s;

    /** The target views; empty means every view. */
    public ArrayList<View> g = new ArrayList<>();

    /** Start delay in ms; negative when unset. */
    public long c_4 = -1;

    /** Duration in ms; negative when unset. */
    public long d = -1;

    public TimeInterpolator e;

    public f F = H;

    public c_2 D;

    public p propagation;

    private ArrayList<d_2> listeners;

    /** Runs that have started and not yet ended. */
    private int running;

    /** Told when a transition starts (c) and when it ends (e). */
    public interface d_2 {
        void c(k transition);

        void e(k transition);
    }

    /** Gives the epicenter of a transition. */
    public abstract static class c_2 {
    }

    public k a(d_2 listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        return this;
    }

    public k b(d_2 listener) {
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                listeners = null;
            }
        }
        return this;
    }

    public k a(View view) {
        g.add(view);
        return this;
    }

    public k d(View view) {
        g.remove(view);
        return this;
    }

    /** True when view is one of the targets, or when there are none. */
    public boolean b(View view) {
        return g.isEmpty() || g.contains(view);
    }

    public k a(long duration) {
        d = duration;
        return this;
    }

    public k b(long delay) {
        c_4 = delay;
        return this;
    }

    public k a(TimeInterpolator interpolator) {
        e = interpolator;
        return this;
    }

    /** A null path motion sets the default, k.H. */
    public void a(f motion) {
        F = motion == null ? H : motion;
    }

    public void a(c_2 callback) {
        D = callback;
    }

    public void a(p value) {
        propagation = value;
    }

    /** Fills values with this transition's start values of values.b. */
    public abstract void a(s values);

    /** Fills values with this transition's end values of values.b. */
    public abstract void c(s values);

    /** Propagation values: the propagation here takes none. */
    public void b(s values) {
    }

    /** Makes the animators from the captured values: this base makes none. */
    public void a(ViewGroup root, t startValues, t endValues, ArrayList<s> startList, ArrayList<s> endList) {
    }

    /** Runs the animators: with none, the run starts and ends at once. */
    public void d() {
        e();
        a();
    }

    /** Marks a run started; the first of overlapping runs tells the listeners. */
    public void e() {
        if (running++ == 0) {
            for (d_2 listener : listenersCopy()) {
                listener.c(this);
            }
        }
    }

    /** Marks a run ended; the last of overlapping runs tells the listeners. */
    public void a() {
        if (--running == 0) {
            for (d_2 listener : listenersCopy()) {
                listener.e(this);
            }
        }
    }

    /** Pauses the running animators: there are none. */
    public void c(View root) {
    }

    /** Resumes the paused animators: there are none. */
    public void e(View root) {
    }

    // Listeners may remove themselves while they are told, so a copy is walked.
    private ArrayList<d_2> listenersCopy() {
        return listeners == null ? new ArrayList<>() : new ArrayList<>(listeners);
    }

    @Override
    public k clone() {
        try {
            k copy = (k) super.clone();
            copy.g = new ArrayList<>(g);
            copy.listeners = listeners == null ? null : new ArrayList<>(listeners);
            copy.running = 0;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** This transition's class, id and settings, each line starting with indent. */
    public String a(String indent) {
        StringBuilder text = new StringBuilder(indent).append(getClass().getSimpleName()).append('@')
                .append(Integer.toHexString(hashCode())).append(": ");
        if (d != -1) {
            text.append("dur(").append(d).append(") ");
        }
        if (c_4 != -1) {
            text.append("dly(").append(c_4).append(") ");
        }
        if (e != null) {
            text.append("interp(").append(e).append(") ");
        }
        if (!g.isEmpty()) {
            text.append("tgts(").append(g).append(')');
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return a("");
    }
}
