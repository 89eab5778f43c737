/*
 * Rebuilds the last quiz session from two parallel integer lists in preferences: question indexes,
 * and flags where 1 means correct. For each entry it builds an AnswerItem label in history and a
 * ResultItem with the rebuilt question and its asset image in results. onCreate runs loadHistory
 * before it sets up the RecyclerView, so the CardAdapter receives the filled results list.
 */
package com.belnezo.permiscotier;

import app.quiz.AnswerItem;
import app.quiz.CardAdapter;
import app.quiz.PrefsStore;
import app.quiz.Question;
import app.quiz.RatingModel;
import app.quiz.ResultItem;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

// Description: classe d'affichage des stats session précédente
public final class StatLastActivity extends Activity implements AdapterView.OnItemSelectedListener {
    /**
     * Filled by loadHistory with one labelled entry per answered question, in the order they were
     * stored.
     */
    public final ArrayList<AnswerItem> history;
    public RatingModel bank;
    public ArrayList<ResultItem> results;
    /**
     * Stays null when the layout has no recyclerView id; onCreate checks for null before each use.
     */
    public RecyclerView recyclerView;

    // Description: load l'historique des réponses en fonction les préférences
    public final ArrayList loadHistory() {
        try {
            PrefsStore store = new PrefsStore();
            List<Integer> indexes = store.getIntList(this, "SESSION_INDEX");
            List<Integer> corrects = store.getIntList(this, "SESSION_CORRECT");
            // Lists that are empty or of different lengths load nothing, and the method returns an
            // empty history.
            if (indexes.size() != 0 && indexes.size() == corrects.size()) {
                int last = indexes.size() - 1;
                // Always true here, because the size check above guarantees at least one entry.
                if (last >= 0) {
                    int position = 0;
                    int number = 1;

                    // Walks position from 0 to last, with number = position + 1. With three
                    // entries, the labels are Question n°1, n°2 and n°3.
                    while (true) {
                        AnswerItem item;
                        // Only the value 1 counts as correct; any other stored value is shown as
                        // wrong.
                        if (corrects.get(position) == 1) {
                            String index = String.valueOf(indexes.get(position));
                            item = new AnswerItem(index, "Question n°" + number + this.getString(R.string.LSB));
                            item.correct = true;
                        } else {
                            String index = String.valueOf(indexes.get(position));
                            item = new AnswerItem(index, "Question n°" + number + this.getString(R.string.LSW));
                            item.correct = false;
                        }
                        history.add(item);
                        Question question = this.bank.buildQuestion(indexes.get(position));
                        question.result = corrects.get(position) == 1 ? "OK" : "KO";
                        // An empty image name is replaced with transparent.png, so every question
                        // has an asset to open and a drawable to show.
                        if (Intrinsics.areEqual(question.imageName, "")) {
                            question.imageName = "transparent.png";
                        }
                        // Throws an IOException when the asset is missing; the catch passes it
                        // through rethrow unchanged.
                        InputStream stream = this.getAssets().open("images/" + question.imageName);
                        Intrinsics.checkNotNullExpressionValue(stream, "assets.open(\"images/\"+q.IL)");
                        Drawable drawable = Drawable.createFromStream(stream, null);
                        stream.close();
                        // This local points to the same list as the field, so the add below
                        // changes the field's list.
                        ArrayList<ResultItem> results = this.results;
                        Intrinsics.checkNotNullExpressionValue(drawable, "d");
                        results.add(new ResultItem(question, drawable));
                        ++number;
                        if (position == last) {
                            break;
                        }

                        ++position;
                    }
                }
            }

            return history;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Description: Constructor
    public StatLastActivity() {
        history = new ArrayList();
        bank = new RatingModel();
        results = new ArrayList();
    }

    // Description: Method life cycle lors de la création de l'activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stat_last);
        loadHistory();
        recyclerView = findViewById(R.id.recyclerView);
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        if (this.recyclerView != null) {
            // The adapter gets the same results list that loadHistory filled just above.
            this.recyclerView.setAdapter(new CardAdapter(results));
        }

    }

    // Description: Methode appelée lors de la sélection d'un élément
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        String message = "onItemSelected position=" + position + " id=" + id;
        System.out.println(message);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        String message = "An operation is not implemented: " + "not implemented";
        // Throws NotImplementedError whenever it is called.
        throw new NotImplementedError(message);
    }

    // Relance l'exception telle quelle sans avoir à la déclarer
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same unchecked-cast rethrow as in AnswerActivity: the original throwable propagates
        // without being declared.
        throw (T) thrown;
    }
}
