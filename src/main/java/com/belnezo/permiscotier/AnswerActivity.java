package com.belnezo.permiscotier;

import app.quiz.ViewIds;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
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
     * Filled lazily by findCachedView and keyed by view id.
     */
    public HashMap viewCache;
    public String link;
    // Description: Méthode qui récupère une vue depuis le cache, sinon la vue est cherchée puis mise dans le cache et sera utilisée lors du prochain appel pour récupérer cette vue
    public View findCachedView(int _id) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }

        // A null lookup result is stored too. A null entry reads as a miss, so a missing id is
        // looked up again on every call.
        View view = (View)viewCache.get(Integer.valueOf(_id));
        if(view == null) {
            view = findViewById(_id);
            viewCache.put(Integer.valueOf(_id), view);
        }

        return view;
    }

    public AnswerActivity() {
        // An empty link means there is no documentation link, and onCreate then hides buttonDoc.
        link = "";
    }

    public final String getLink() {
        return link;
    }

    // Description: Renvoie le résultat puis ferme l'activity donnée
    public static final void sendResultAndFinishOf(AnswerActivity activity) {
        activity.sendResultAndFinish();
    }

    public final void sendResultAndFinish() {
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra("some_key", "String data");
        // -1 is RESULT_OK. The back key in onKeyDown sends the same result.
        setResult(-1, intent);
        finish();
    }
    // Description: Method life cycle lors de la création de l'activity
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The catch rethrows everything unchanged. This lets checked exceptions from assets.open
        // leave onCreate without being declared.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_answer);
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            Bundle extras = intent.getExtras();
            TextView question = (TextView)findCachedView(ViewIds.editTextQuestion);
            // Missing extras end onCreate with an exception before any view is filled.
            if (extras == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            question.setText(extras.getString("Q"));
            TextView ra = (TextView)findCachedView(ViewIds.textRA);
            Intrinsics.checkNotNullExpressionValue(ra, "textRA");
            ra.setText("");
            // Each option starts with blank text and a white background (-1). An empty option text
            // keeps both.
            int color = -1;
            String result;
            if (!Intrinsics.areEqual(extras.getString("RA"), "")) {
                result = extras.getString("R");
                // Green (-16711936) when extra R passes the check for this letter; otherwise red
                // (-65536) when extra RU does; otherwise white stays. The same rule repeats for B,
                // C and D.
                if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("A", "1"), 0, true) : null) != null) {
                    color = -16711936;
                } else {
                    result = extras.getString("RU");
                    if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("A", "1"), 0, true) : null) != null) {
                        color = -65536;
                    }
                }
                ra = (TextView)findCachedView(ViewIds.textRA);
                Intrinsics.checkNotNullExpressionValue(ra, "textRA");
                ra.setText("A - " + extras.getString("RA"));
            }
            ((TextView)findCachedView(ViewIds.textRA)).setBackgroundColor(color);
            TextView rb = (TextView)findCachedView(ViewIds.textRB);
            Intrinsics.checkNotNullExpressionValue(rb, "textRB");
            rb.setText("");
            color = -1;
            if (!Intrinsics.areEqual(extras.getString("RB"), "")) {
                result = extras.getString("R");
                if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("B", "1"), 0, true) : null) != null) {
                    color = -16711936;
                } else {
                    result = extras.getString("RU");
                    if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("B", "1"), 0, true) : null) != null) {
                        color = -65536;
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
            color = -1;
            if (!Intrinsics.areEqual(extras.getString("RC"), "")) {
                result = extras.getString("R");
                if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("C", "1"), 0, true) : null) != null) {
                    color = -16711936;
                } else {
                    result = extras.getString("RU");
                    if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("C", "1"), 0, true) : null) != null) {
                        color = -65536;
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
            color = -1;
            if (!Intrinsics.areEqual(extras.getString("RD"), "")) {
                result = extras.getString("R");
                if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("D", "1"), 0, true) : null) != null) {
                    color = -16711936;
                } else {
                    result = extras.getString("RU");
                    if ((result != null ? StringsKt.findAnyOf(result, CollectionsKt.listOf("D", "1"), 0, true) : null) != null) {
                        color = -65536;
                    }
                }
                rd = (TextView)findCachedView(ViewIds.textRD);
                Intrinsics.checkNotNullExpressionValue(rd, "textRD");
                rd.setText("D - " + extras.getString("RD"));
            }
            ((TextView)findCachedView(ViewIds.textRD)).setBackgroundColor(color);
            TextView ans = (TextView)findCachedView(ViewIds.textAnswer);
            Intrinsics.checkNotNullExpressionValue(ans, "textAnswer");
            // Html.fromHtml shows extra R in bold after the LWC label.
            ans.setText(Html.fromHtml(getString(R.string.LWC) + ": <strong>" + extras.getString("R") + "</strong>"));
            TextView ex = (TextView)findCachedView(ViewIds.textEx);
            Intrinsics.checkNotNullExpressionValue(ex, "textEx");
            ex.setText(Html.fromHtml(extras.getString("EX")));
            // A null LINK becomes "". An empty link hides buttonDoc (8 is GONE); any other value
            // shows it (0 is VISIBLE).
            String exnul = extras.getString("LINK");
            if(exnul != null)
            {
                String exnul2 = extras.getString("LINK");
                if(exnul2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                link = exnul2;
            } else
            {
                link = "";
            }
            String exx = link;
            if(Intrinsics.areEqual(exx, ""))
            {
                Button bdoc = (Button)findCachedView(ViewIds.buttonDoc);
                Intrinsics.checkNotNullExpressionValue(bdoc, "buttonDoc");
                bdoc.setVisibility(8);
            } else
            {
                Button bdoc = (Button)findCachedView(ViewIds.buttonDoc);
                Intrinsics.checkNotNullExpressionValue(bdoc, "buttonDoc");
                bdoc.setVisibility(0);
            }
            String image = extras.getString("IL");
            // An IL value is loaded from assets as images/<IL> and shown. An empty IL hides the
            // image view.
            if (!Intrinsics.areEqual(image, "")) {
                AssetManager assets = getAssets();
                if (image == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                InputStream img = assets.open("images/" + image);
                Intrinsics.checkNotNullExpressionValue(img, "assets.open(\"images/\"+image!!)");
                Drawable d = Drawable.createFromStream(img, null);
                img.close();
                ((ImageView)findCachedView(ViewIds.imageViewQuestion)).setImageDrawable(d);
                ImageView img_view = (ImageView)findCachedView(ViewIds.imageViewQuestion);
                Intrinsics.checkNotNullExpressionValue(img_view, "imageViewQuestion");
                img_view.setVisibility(0);
            } else {
                ImageView img_view = (ImageView)findCachedView(ViewIds.imageViewQuestion);
                Intrinsics.checkNotNullExpressionValue(img_view, "imageViewQuestion");
                img_view.setVisibility(8);
            }
            Button ndoc = (Button)findCachedView(ViewIds.buttonDoc);
            AnswerActivity$a listener = new AnswerActivity$a(0, this);
            ndoc.setOnClickListener(((android.view.View.OnClickListener) (listener)));
            Button neq = (Button)findCachedView(ViewIds.buttonNextQuestion);
            listener = new AnswerActivity$a(1, this);
            neq.setOnClickListener(((android.view.View.OnClickListener) (listener)));
            Button berr = (Button)findCachedView(ViewIds.buttonSendError);
            listener = new AnswerActivity$a(2, this);
            berr.setOnClickListener(((android.view.View.OnClickListener) (listener)));
        } catch (Throwable thrown) {
            // The return type of rethrow lets this line read as a throw, so the compiler sees that
            // onCreate ends here.
            throw rethrow(thrown);
        }
    }
    // Description: Method qui gère la touche retour : renvoie un résultat puis ferme l'activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK. Returning true consumes the key, so only this result and finish()
        // apply.
        if(keyCode == 4) {
            Intent intent = new Intent();
            intent.putExtra("some_key", "String data");
            setResult(-1, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    // Relance l'exception telle quelle sans avoir à la déclarer
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
