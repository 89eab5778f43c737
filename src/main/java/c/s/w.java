package c.s;

import android.os.Build;
import android.view.ViewGroup;

// Description: Classe fournissant des méthodes utilitaires pour ViewGroup
public class w {
    /**
     * Cleared after the first NoSuchMethodError so later calls skip the attempt.
     */
    public static boolean a = true;

    public static void a(ViewGroup group, boolean suppress) {
        // From API 29, suppressLayout is public and is called directly.
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppress);
        } else if (a) {
            // La méthode peut être absente sur les anciennes versions
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                a = false;
            }
        }
    }

    public static v a(ViewGroup group) {
        int sdk = Build.VERSION.SDK_INT;
        return new u(group);
    }
}
