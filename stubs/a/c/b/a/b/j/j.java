// Stand-in for a Play services helper under its obfuscated name: a precondition check and an
// error log. Play services can't be had here.
package a.c.b.a.b.j;

import android.util.Log;

public final class j {

    private j() {
    }

    /** Returns reference, or throws NullPointerException with the message when it is null. */
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Logs the error under the tag. */
    public static void c(String tag, Throwable error) {
        Log.e(tag, "remote call failed", error);
    }
}
