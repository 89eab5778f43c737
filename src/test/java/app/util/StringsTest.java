/*
 * Runs the static helpers of app.util.Strings on real platform objects. The helpers cover reading
 * a binder result from a Parcel, building and logging a RemoteException, a null-checked map
 * insert, and several string concatenations. Each expected string is rebuilt from the same parts
 * the helper receives.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import a.c.b.a.f.a.um1;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Xml;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.io.StringReader;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

/** Each helper of app.util.Strings does what its name and comment say. */
@RunWith(RobolectricTestRunner.class)
public class StringsTest {

    @Test
    public void readResultWrapsTheBinderReadFromARealParcel() {
        Binder binder = new Binder();
        Parcel reply = Parcel.obtain();
        reply.writeStrongBinder(binder);
        // Rewinding to position 0 after writing makes readResult read the binder just written
        // rather than past the end.
        reply.setDataPosition(0);
        // A plain Binder with no attached interface comes back wrapped, and asBinder gives back
        // that same binder.
        assertSame(binder, Strings.readResult(reply).asBinder());

        // Once an interface is attached under the IObjectWrapper descriptor, readResult returns
        // that local object itself rather than a wrapper.
        IObjectWrapper local = () -> null;
        Binder owner = new Binder();
        owner.attachInterface(local, "com.google.android.gms.dynamic.IObjectWrapper");
        Parcel second = Parcel.obtain();
        second.writeStrongBinder(owner);
        second.setDataPosition(0);
        assertSame(local, Strings.readResult(second));

        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder((IBinder) null);
        empty.setDataPosition(0);
        assertEquals(null, Strings.readResult(empty));
    }

    @Test
    public void wrapRemoteErrorLogsAndReturnsTheException() {
        IllegalStateException cause = new IllegalStateException("lost");
        // The helper logs the cause under the given tag and returns a non-null exception; the log
        // entry carries the very cause object.
        RemoteException error = Strings.wrapRemoteError("Remote", cause);
        assertTrue(error != null);
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("Remote").get(0);
        assertSame(cause, logged.throwable);
    }

    @Test
    public void putEntryStoresTheEntryOnlyAfterBothChecksPass() {
        LinkedHashMap<String, um1> map = new LinkedHashMap<>();
        um1 value = new um1();
        // Each row gives a first value and the message expected on failure. A null first value
        // fails with the first message; a null checked value fails with the second.
        String[][] firstPairs = {{null, "first"}, {"x", "second"}};
        um1[] checked = {value, null};
        for (int i = 0; i < 2; i++) {
            try {
                Strings.putEntry(firstPairs[i][0], "first", checked[i], "second", map, "key", value);
                fail("check " + i);
            } catch (NullPointerException expected) {
                assertEquals(firstPairs[i][1], expected.getMessage());
            }
        }
        // Neither failing call may leave an entry, so the put happens only after both checks.
        assertTrue(map.isEmpty());
        Strings.putEntry("x", "first", value, "second", map, "key", value);
        assertSame(value, map.get("key"));
    }

    @Test
    public void theConcatenationsJoinTheirPartsInOrder() throws Exception {
        // With a first argument of 16 or 0 the text is unaffected. A negative one throws
        // NegativeArraySizeException, as a StringBuilder does for a negative capacity.
        assertEquals("row3", Strings.concatWithInt(16, "row", 3));
        assertEquals("abc", Strings.concatThree(0, "a", "b", "c"));
        assertEquals("abcd", Strings.newBuilderFour(4, "a", "b", "c", "d").toString());
        assertEquals("ab", Strings.concatPair("a", "b"));
        assertEquals("null", Strings.newBuilder(null).toString());
        assertEquals(6, Strings.lengthWithOffset(null, 2));
        // A null fragment is written as "null" and a real one by its toString, between the two
        // given parts.
        assertEquals("[null]", Strings.concatWithFragment("[", null, "]"));
        Fragment fragment = new Fragment();
        assertEquals("<" + fragment + ">", Strings.concatWithFragment("<", fragment, ">"));
        try {
            Strings.concatWithInt(-1, "row", 3);
            fail("a negative capacity");
        } catch (NegativeArraySizeException expected) {
        }

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // next() moves the parser onto the <a/> tag, so getPositionDescription has a position for
        // the helper to append before the suffix.
        parser.next();
        assertEquals("at: " + parser.getPositionDescription() + "!",
                Strings.appendPosition(parser, new StringBuilder("at: "), "!"));

        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        list.setLayoutManager(layout);
        // Expected: the prefix, a space, the view, then adapter, layout and context each as a
        // named part. The adapter is null because none was set.
        String label = Strings.appendExceptionLabel(list, new StringBuilder("Error"));
        assertEquals("Error " + list + ", adapter:null, layout:" + layout + ", context:" + context, label);
    }
}
