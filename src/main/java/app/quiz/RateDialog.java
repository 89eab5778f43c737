/*
 * Shows three AlertDialogs whose buttons pass the user's choice to listener objects, opens the
 * app's own store page through a market URI, and records when the next rate prompt is due.
 * scheduleRateReminder stores a future epoch time, resets the launch counter to one and the
 * disable flag to zero. The question dialog's negative button instead resets "question_courante"
 * and saves an empty string.
 */
package app.quiz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.belnezo.permiscotier.R;

import app.util.Strings;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the rate, feedback and question dialogs and schedules the next rate prompt, storing state
 * through the inherited putInt, putLong and saveString.
 */
public final class RateDialog extends PrefsStore {

    /**
     * Read only when scheduleRateReminder runs, so a new value takes effect from the next call.
     */
    public int daysUntilPrompt = 2;

    public int launchThreshold = 3;

    public final void showRateDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog.Builder message = new AlertDialog.Builder(context).setMessage(R.string.LREM);
        message.setTitle(R.string.LRE);
        // All three buttons share one listener class and are told apart by the first argument, 0,
        // 1 or 2, passed along with this store and the context.
        message.setPositiveButton(R.string.LRY, new RateButtonListener(0, this, context));
        message.setNeutralButton(R.string.LRN, new RateButtonListener(1, this, context));
        message.setNegativeButton(R.string.LRL, new RateButtonListener(2, this, context));
        AlertDialog dialog = message.create();
        if (dialog != null) {
            dialog.show();
        }
    }

    public final void openStorePage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            StringBuilder url = Strings.newBuilder("market://details?id=");
            // getPackageInfo declares the checked NameNotFoundException, which the catch passes on
            // unchanged.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(pInfo, "context.getPackageManage…o(context.packageName, 0)");
            String packageName = pInfo.packageName;
            Intrinsics.checkNotNullExpressionValue(packageName, "pInfo.packageName");
            String finalUrl = url.append(packageName).toString();

            // If no activity handles the market scheme, startActivity throws at runtime, and the
            // catch passes that on as well.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(finalUrl)));
        } catch (Throwable th) {
            // Written as a throw so the compiler sees this branch end. sneakyThrow throws the
            // original exception itself, so callers get the real type, not a wrapper.
            throw sneakyThrow(th);
        }
    }

    public final void showFeedbackDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog.Builder message = new AlertDialog.Builder(context).setMessage(R.string.LRH);
        message.setTitle(R.string.app_name_short);
        // Positive and negative use FeedbackButtonListener with indices 0 and 1; the neutral
        // button uses a shared singleton listener.
        message.setPositiveButton(R.string.LRVG, new FeedbackButtonListener(0, this, context));
        message.setNeutralButton(R.string.LRG, FeedbackNeutralListener.INSTANCE);
        message.setNegativeButton(R.string.LRTI, new FeedbackButtonListener(1, this, context));
        AlertDialog dialog = message.create();
        if (dialog != null) {
            dialog.show();
        }
    }

    public final long scheduleRateReminder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The time is in epoch milliseconds; with the default of 2 days the offset is
        // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, computed in long arithmetic.
        long time = new Date().getTime() + daysUntilPrompt * 24L * 60 * 60 * 1000;
        putLong(context, "rate_day", time);
        putInt(context, "rate_launches", 1);
        putInt(context, "rate_disable", 0);
        return time;
    }

    public final void showQuestionDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog.Builder message = new AlertDialog.Builder(context).setMessage(R.string.LRIM);
        message.setTitle(R.string.LRI);
        message.setPositiveButton(R.string.LROK, InfoPositiveListener.INSTANCE);
        message.setNegativeButton(R.string.LRSE, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // RateDialog.this is needed because plain this here is the anonymous listener;
                // context is captured from the effectively final method parameter.
                RateDialog.this.putInt(context, "question_courante", 0);
                RateDialog.this.saveString(context, "");
            }
        });
        AlertDialog dialog = message.create();
        if (dialog != null) {
            dialog.show();
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so no cast runs and the given
        // Throwable is thrown as is.
        throw (T) thrown;
    }

}
