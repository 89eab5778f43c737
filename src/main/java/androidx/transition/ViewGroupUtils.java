/*
 * Wraps two ViewGroup operations: suppressing layout passes and getting an overlay. suppressLayout
 * calls the method directly from API 29. On older versions it tries the same call and, if the
 * method is missing, records that in sTryHiddenSuppressLayout so later calls do nothing.
 * getOverlay returns a new ViewGroupOverlayApi18 wrapper on each call.
 */
package androidx.transition;

import android.os.Build;
import android.view.ViewGroup;

// Description: Classe fournissant des méthodes utilitaires pour ViewGroup
public class ViewGroupUtils {
    /**
     * Cleared after the first NoSuchMethodError so later calls skip the attempt.
     */
    public static boolean sTryHiddenSuppressLayout = true;

    public static void suppressLayout(ViewGroup group, boolean suppress) {
        // From API 29, suppressLayout is public and is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            group.suppressLayout(suppress);
        } else if (sTryHiddenSuppressLayout) {
            // La méthode peut être absente sur les anciennes versions
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                sTryHiddenSuppressLayout = false;
            }
        }
    }

    public static ViewGroupOverlayImpl getOverlay(ViewGroup group) {
        return new ViewGroupOverlayApi18(group);
    }
}
