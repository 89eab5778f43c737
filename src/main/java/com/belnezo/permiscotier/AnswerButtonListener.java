/*
 * Handles the answer detail screen's buttons, with the button index fixed when the listener is
 * built. Each action goes through the activity it was given.
 */
package com.belnezo.permiscotier;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

// Description: Boutons du détail d'une réponse : 0 ouvre la documentation, 1 question suivante, 2 signale une erreur
public final class AnswerButtonListener implements View.OnClickListener {

    public final int button;

    public final AnswerActivity activity;

    public AnswerButtonListener(int button, AnswerActivity activity) {
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (button == 0) {
            // The address comes from the activity's getLink() and is parsed as a URI when clicked.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getLink())));
        } else if (button == 1) {
            AnswerActivity.sendResultAndFinishOf(activity);
        } else {
            // The report names the question and its correct letters, for the user to send.
            Bundle extras = activity.getIntent().getExtras();
            Intent report = new Intent(Intent.ACTION_SEND);
            report.setType("text/plain");
            report.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.error_subject));
            report.putExtra(Intent.EXTRA_TEXT, extras.getString("Q") + "\n" + activity.getString(R.string.LWC)
                    + ": " + extras.getString("R"));
            activity.startActivity(Intent.createChooser(report, activity.getString(R.string.buttonSendError)));
        }
    }
}
