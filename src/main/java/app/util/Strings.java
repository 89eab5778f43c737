package app.util;

import a.c.b.a.b.j.j;
import a.c.b.a.f.a.um1;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared helper methods, mostly for building strings.
 */
public class Strings {

    public static int lengthWithOffset(String string,int offset) {


        // A null string becomes "null", so the result is 4 + offset.
        return String.valueOf(string).length() + offset;
    }

    /**
     * Reads the strong binder from the parcel, recycles the parcel and returns the wrapped result.
     */
    public static IObjectWrapper readResult(Parcel reply) {


        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The parcel is recycled here; the caller must not read it afterwards.
        reply.recycle();
        return result;

    }

    /**
     * Returns the exception instead of throwing it, so the caller must throw it.
     */
    public static RemoteException wrapRemoteError(String tag, Throwable error) {

        j.c(tag, error);
        return new RemoteException();

    }

    /**
     * capacity only sets the builder's initial capacity and a negative value throws.
     * concatWithInt(16, "row", 3) gives "row3". The same holds below.
     */
    public static String concatWithInt(int capacity, String name, int position) {

        return new StringBuilder(capacity).append(name).append(position).toString();

    }

    public static String concatThree(int capacity, String first, String second, String third) {

        return new StringBuilder(capacity).append(first).append(second).append(third).toString();

    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder stringbuilder) {

        // The same text as RecyclerView's package-private exceptionLabel(), from public members.
        stringbuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
                + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return stringbuilder.toString();

    }

    public static String concatWithFragment(String left, Fragment right, String suffix) {

        // The fragment is converted with toString, and null becomes "null".
        return left + right + suffix;

    }

    public static String concatPair(String left, String right) {

        return left + right;

    }

    public static String appendPosition(XmlPullParser xmlPullParser, StringBuilder stringbuilder, String s) {

        stringbuilder.append(xmlPullParser.getPositionDescription());
        stringbuilder.append(s);
        return stringbuilder.toString();

    }


    public static StringBuilder newBuilderFour(int capacity, String first, String second, String third, String fourth) {

        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);

    }

    public static StringBuilder newBuilder(String message) {

        // A null message appends "null".
        return new StringBuilder().append(message);

    }

    /**
     * Passes both pairs to j.a, then stores the entry in the map.
     */
    public static void putEntry(
            String checkedKey, String keyMessage, um1 checkedValue, String valueMessage,
            LinkedHashMap linkedHashMap, String key, um1 entryValue) {

        j.a(checkedKey, keyMessage);
        j.a(checkedValue, valueMessage);
        // The entry is stored only if both j.a calls return normally.
        linkedHashMap.put(key, entryValue);

    }

}
