/*
 * Keeps every stored value of the app in one private preferences file, opened anew on each call.
 * Reads tell a missing key apart from a stored false or 0 by returning null, and lists are stored
 * as comma-joined text. All writes use commit(), which writes synchronously before returning.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the app's preferences file, the one the activities open by name.
 */
public class PrefsStore {

    /**
     * The file name shared with the activities; changing it would leave values saved earlier in
     * the old file.
     */
    public static final String PREFS_NAME = "com.belnezo.com.belnezo.permiscotier.prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or null when nothing is stored under name. */
    public final Boolean getBoolean(Context context, String name) {
        SharedPreferences prefs = prefs(context);
        return prefs.contains(name) ? prefs.getBoolean(name, false) : null;
    }

    /** The stored value, or null when nothing is stored under name. */
    public final Integer getInt(Context context, String name) {
        SharedPreferences prefs = prefs(context);
        return prefs.contains(name) ? prefs.getInt(name, 0) : null;
    }

    public final void putInt(Context context, String name, int value) {
        prefs(context).edit().putInt(name, value).commit();
    }

    public final void putLong(Context context, String name, long value) {
        prefs(context).edit().putLong(name, value).commit();
    }

    /**
     * Stores the answers of the session, the letters joined by commas, where the questionnaire
     * saves them (SESSION_ANSWER); "" clears them.
     */
    public final void saveString(Context context, String value) {
        prefs(context).edit().putString("SESSION_ANSWER", value).commit();
    }

    /**
     * Reads a list that the questionnaire saved as numbers joined by commas, such as "12,5,30". A
     * missing or empty value gives an empty list.
     */
    public final List<Integer> getIntList(Context context, String name) {
        List<Integer> values = new ArrayList<>();
        String joined = prefs(context).getString(name, "");
        if (!joined.isEmpty()) {
            // Java's split drops trailing empty pieces, so "12,5," gives [12, 5]. An inner empty
            // or non-numeric piece, as in "12,,5", makes Integer.valueOf throw
            // NumberFormatException.
            for (String value : joined.split(",")) {
                values.add(Integer.valueOf(value));
            }
        }
        return values;
    }

    /**
     * When true, the questionnaire shows each question's correct letters after its text: a check
     * aid for whoever writes the bank, off in the app.
     */
    public final boolean showQuestionNumber() {
        return false;
    }
}
