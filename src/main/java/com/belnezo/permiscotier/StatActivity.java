/*
 * Builds one StatItem per category from correct and incorrect counts kept in preferences, and
 * lists them with a StatAdapter. Category names come from RatingModel.collectCategoryKeys. The
 * counts are read through PrefsStore under two keys per category, and onCreate attaches the
 * adapter only when at least one item exists.
 */
package com.belnezo.permiscotier;

import app.quiz.PrefsStore;
import app.quiz.RatingModel;
import app.quiz.StatAdapter;
import app.quiz.StatItem;
import app.quiz.ViewIds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

// Description: Classe d'affichage des statistiques
public final class StatActivity extends Activity {
    /**
     * Created in the constructor and filled by buildStats, which appends to it and returns this
     * same list.
     */
    public final ArrayList<StatItem> statItems;
    /**
     * Holds the list that buildStats returns, which is the same object as statItems.
     */
    public ArrayList<StatItem> stats;
    public RatingModel bank;
    public StatAdapter adapter;
    public HashMap viewCache;

    public View findCachedView(int _id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(_id);
        if (view == null) {
            view = findViewById(_id);
            viewCache.put(_id, view);
        }

        return view;
    }
    // Description: Build les statistiques correspondant au prefs
    public final ArrayList buildStats() {
        for (String category : bank.collectCategoryKeys()) {
            PrefsStore store = new PrefsStore();
            // For a category "X", the keys are "X_NOT_OK" and "X_OK". A missing value comes back
            // as null and counts as 0.
            Integer notOk = store.getInt(this, category + "_NOT_OK");
            if (notOk == null) {
                notOk = 0;
            }

            Integer ok = store.getInt(this, category + "_OK");
            if (ok == null) {
                ok = 0;
            }

            StatItem item = new StatItem(category, ok, notOk);
            statItems.add(item);
        }
        // Entries are appended, never replaced, so a second call would add a second full set.
        return statItems;
    }

    public StatActivity() {
        statItems = new ArrayList();
        bank = new RatingModel();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stat);
        stats = buildStats();
        // buildStats returns the final field set in the constructor, so it cannot be null here.
        if (stats == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // With no categories, no adapter is set and the list view stays empty.
        if (!stats.isEmpty()) {
            if (stats == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            adapter = new StatAdapter(this, stats);
            ListView listView = (ListView) findCachedView(ViewIds.listViewStat);
            Intrinsics.checkNotNullExpressionValue(listView, "listViewStat");
            listView.setAdapter(adapter);
        }
    }
}
