// Stand-in for the transition base class (androidx.transition.Transition), with the members that
// TransitionSet calls. The served library can't take its place: the app's TransitionSet sets the
// start delay, interpolator, path motion and epicenter fields directly, which the library keeps
// private, and the library brings a TransitionSet of its own. It has no animators: a run starts
// and ends at once, telling its listeners.
package androidx.transition;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class Transition implements Cloneable {

    /** The default path motion: a straight line. */
    public static final PathMotion STRAIGHT_PATH_MOTION = new PathMotion() {
    };

    /** The set that holds this transition, or null. */
    public TransitionSet mParent;

    /** The target views; empty means every view. */
    public ArrayList<View> mTargets = new ArrayList<>();

    /** Start delay in ms; negative when unset. */
    public long mStartDelay = -1;

    /** Duration in ms; negative when unset. */
    public long mDuration = -1;

    public TimeInterpolator mInterpolator;

    public PathMotion mPathMotion = STRAIGHT_PATH_MOTION;

    public EpicenterCallback mEpicenterCallback;

    public TransitionPropagation mPropagation;

    private ArrayList<TransitionListener> mListeners;

    /** Runs that have started and not yet ended. */
    private int mNumInstances;

    /** Told when a transition starts and when it ends. */
    public interface TransitionListener {
        /**
         * Only these two callbacks exist, unlike the library listener, which also has
         * onTransitionCancel, onTransitionPause and onTransitionResume; so pause and resume here
         * tell no listener.
         */
        void onTransitionStart(Transition transition);

        void onTransitionEnd(Transition transition);
    }

    /** Gives the epicenter of a transition. */
    public abstract static class EpicenterCallback {
    }

    public Transition addListener(TransitionListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
        return this;
    }

    public Transition removeListener(TransitionListener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
            if (mListeners.isEmpty()) {
                mListeners = null;
            }
        }
        return this;
    }

    public Transition addTarget(View view) {
        mTargets.add(view);
        return this;
    }

    public Transition removeTarget(View view) {
        mTargets.remove(view);
        return this;
    }

    /** True when view is one of the targets, or when there are none. */
    public boolean isValidTarget(View view) {
        // Only the view list counts here, while the library also checks target ids, names, types
        // and excluded targets.
        return mTargets.isEmpty() || mTargets.contains(view);
    }

    public Transition setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public Transition setStartDelay(long delay) {
        mStartDelay = delay;
        return this;
    }

    public Transition setInterpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    /** A null path motion sets the default, STRAIGHT_PATH_MOTION. */
    public void setPathMotion(PathMotion motion) {
        mPathMotion = motion == null ? STRAIGHT_PATH_MOTION : motion;
    }

    public void setEpicenterCallback(EpicenterCallback callback) {
        mEpicenterCallback = callback;
    }

    public void setPropagation(TransitionPropagation propagation) {
        mPropagation = propagation;
    }

    /** Fills values with this transition's start values of values.view. */
    public abstract void captureStartValues(TransitionValues values);

    /** Fills values with this transition's end values of values.view. */
    public abstract void captureEndValues(TransitionValues values);

    /** Propagation values: the propagation here takes none. */
    public void capturePropagationValues(TransitionValues values) {
    }

    /** Makes the animators from the captured values: this base makes none. */
    public void createAnimators(ViewGroup root, TransitionValuesMaps startValues, TransitionValuesMaps endValues,
            ArrayList<TransitionValues> startList, ArrayList<TransitionValues> endList) {
    }

    /** Runs the animators: with none, the run starts and ends at once. */
    public void runAnimators() {
        start();
        end();
    }

    /** Marks a run started; the first of overlapping runs tells the listeners. */
    public void start() {
        if (mNumInstances++ == 0) {
            for (TransitionListener listener : listenersCopy()) {
                listener.onTransitionStart(this);
            }
        }
    }

    /** Marks a run ended; the last of overlapping runs tells the listeners. */
    public void end() {
        if (--mNumInstances == 0) {
            for (TransitionListener listener : listenersCopy()) {
                listener.onTransitionEnd(this);
            }
        }
    }

    /** Pauses the running animators: there are none. */
    public void pause(View root) {
    }

    /** Resumes the paused animators: there are none. */
    public void resume(View root) {
    }

    // Listeners may remove themselves while they are told, so a copy is walked.
    private ArrayList<TransitionListener> listenersCopy() {
        return mListeners == null ? new ArrayList<>() : new ArrayList<>(mListeners);
    }

    @Override
    public Transition clone() {
        try {
            Transition copy = (Transition) super.clone();
            copy.mTargets = new ArrayList<>(mTargets);
            copy.mListeners = mListeners == null ? null : new ArrayList<>(mListeners);
            copy.mNumInstances = 0;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** This transition's class, id and settings, each line starting with indent. */
    public String toString(String indent) {
        StringBuilder text = new StringBuilder(indent).append(getClass().getSimpleName()).append('@')
                .append(Integer.toHexString(hashCode())).append(": ");
        if (mDuration != -1) {
            text.append("dur(").append(mDuration).append(") ");
        }
        if (mStartDelay != -1) {
            text.append("dly(").append(mStartDelay).append(") ");
        }
        if (mInterpolator != null) {
            text.append("interp(").append(mInterpolator).append(") ");
        }
        if (!mTargets.isEmpty()) {
            // This prints ArrayList's bracketed form and lists no target ids, while the library
            // lists ids and views inside tgts() without brackets.
            text.append("tgts(").append(mTargets).append(')');
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return toString("");
    }
}
