package c.s;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

// Description: Class qui hérite de k et permet de combiner plusieurs transitions pour animer une vue
public class q extends k {
    // Nombre de transitions enfants encore en cours
    public int L;
    /**
     * Children in play order; every child added or cloned gets its s field pointing back at this
     * set.
     */
    public ArrayList<k> J = new ArrayList<>();
    // true : les enfants sont joués ensemble, false : l'un après l'autre
    public boolean K = true;
    // true une fois le démarrage notifié
    public boolean M = false;
    // Drapeaux des propriétés à transmettre aux transitions ajoutées
    public int N = 0;

    /**
     * Overridden so the call returns this set, which keeps chained calls on the set.
     */
    @Override
    public k a(k.d_2 listener) {
        super.a(listener);
        return this;
    }

    @Override
    public k b(k.d_2 listener) {
        super.b(listener);
        return this;
    }

    @Override
    public k clone() {
        // The copy gets its own list holding clones of each child, and each clone is re-parented
        // to the copy.
        q copy = (q) super.clone();
        copy.J = new ArrayList<>();
        int size = J.size();
        for (int i = 0; i < size; i++) {
            k child = J.get(i).clone();
            copy.J.add(child);
            child.s = copy;
        }
        return copy;
    }

    @Override
    public k d(View view) {
        // Every child is updated first, then this set's own g.
        for (int i = 0; i < J.size(); i++) {
            J.get(i).d(view);
        }
        g.remove(view);
        return this;
    }

    @Override
    public k a(View view) {
        for (int i = 0; i < J.size(); i++) {
            J.get(i).a(view);
        }
        g.add(view);
        return this;
    }

    @Override
    public k b(long delay) {
        // The delay is kept on the set only; children receive it when a(ViewGroup, ...) runs.
        this.c_4 = delay;
        return this;
    }

    @Override
    public void d() {
        // With no children, e() and a() run at once: the same pair b_2 calls on the first start
        // and on the last end.
        if (J.isEmpty()) {
            e();
            a();
            return;
        }
        q.b_2 listener = new q.b_2(this);
        for (k child : J) {
            child.a(listener);
        }
        // L is set before any child starts, so a child that ends at once still counts down from
        // the full size.
        L = J.size();
        if (!K) {
            // Chaque transition démarre à la fin de la précédente
            for (int i = 1; i < J.size(); i++) {
                // Example with three children: the end of child 0 starts child 1, and the end of
                // child 1 starts child 2. Only child 0 is started directly.
                k previous = J.get(i - 1);
                final k next = J.get(i);
                previous.a(new n() {
                    @Override
                    public void e(k transition) {
                        next.d();
                        // The listener removes itself so it fires only once.
                        transition.b(this);
                    }
                });
            }
            k first = J.get(0);
            if (first != null) {
                first.d();
            }
        } else {
            for (k child : J) {
                child.d();
            }
        }
    }

    public q a(k transition) {
        J.add(transition);
        transition.s = this;
        // A new child inherits the set's duration when that duration is not negative, and each
        // setting whose bit is set in N: 1 interpolator, 4 F, 8 D.
        long duration = this.d;
        if (duration >= 0L) {
            transition.a(duration);
        }
        if ((N & 1) != 0) {
            transition.a(e);
        }
        if ((N & 2) != 0) {
            transition.a((p) null);
        }
        if ((N & 4) != 0) {
            transition.a(F);
        }
        if ((N & 8) != 0) {
            transition.a(D);
        }
        return this;
    }

    @Override
    public void a(ViewGroup group, t startValues, t endValues, ArrayList<s> startList, ArrayList<s> endList) {
        long startDelay = this.c_4;
        int size = J.size();
        for (int i = 0; i < size; i++) {
            k child = J.get(i);
            // The set delay is added to a child's own delay. When children play together, every
            // child gets it; when they play in sequence, only the first does. Example: 100 and 50
            // give 150.
            if (startDelay > 0L && (K || i == 0)) {
                long childDelay = child.c_4;
                if (childDelay > 0L) {
                    child.b(childDelay + startDelay);
                } else {
                    child.b(startDelay);
                }
            }
            child.a(group, startValues, endValues, startList, endList);
        }
    }

    @Override
    public k a(long duration) {
        this.d = duration;
        // A negative duration is stored on the set but never pushed to the children.
        if (this.d >= 0L) {
            ArrayList<k> list = J;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    J.get(i).a(duration);
                }
            }
        }
        return this;
    }

    @Override
    public void a(k.c_2 callback) {
        D = callback;
        N |= 8;
        int size = J.size();
        for (int i = 0; i < size; i++) {
            J.get(i).a(callback);
        }
    }

    @Override
    public k a(TimeInterpolator interpolator) {
        N |= 1;
        ArrayList<k> list = J;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                J.get(i).a(interpolator);
            }
        }
        this.e = interpolator;
        return this;
    }

    @Override
    public void a(f value) {
        // A null value is stored here as k.H, while the children receive the value as given.
        F = value == null ? k.H : value;
        N |= 4;
        if (J != null) {
            for (int i = 0; i < J.size(); i++) {
                J.get(i).a(value);
            }
        }
    }

    public k a(int index) {
        // An out-of-range index gives null instead of throwing.
        if (index >= 0 && index < J.size()) {
            return J.get(index);
        }
        return null;
    }

    @Override
    public String a(String indent) {
        String result = super.a(indent);
        for (int i = 0; i < J.size(); i++) {
            // Each child goes on its own line, indented two more spaces.
            result = result + "\n" + J.get(i).a(indent + "  ");
        }
        return result;
    }

    @Override
    public void a(p value) {
        N |= 2;
        int size = J.size();
        for (int i = 0; i < size; i++) {
            J.get(i).a(value);
        }
    }

    @Override
    public void a(s values) {
        // Children are consulted only when this set's b(values.b) is true; each child whose own b
        // is true fills values and is recorded in values.c.
        if (b(values.b)) {
            for (k child : J) {
                if (child.b(values.b)) {
                    child.a(values);
                    values.c.add(child);
                }
            }
        }
    }

    // 0 : transitions jouées ensemble, 1 : jouées l'une après l'autre
    public q b(int ordering) {
        if (ordering != 0) {
            if (ordering != 1) {
                throw new AndroidRuntimeException("Invalid parameter for TransitionSet ordering: " + ordering);
            }
            K = false;
        } else {
            K = true;
        }
        return this;
    }

    @Override
    public void b(s values) {
        int size = J.size();
        for (int i = 0; i < size; i++) {
            J.get(i).b(values);
        }
    }

    @Override
    public void c(View view) {
        super.c(view);
        int size = J.size();
        for (int i = 0; i < size; i++) {
            J.get(i).c(view);
        }
    }

    @Override
    public void c(s values) {
        if (b(values.b)) {
            for (k child : J) {
                if (child.b(values.b)) {
                    child.c(values);
                    values.c.add(child);
                }
            }
        }
    }

    @Override
    public void e(View view) {
        super.e(view);
        int size = J.size();
        for (int i = 0; i < size; i++) {
            J.get(i).e(view);
        }
    }

    public static class b_2 extends n {
        public q a;

        public b_2(q set) {
            a = set;
        }

        @Override
        public void c(k transition) {
            q set = a;
            // M makes e() run only once per play, on the first child start.
            if (!set.M) {
                set.e();
                a.M = true;
            }
        }

        @Override
        public void e(k transition) {
            q set = a;
            set.L--;
            // At zero the play is over. M is cleared so the next play notifies again, then a()
            // runs.
            if (set.L == 0) {
                set.M = false;
                set.a();
            }
            // The listener is removed from each child as it ends.
            transition.b(this);
        }
    }
}
