/*
 * Checks how PrefsStore reads the shared preferences file named by PrefsStore.PREFS_NAME. Keys
 * never written read as null or as an empty list. An int written through the store reads back.
 * Comma-joined strings written straight into the file come back as integer lists.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored values read back as the activities read them. */
@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void unsetValuesReadAsNullAndSavedListsReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore store = new PrefsStore();
        assertNull(store.getInt(context, "Météo_OK"));
        assertNull(store.getBoolean(context, "filtre_on"));
        assertEquals(Collections.emptyList(), store.getIntList(context, "SESSION_INDEX"));

        // Zero is stored on purpose: it must read back as 0, which is not the null that an unset
        // key gives.
        store.putInt(context, "Météo_OK", 0);
        assertEquals(Integer.valueOf(0), store.getInt(context, "Météo_OK"));
        // Raw strings are written past the store, so parsing is tested on the stored format
        // itself. commit makes them visible before the next read, and the empty string must parse
        // to an empty list.
        context.getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit().putString("SESSION_INDEX", "12,5,30")
                .putString("SESSION_CORRECT", "").commit();
        assertEquals(Arrays.asList(12, 5, 30), store.getIntList(context, "SESSION_INDEX"));
        assertEquals(Collections.emptyList(), store.getIntList(context, "SESSION_CORRECT"));
    }
}
