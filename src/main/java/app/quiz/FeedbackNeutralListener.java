/*
 * Closes the dialog it is attached to; it holds no state, so the single INSTANCE serves every
 * dialog.
 */
package app.quiz;

import android.content.DialogInterface;

/**
 * The feedback dialog's neutral button: closes the dialog.
 */
public final class FeedbackNeutralListener implements DialogInterface.OnClickListener {

    public static final FeedbackNeutralListener INSTANCE = new FeedbackNeutralListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
