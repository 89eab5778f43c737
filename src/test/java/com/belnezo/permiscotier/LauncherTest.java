/*
 * Finds the app's launcher activity through the package manager, builds it with Robolectric and
 * draws its window into a PNG. It then walks the view tree to print the visible texts. The walk
 * also fills the list of button texts that the final assertions compare, so the printout and the
 * check come from the same pass. The assertions run only after the image and printout are written,
 * so both exist even when a check fails.
 */
package com.belnezo.permiscotier;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;



import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would: the activity that the manifest's launcher intent names. Writes
 * target/screen.png and prints the texts the screen shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void launcherShowsTheSetupScreenWithItsThreeButtons() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Limiting the intent to this package means only this app's MAIN/LAUNCHER entries can
        // match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one match is required, since two launcher activities would leave the start
        // screen ambiguous.
        assertEquals(1, found.size());
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity.
        Class<? extends Activity> start = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so the decor view
        // is measured and laid out before it is drawn.
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();

        View root = activity.getWindow().getDecorView();
        // The size comes from that layout; a zero width or height would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws and the test fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> buttons = new ArrayList<>();
        System.out.println("Screen of " + start.getSimpleName() + " (target/screen.png):");
        printTexts(root, buttons);

        assertEquals(ConfigMockActivity.class, start);
        assertEquals(List.of("Examen blanc", "Examen blanc avec correction immédiate",
                "Examen blanc VHF avec correction immédiate"), buttons);
    }

    /**
     * Depth-first, in child order. An invisible or gone view skips its whole subtree, and empty
     * texts are skipped. Button extends TextView, so buttons print in brackets and are also
     * collected, in screen order.
     */
    private static void printTexts(View view, List<String> buttons) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            System.out.println((view instanceof Button ? "[" + text + "]" : text));
            if (view instanceof Button) {
                buttons.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), buttons);
            }
        }
    }
}
