// Stand-in for a Play services binder interface (an object wrapper) under its obfuscated name, with
// a_3.a turning a binder into it. Play services can't be had here.
package a.c.b.a.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    String DESCRIPTOR = "a.c.b.a.c.a_2";

    final class a_3 {

        private a_3() {
        }

        /** The local object that the binder holds, or a wrapper that hands the binder back. */
        public static a_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return () -> binder;
        }
    }
}
