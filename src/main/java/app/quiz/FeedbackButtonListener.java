/*
 * Handles the feedback dialog's buttons, with the button index fixed when the listener is built.
 * The which argument is ignored.
 */
package app.quiz;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The feedback dialog's buttons: 0, the user likes the app, leads to the rate dialog; 1 stops the
 * prompts.
 */
public final class FeedbackButtonListener implements DialogInterface.OnClickListener {

    public final int button;

    public final RateDialog dialog;

    public final Context context;

    public FeedbackButtonListener(int button, RateDialog dialog, Context context) {
        this.button = button;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (button == 0) {
            dialog.showRateDialog(context);
        } else {
            // Any button other than 0 stores 1 under "rate_disable" through the rate dialog's
            // putInt.
            dialog.putInt(context, "rate_disable", 1);
        }
    }
}
