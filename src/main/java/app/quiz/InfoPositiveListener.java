/*
 * Closes the dialog it is attached to and does nothing more. It holds no state, so the single
 * INSTANCE is shared, and which is ignored.
 */
package app.quiz;

import android.content.DialogInterface;

/**
 * The question dialog's positive button: closes the dialog and goes on where the user stopped.
 */
public final class InfoPositiveListener implements DialogInterface.OnClickListener {

    public static final InfoPositiveListener INSTANCE = new InfoPositiveListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
