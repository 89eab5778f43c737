/*
 * Shows one answered question built from the launching Intent's extras: the question text, up to
 * four options A to D, the correct answer, an HTML explanation, an optional asset image and an
 * optional documentation button. An option is coloured green when extra R matches its letter, red
 * when only extra RU matches it, and white otherwise. Views are fetched through findCachedView,
 * which fills viewCache on first use. sendResultAndFinish and the back key both return RESULT_OK
 * with the same extra and close the activity. Any exception thrown in onCreate propagates
 * unchanged through rethrow.
 */
package com.belnezo.permiscotier;

import app.quiz.ViewIds;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.InputStream;
import java.util.HashMap;

// Description: Activity affichant le détail d'une question et le résultat
public final class AnswerActivity extends Activity {
    /**
     * Created lazily by findCachedView; maps a boxed view id to the View found for it.
     */
    public HashMap viewCache;
    /**
     * Starts as "" and is then set from the LINK extra in onCreate, with null stored as "".
     */
    public String link;
    // Description: Méthode qui récupère une vue depuis le cache, sinon la vue est cherchée puis mise dans le cache et sera utilisée lors du prochain appel pour récupérer cette vue
    public View findCachedView(int _id) {
        // The map is created on the first lookup, so the constructor does not allocate it.
        if(viewCache == null) {
            viewCache = new HashMap();
        }

        // A stored null looks the same as a miss, so an id with no view is searched again on every
        // call.
        View view = (View)viewCache.get(_id);
        if(view == null) {
            view = findViewById(_id);
            viewCache.put(_id, view);
        }

        return view;
    }

    public AnswerActivity() {
        link = "";
    }

    public final String getLink() {
        return link;
    }

    // Description: Renvoie le résultat puis ferme l'activity donnée
    public static final void sendResultAndFinishOf(AnswerActivity activity) {
        // Static entry point that delegates to the instance method for the given activity.
        activity.sendResultAndFinish();
    }

    public final void sendResultAndFinish() {
        Intent intent = new Intent();
        // The key and value are fixed, so every caller gets the same result payload.
        intent.putExtra("some_key", "String data");
        // The back key in onKeyDown sends the same result.
        setResult(RESULT_OK, intent);
        finish();
    }
    // Description: Method life cycle lors de la création de l'activity
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // assets.open throws a checked IOException; the catch passes every Throwable to rethrow,
        // so onCreate needs no throws clause and the original exception reaches the caller.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_answer);
            Intent intent = getIntent();
            // Throws at once if getIntent() returned null, before any view is touched.
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            Bundle extras = intent.getExtras();
            TextView question = (TextView)findCachedView(ViewIds.editTextQuestion);
            // Without extras nothing can be shown, so this throws a NullPointerException before
            // the question text is set.
            if (extras == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            question.setText(extras.getString("Q"));
            TextView ra = (TextView)findCachedView(ViewIds.textRA);
            Intrinsics.checkNotNullExpressionValue(ra, "textRA");
            // Cleared first, so an option with empty text shows nothing, even if the layout gave
            // it default text.
            ra.setText("");
            // Each option starts with blank text and a white background. An empty option text keeps
            // both.
            int color = Color.WHITE;
            String result;
            // A missing RA extra is null, which is not equal to "", so that case still enters the
            // block.
            if (!Intrinsics.areEqual(extras.getString("RA"), "")) {
                result = extras.getString("R");
                // Green when extra R passes the check for this letter; otherwise red when extra RU
                // does; otherwise white stays. The same rule repeats for B, C and D.
                if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("A", "1"), 0, true) : null) != null) {
                    color = Color.GREEN;
                } else {
                    result = extras.getString("RU");
                    if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("A", "1"), 0, true) : null) != null) {
                        color = Color.RED;
                    }
                }
                // Looks the view up again; the cache returns the same instance fetched above.
                ra = (TextView)findCachedView(ViewIds.textRA);
                Intrinsics.checkNotNullExpressionValue(ra, "textRA");
                ra.setText("A - " + extras.getString("RA"));
            }
            ((TextView)findCachedView(ViewIds.textRA)).setBackgroundColor(color);
            TextView rb = (TextView)findCachedView(ViewIds.textRB);
            Intrinsics.checkNotNullExpressionValue(rb, "textRB");
            rb.setText("");
            color = Color.WHITE;
            // Same rule as option A, applied to letter B and extra RB.
            if (!Intrinsics.areEqual(extras.getString("RB"), "")) {
                result = extras.getString("R");
                if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("B", "1"), 0, true) : null) != null) {
                    color = Color.GREEN;
                } else {
                    result = extras.getString("RU");
                    if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("B", "1"), 0, true) : null) != null) {
                        color = Color.RED;
                    }
                }
                rb = (TextView)findCachedView(ViewIds.textRB);
                Intrinsics.checkNotNullExpressionValue(rb, "textRB");
                rb.setText("B - " + extras.getString("RB"));
            }
            ((TextView)findCachedView(ViewIds.textRB)).setBackgroundColor(color);
            TextView rc = (TextView)findCachedView(ViewIds.textRC);
            Intrinsics.checkNotNullExpressionValue(rc, "textRC");
            rc.setText("");
            color = Color.WHITE;
            // Same rule, applied to letter C and extra RC.
            if (!Intrinsics.areEqual(extras.getString("RC"), "")) {
                result = extras.getString("R");
                if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("C", "1"), 0, true) : null) != null) {
                    color = Color.GREEN;
                } else {
                    result = extras.getString("RU");
                    if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("C", "1"), 0, true) : null) != null) {
                        color = Color.RED;
                    }
                }
                rc = (TextView)findCachedView(ViewIds.textRC);
                Intrinsics.checkNotNullExpressionValue(rc, "textRC");
                rc.setText("C - " + extras.getString("RC"));
            }
            ((TextView)findCachedView(ViewIds.textRC)).setBackgroundColor(color);
            TextView rd = (TextView)findCachedView(ViewIds.textRD);
            Intrinsics.checkNotNullExpressionValue(rd, "textRD");
            rd.setText("");
            color = Color.WHITE;
            // Same rule, applied to letter D and extra RD.
            if (!Intrinsics.areEqual(extras.getString("RD"), "")) {
                result = extras.getString("R");
                if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("D", "1"), 0, true) : null) != null) {
                    color = Color.GREEN;
                } else {
                    result = extras.getString("RU");
                    if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("D", "1"), 0, true) : null) != null) {
                        color = Color.RED;
                    }
                }
                rd = (TextView)findCachedView(ViewIds.textRD);
                Intrinsics.checkNotNullExpressionValue(rd, "textRD");
                rd.setText("D - " + extras.getString("RD"));
            }
            ((TextView)findCachedView(ViewIds.textRD)).setBackgroundColor(color);
            TextView ans = (TextView)findCachedView(ViewIds.textAnswer);
            Intrinsics.checkNotNullExpressionValue(ans, "textAnswer");
            // Joins the LWC string resource with R in bold and renders the result as HTML. A null
            // R appears as the text "null".
            ans.setText(Html.fromHtml(getString(R.string.LWC) + ": <strong>" + extras.getString("R") + "</strong>"));
            TextView ex = (TextView)findCachedView(ViewIds.textEx);
            Intrinsics.checkNotNullExpressionValue(ex, "textEx");
            // EX is rendered as HTML, so its tags format the explanation instead of being shown as
            // text.
            ex.setText(Html.fromHtml(extras.getString("EX")));
            // A null LINK becomes "". An empty link hides buttonDoc; any other value shows it.
            String linkExtra = extras.getString("LINK");
            if(linkExtra != null)
            {
                link = linkExtra;
            } else
            {
                link = "";
            }
            if(Intrinsics.areEqual(link, ""))
            {
                Button bdoc = (Button)findCachedView(ViewIds.buttonDoc);
                Intrinsics.checkNotNullExpressionValue(bdoc, "buttonDoc");
                bdoc.setVisibility(View.GONE);
            } else
            {
                Button bdoc = (Button)findCachedView(ViewIds.buttonDoc);
                Intrinsics.checkNotNullExpressionValue(bdoc, "buttonDoc");
                bdoc.setVisibility(View.VISIBLE);
            }
            // IL names a file under the assets folder images/. An empty value hides the image
            // view.
            String image = extras.getString("IL");
            // A null IL is not equal to "", so it takes this branch and fails at the null check
            // below.
            if (!Intrinsics.areEqual(image, "")) {
                AssetManager assets = getAssets();
                if (image == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Throws an IOException when no asset has that name; the outer catch passes it
                // through rethrow.
                InputStream img = assets.open("images/" + image);
                Intrinsics.checkNotNullExpressionValue(img, "assets.open(\"images/\"+image!!)");
                Drawable d = Drawable.createFromStream(img, null);
                // The stream is closed only after createFromStream has read it.
                img.close();
                ((ImageView)findCachedView(ViewIds.imageViewQuestion)).setImageDrawable(d);
                ImageView img_view = (ImageView)findCachedView(ViewIds.imageViewQuestion);
                Intrinsics.checkNotNullExpressionValue(img_view, "imageViewQuestion");
                img_view.setVisibility(View.VISIBLE);
            } else {
                ImageView img_view = (ImageView)findCachedView(ViewIds.imageViewQuestion);
                Intrinsics.checkNotNullExpressionValue(img_view, "imageViewQuestion");
                img_view.setVisibility(View.GONE);
            }
            Button ndoc = (Button)findCachedView(ViewIds.buttonDoc);
            // The three buttons each get their own listener on this activity, told apart by the
            // codes 0, 1 and 2.
            AnswerButtonListener listener = new AnswerButtonListener(0, this);
            ndoc.setOnClickListener(listener);
            Button neq = (Button)findCachedView(ViewIds.buttonNextQuestion);
            listener = new AnswerButtonListener(1, this);
            neq.setOnClickListener(listener);
            Button berr = (Button)findCachedView(ViewIds.buttonSendError);
            listener = new AnswerButtonListener(2, this);
            berr.setOnClickListener(listener);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    // Description: Method qui gère la touche retour : renvoie un résultat puis ferme l'activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so only this result and finish() apply.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("some_key", "String data");
            setResult(RESULT_OK, intent);
            finish();
            return true;
        } else {
            // Keys other than back keep the platform's default handling.
            return super.onKeyDown(keyCode, event);
        }

    }

    // Relance l'exception telle quelle sans avoir à la déclarer
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased, so the cast is never checked and the original throwable is thrown
        // as is. The RuntimeException return type lets callers write "throw rethrow(t)", so the
        // compiler sees that the path ends there.
        throw (T) thrown;
    }
}
