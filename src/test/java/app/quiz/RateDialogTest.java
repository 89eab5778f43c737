/*
 * Shows each of RateDialog's three dialogs on a freshly set-up activity. shown checks the dialog's
 * title, message and three button labels, and click taps one button. Each test then looks at the
 * intent that was started or at the keys left in the shared preferences. setUp runs before every
 * test, so no test sees another's activity or stored values.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.belnezo.permiscotier.ConfigMockActivity;
import com.belnezo.permiscotier.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rate, feedback and question dialogs, shown on the app's setup screen. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    Activity activity;
    RateDialog dialogs;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ConfigMockActivity.class).setup().get();
        dialogs = new RateDialog();
        prefs = activity.getSharedPreferences(PrefsStore.PREFS_NAME, 0);
    }

    /**
     * Takes the most recent dialog and asserts it is showing with the given resource texts.
     * Buttons are checked in positive, neutral, negative order. A label id of 0 means that
     * button's text must be empty, so a dialog with only two buttons is still checked on all
     * three.
     */
    AlertDialog shown(int title, int message, int positive, int neutral, int negative) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
        int[] labels = {positive, neutral, negative};
        for (int i = 0; i < 3; i++) {
            String label = labels[i] == 0 ? "" : activity.getString(labels[i]);
            assertEquals(label, dialog.getButton(buttons[i]).getText().toString());
        }
        return dialog;
    }

    /** Taps the button; the dialog hands the tap on through the main looper. */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Without idling the main looper the posted handler would not yet have run, and asserts
        // made after click would see the state from before the tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateDialogOpensTheStorePageRemindsLaterOrStopsAsking() {
        dialogs.showRateDialog(activity);
        click(shown(R.string.LRE, R.string.LREM, R.string.LRY, R.string.LRN, R.string.LRL),
                DialogInterface.BUTTON_POSITIVE);
        // The positive button must start a view intent aimed at the app's store page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.belnezo.permiscotier", store.getDataString());

        // Non-default values are planted first, so the neutral button is seen to reset the launch
        // count to 1 and the disable flag to 0 rather than merely leaving them alone.
        prefs.edit().putInt("rate_launches", 7).putInt("rate_disable", 1).commit();
        dialogs.showRateDialog(activity);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(prefs.contains("rate_day"));
        assertEquals(1, prefs.getInt("rate_launches", 0));
        assertEquals(0, prefs.getInt("rate_disable", 1));
        // The reminder time is returned and also stored under rate_day. It must lie two days
        // (172,800,000 ms) ahead, within a one-minute tolerance for the test's own running time.
        long remindAt = dialogs.scheduleRateReminder(activity);
        assertEquals(remindAt, prefs.getLong("rate_day", 0));
        assertEquals(2 * 24 * 60 * 60 * 1000L, remindAt - System.currentTimeMillis(), 60_000);

        dialogs.showRateDialog(activity);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, prefs.getInt("rate_disable", 0));
    }

    @Test
    public void feedbackDialogLeadsToTheRateDialogOrCloses() {
        dialogs.showFeedbackDialog(activity);
        AlertDialog feedback = shown(R.string.app_name_short, R.string.LRH, R.string.LRVG, R.string.LRG, R.string.LRTI);
        // Positive leads on to the rate dialog, with its own texts, and it must be a new dialog
        // object rather than the feedback one.
        click(feedback, DialogInterface.BUTTON_POSITIVE);
        AlertDialog rate = shown(R.string.LRE, R.string.LREM, R.string.LRY, R.string.LRN, R.string.LRL);
        assertNotSame(feedback, rate);

        dialogs.showFeedbackDialog(activity);
        feedback = ShadowAlertDialog.getLatestAlertDialog();
        // Neutral only closes the dialog: no rate_disable key is written, whereas the negative
        // button below sets it to 1.
        click(feedback, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(feedback.isShowing());
        assertFalse(prefs.contains("rate_disable"));

        dialogs.showFeedbackDialog(activity);
        feedback = ShadowAlertDialog.getLatestAlertDialog();
        click(feedback, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(feedback.isShowing());
        assertEquals(1, prefs.getInt("rate_disable", 0));
    }

    @Test
    public void questionDialogGoesOnOrResetsTheSession() {
        // question_courante starts out as a string. The negative button must replace it with the
        // int 0 and set SESSION_ANSWER to an empty string, while positive leaves both untouched.
        // The question dialog has no neutral button, hence the 0 label.
        prefs.edit().putString("question_courante", "Q12").putString("SESSION_ANSWER", "A,BC").commit();
        dialogs.showQuestionDialog(activity);
        AlertDialog question = shown(R.string.LRI, R.string.LRIM, R.string.LROK, 0, R.string.LRSE);
        click(question, DialogInterface.BUTTON_POSITIVE);
        assertFalse(question.isShowing());
        assertEquals("Q12", prefs.getString("question_courante", null));

        dialogs.showQuestionDialog(activity);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, prefs.getInt("question_courante", -1));
        assertEquals("", prefs.getString("SESSION_ANSWER", null));
    }
}
