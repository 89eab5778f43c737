/*
 * Handles the rate dialog's buttons, with the button index fixed when the listener is built. Each
 * action runs through the RateDialog it was given, and the which argument is ignored.
 */
package app.quiz;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The rate dialog's buttons: 0 opens the store page, 1 reminds later, 2 stops the prompts.
 */
public final class RateButtonListener implements DialogInterface.OnClickListener {

    public final int button;

    public final RateDialog dialog;

    public final Context context;

    public RateButtonListener(int button, RateDialog dialog, Context context) {
        this.button = button;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (button == 0) {
            dialog.openStorePage(context);
        } else if (button == 1) {
            dialog.scheduleRateReminder(context);
        } else {
            // 2, and any other value, stores 1 under "rate_disable".
            dialog.putInt(context, "rate_disable", 1);
        }
    }
}
