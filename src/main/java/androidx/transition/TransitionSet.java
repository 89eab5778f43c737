/*
 * Runs a group of child transitions as one transition, either all at once or one after another.
 * Settings, targets and value captures made on the group are passed on to each child.
 * addTransition links a child back to the group and copies the group's duration, plus every
 * setting recorded in mChangeFlags, so a setting made before a child is added still reaches it.
 * runAnimators hangs one shared TransitionSetListener on every child, which turns the first child
 * start into the group's start and the last child end into the group's end by counting down
 * mCurrentListeners. In sequential mode, one-shot listeners chain each child's end to the next
 * child's run, and createAnimators pushes the group's start delay into the children before they
 * build their animators.
 */
package androidx.transition;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

// Description: Class qui hérite de Transition et permet de combiner plusieurs transitions pour animer une vue
public class TransitionSet extends Transition {
    // Nombre de transitions enfants encore en cours
    public int mCurrentListeners;
    /**
     * Children in play order; every child added or cloned gets its mParent field pointing back at
     * this set.
     */
    public ArrayList<Transition> mTransitions = new ArrayList<>();
    // true : les enfants sont joués ensemble, false : l'un après l'autre
    public boolean mPlayTogether = true;
    // true une fois le démarrage notifié
    public boolean mStarted = false;
    // Drapeaux des propriétés à transmettre aux transitions ajoutées
    public int mChangeFlags = 0;

    /**
     * Overridden so the call returns this set, which keeps chained calls on the set.
     */
    @Override
    public Transition addListener(Transition.TransitionListener listener) {
        super.addListener(listener);
        return this;
    }

    /**
     * Only this set's own listener list changes; children keep their listeners, such as the
     * TransitionSetListener that runAnimators added to them.
     */
    @Override
    public Transition removeListener(Transition.TransitionListener listener) {
        super.removeListener(listener);
        return this;
    }

    @Override
    public Transition clone() {
        // The copy gets its own list holding clones of each child, and each clone is re-parented
        // to the copy.
        TransitionSet copy = (TransitionSet) super.clone();
        // A fresh list, so adding to or removing from the copy leaves the original's children
        // alone; the original children keep mParent pointing at the original set.
        copy.mTransitions = new ArrayList<>();
        int size = mTransitions.size();
        for (int i = 0; i < size; i++) {
            // Each child is copied through its own clone(), so a child that is itself a
            // TransitionSet is copied down its whole tree.
            Transition child = mTransitions.get(i).clone();
            copy.mTransitions.add(child);
            child.mParent = copy;
        }
        return copy;
    }

    @Override
    public Transition removeTarget(View view) {
        // Every child is updated first, then this set's own mTargets.
        for (int i = 0; i < mTransitions.size(); i++) {
            mTransitions.get(i).removeTarget(view);
        }
        mTargets.remove(view);
        return this;
    }

    @Override
    public Transition addTarget(View view) {
        // The view becomes a target of every current child as well as of the set. A child added
        // later through addTransition does not get it, since addTransition copies only the
        // duration and the flagged settings.
        for (int i = 0; i < mTransitions.size(); i++) {
            mTransitions.get(i).addTarget(view);
        }
        mTargets.add(view);
        return this;
    }

    @Override
    public Transition setStartDelay(long delay) {
        // The delay is kept on the set only; children receive it when createAnimators runs.
        this.mStartDelay = delay;
        return this;
    }

    @Override
    public void runAnimators() {
        // With no children, start() and end() run at once: the same pair TransitionSetListener
        // calls on the first start and on the last end.
        if (mTransitions.isEmpty()) {
            start();
            end();
            return;
        }
        // One listener instance serves all children of this run; it removes itself from each child
        // as that child ends.
        TransitionSet.TransitionSetListener listener = new TransitionSet.TransitionSetListener(this);
        for (Transition child : mTransitions) {
            child.addListener(listener);
        }
        // mCurrentListeners is set before any child starts, so a child that ends at once still
        // counts down from the full size.
        mCurrentListeners = mTransitions.size();
        // The chain listeners are added after the TransitionSetListener, so when a child ends the
        // set first counts it down, then the next child runs.
        if (!mPlayTogether) {
            // Chaque transition démarre à la fin de la précédente
            for (int i = 1; i < mTransitions.size(); i++) {
                // Example with three children: the end of child 0 starts child 1, and the end of
                // child 1 starts child 2. Only child 0 is started directly.
                Transition previous = mTransitions.get(i - 1);
                final Transition next = mTransitions.get(i);
                previous.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // next is fixed per listener, so each chain listener always runs the same
                        // successor.
                        next.runAnimators();
                        // The listener removes itself so it fires only once.
                        transition.removeListener(this);
                    }
                });
            }
            Transition first = mTransitions.get(0);
            if (first != null) {
                first.runAnimators();
            }
        } else {
            // Children run in list order within this call, so their start events arrive in that
            // order, and the set's own start comes with the first one.
            for (Transition child : mTransitions) {
                child.runAnimators();
            }
        }
    }

    public TransitionSet addTransition(Transition transition) {
        // Appending makes the child play last in sequential order; mParent is overwritten with
        // this set whatever it held before.
        mTransitions.add(transition);
        transition.mParent = this;
        // A new child inherits the set's duration when that duration is not negative, and each
        // setting whose bit is set in mChangeFlags: 1 interpolator, 2 propagation, 4 path motion,
        // 8 epicenter callback.
        long duration = this.mDuration;
        if (duration >= 0L) {
            transition.setDuration(duration);
        }
        if ((mChangeFlags & 1) != 0) {
            transition.setInterpolator(mInterpolator);
        }
        if ((mChangeFlags & 2) != 0) {
            transition.setPropagation(null);
        }
        if ((mChangeFlags & 4) != 0) {
            transition.setPathMotion(mPathMotion);
        }
        if ((mChangeFlags & 8) != 0) {
            transition.setEpicenterCallback(mEpicenterCallback);
        }
        return this;
    }

    /**
     * All children build their animators into the same startList and endList, in list order, each
     * with the delay it now holds.
     */
    @Override
    public void createAnimators(ViewGroup group, TransitionValuesMaps startValues, TransitionValuesMaps endValues,
            ArrayList<TransitionValues> startList, ArrayList<TransitionValues> endList) {
        long startDelay = this.mStartDelay;
        int size = mTransitions.size();
        for (int i = 0; i < size; i++) {
            Transition child = mTransitions.get(i);
            // The set delay is added to a child's own delay. When children play together, every
            // child gets it; when they play in sequence, only the first does. Example: 100 and 50
            // give 150.
            if (startDelay > 0L && (mPlayTogether || i == 0)) {
                // A child delay of 0 or below counts as none, so the child gets the set delay
                // alone; the result is written into the child and stays there after this call.
                long childDelay = child.mStartDelay;
                if (childDelay > 0L) {
                    child.setStartDelay(childDelay + startDelay);
                } else {
                    child.setStartDelay(startDelay);
                }
            }
            child.createAnimators(group, startValues, endValues, startList, endList);
        }
    }

    @Override
    public Transition setDuration(long duration) {
        this.mDuration = duration;
        // A negative duration is stored on the set but never pushed to the children.
        if (this.mDuration >= 0L) {
            ArrayList<Transition> list = mTransitions;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    mTransitions.get(i).setDuration(duration);
                }
            }
        }
        return this;
    }

    @Override
    public void setEpicenterCallback(Transition.EpicenterCallback callback) {
        // Bit 8 lets addTransition give the callback to children added later; current children get
        // it now.
        mEpicenterCallback = callback;
        mChangeFlags |= 8;
        int size = mTransitions.size();
        for (int i = 0; i < size; i++) {
            mTransitions.get(i).setEpicenterCallback(callback);
        }
    }

    @Override
    public Transition setInterpolator(TimeInterpolator interpolator) {
        // Bit 1 lets addTransition give the interpolator to children added later; current children
        // get it in this loop.
        mChangeFlags |= 1;
        ArrayList<Transition> list = mTransitions;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                mTransitions.get(i).setInterpolator(interpolator);
            }
        }
        this.mInterpolator = interpolator;
        return this;
    }

    @Override
    public void setPathMotion(PathMotion value) {
        // A null value is stored here as STRAIGHT_PATH_MOTION, while the children receive the
        // value as given.
        mPathMotion = value == null ? Transition.STRAIGHT_PATH_MOTION : value;
        // Bit 4 makes addTransition hand mPathMotion, already turned into STRAIGHT_PATH_MOTION
        // when null was given, to later children.
        mChangeFlags |= 4;
        if (mTransitions != null) {
            for (int i = 0; i < mTransitions.size(); i++) {
                mTransitions.get(i).setPathMotion(value);
            }
        }
    }

    public Transition getTransitionAt(int index) {
        // An out-of-range index gives null instead of throwing.
        if (index >= 0 && index < mTransitions.size()) {
            return mTransitions.get(index);
        }
        return null;
    }

    @Override
    public String toString(String indent) {
        // Example with indent "> ": the set's line begins "> ", a child's line ">   ", and a
        // grandchild's line ">     " when the child is itself a set.
        String result = super.toString(indent);
        for (int i = 0; i < mTransitions.size(); i++) {
            // Each child goes on its own line, indented two more spaces.
            result = result + "\n" + mTransitions.get(i).toString(indent + "  ");
        }
        return result;
    }

    @Override
    public void setPropagation(TransitionPropagation value) {
        // Only bit 2 is recorded here, and the value is handed to the current children.
        mChangeFlags |= 2;
        int size = mTransitions.size();
        for (int i = 0; i < size; i++) {
            mTransitions.get(i).setPropagation(value);
        }
    }

    @Override
    public void captureStartValues(TransitionValues values) {
        // Children are consulted only when this set's isValidTarget(values.view) is true; each
        // child whose own isValidTarget is true fills values and is recorded in
        // values.mTargetedTransitions.
        if (isValidTarget(values.view)) {
            for (Transition child : mTransitions) {
                if (child.isValidTarget(values.view)) {
                    child.captureStartValues(values);
                    values.mTargetedTransitions.add(child);
                }
            }
        }
    }

    // 0 : transitions jouées ensemble, 1 : jouées l'une après l'autre
    public TransitionSet setOrdering(int ordering) {
        // Returns the set for chaining; any value other than 0 or 1 throws before mPlayTogether
        // changes, so the earlier ordering stays.
        if (ordering != 0) {
            if (ordering != 1) {
                throw new AndroidRuntimeException("Invalid parameter for TransitionSet ordering: " + ordering);
            }
            mPlayTogether = false;
        } else {
            mPlayTogether = true;
        }
        return this;
    }

    @Override
    public void capturePropagationValues(TransitionValues values) {
        // Unlike start and end value capture, this goes to every child with no target check.
        int size = mTransitions.size();
        for (int i = 0; i < size; i++) {
            mTransitions.get(i).capturePropagationValues(values);
        }
    }

    @Override
    public void pause(View view) {
        // The set's own state is paused through super first, then each child on the same view;
        // resume follows the same order.
        super.pause(view);
        int size = mTransitions.size();
        for (int i = 0; i < size; i++) {
            mTransitions.get(i).pause(view);
        }
    }

    @Override
    public void captureEndValues(TransitionValues values) {
        // Same filter as captureStartValues. A child that takes both start and end values on the
        // same TransitionValues object is added to mTargetedTransitions once per capture, so twice
        // in all.
        if (isValidTarget(values.view)) {
            for (Transition child : mTransitions) {
                if (child.isValidTarget(values.view)) {
                    child.captureEndValues(values);
                    values.mTargetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public void resume(View view) {
        super.resume(view);
        int size = mTransitions.size();
        for (int i = 0; i < size; i++) {
            mTransitions.get(i).resume(view);
        }
    }

    /**
     * Connects child events to the set: it updates the set's mStarted and mCurrentListeners
     * fields, which belong to the set, so any listener on that set sees the same counts.
     */
    public static class TransitionSetListener extends TransitionListenerAdapter {
        public TransitionSet mTransitionSet;

        public TransitionSetListener(TransitionSet set) {
            mTransitionSet = set;
        }

        @Override
        public void onTransitionStart(Transition transition) {
            TransitionSet set = mTransitionSet;
            // mStarted makes start() run only once per play, on the first child start.
            if (!set.mStarted) {
                set.start();
                mTransitionSet.mStarted = true;
            }
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            TransitionSet set = mTransitionSet;
            // Example with three children: the count goes 3, 2, 1, 0, and only the third end calls
            // end(). The listener removes itself below, so a child that ends again is not counted
            // twice.
            set.mCurrentListeners--;
            // At zero the play is over. mStarted is cleared so the next play notifies again, then
            // end() runs.
            if (set.mCurrentListeners == 0) {
                set.mStarted = false;
                set.end();
            }
            // The listener is removed from each child as it ends.
            transition.removeListener(this);
        }
    }
}
