/*
 * Checks the screens that read a played session back from SharedPreferences: statistics by
 * category, cards of the last session, and the won and lost screens. playSession drives an exam
 * through ExamTest's helpers and returns the preferences it wrote. Each test compares what an
 * activity shows with those stored values, so the exam and the activities must agree on key names
 * and formats. bind creates and fills a card holder straight from a RecyclerView adapter, so a
 * test can inspect any position without a layout pass.
 */
package com.belnezo.permiscotier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.CardAdapter;
import app.quiz.CardViewHolder;
import app.quiz.PrefsStore;
import app.quiz.Question;
import app.quiz.RatingModel;
import app.quiz.ResultItem;
import app.quiz.StatItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Statistics by category, the last session and the won / lost screens. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /** Plays a whole session, answering the first question right and leaving the others blank. */
    static SharedPreferences playSession() {
        QuestionnaireActivity exam = ExamTest.startExam(0);
        ExamTest.tap(exam, ExamTest.current(exam).correctAnswer);
        // The tests below expect exactly 40 answered questions, 40 counted answers and 40 cards,
        // so this click count and the session length must agree.
        for (int i = 0; i < 40; i++) {
            exam.getButtonValid().performClick();
        }
        return ExamTest.prefs(exam);
    }

    /**
     * With the raw adapter type, view type 0 is asked for every position; the cast fails if the
     * adapter makes some other holder.
     */
    static CardViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        CardViewHolder holder = (CardViewHolder) adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void statisticsShowOneRowPerCategoryWithItsStoredCounts() {
        SharedPreferences prefs = playSession();
        StatActivity stats = Robolectric.buildActivity(StatActivity.class).setup().get();
        ListView list = stats.findViewById(R.id.listViewStat);
        // Row i must hold category i, so the list adapter has to keep the order that
        // collectCategoryKeys gives.
        List<String> categories = new RatingModel().collectCategoryKeys();
        assertEquals(categories.size(), list.getAdapter().getCount());
        int total = 0;
        for (int i = 0; i < categories.size(); i++) {
            StatItem item = (StatItem) list.getAdapter().getItem(i);
            assertEquals(categories.get(i), item.category);
            // Counts sit under "<category>_OK" and "<category>_NOT_OK", with 0 for a missing key;
            // for example, category X reads X_OK and X_NOT_OK.
            assertEquals(prefs.getInt(item.category + "_OK", 0), item.ok);
            assertEquals(prefs.getInt(item.category + "_NOT_OK", 0), item.notOk);
            total += item.ok + item.notOk;
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertTrue(row.getText().toString().startsWith(item.category));
        }
        // The blank answers are counted too, so the sums over all categories add up to the 40
        // questions.
        assertEquals(40, total);
    }

    @Test
    public void lastSessionShowsOneCardPerSavedQuestion() {
        SharedPreferences prefs = playSession();
        // The two strings are parallel comma-separated lists; an absent key gives "", which splits
        // into one empty element.
        String[] indexes = prefs.getString("SESSION_INDEX", "").split(",");
        String[] corrects = prefs.getString("SESSION_CORRECT", "").split(",");
        StatLastActivity last = Robolectric.buildActivity(StatLastActivity.class).setup().get();
        RecyclerView list = last.findViewById(R.id.recyclerView);
        assertEquals(40, list.getAdapter().getItemCount());
        for (int i = 0; i < 40; i++) {
            Question q = last.results.get(i).question;
            String[] row = ExamTest.BANK[Integer.parseInt(indexes[i])];
            assertEquals(row[1], q.questionText);
            // An empty image column in the bank row becomes "transparent.png" in the question.
            assertEquals(row[8].isEmpty() ? "transparent.png" : row[8], q.imageName);
            CardViewHolder card = bind(list, i);
            // "1" marks a right answer; any other flag shows the fail view.
            boolean ok = corrects[i].equals("1");
            assertEquals(ok ? View.VISIBLE : View.GONE, card.okView.getVisibility());
            assertEquals(ok ? View.GONE : View.VISIBLE, card.failView.getVisibility());
            // The correct answer may hold several letters, and each listed letter turns its answer
            // green. For example, "AD" makes both A and D green, and the others stay black.
            assertEquals(q.correctAnswer.contains("A") ? Color.GREEN : Color.BLACK, card.answerAText.getCurrentTextColor());
            assertEquals(q.correctAnswer.contains("D") ? Color.GREEN : Color.BLACK, card.answerDText.getCurrentTextColor());
            // If the correct answer is "B", the card reads the LWC string followed by ": B".
            assertEquals(last.getString(R.string.LWC) + ": " + q.correctAnswer, card.correctAnswerText.getText().toString());
            // No saved question here carries a link, so every card hides its link button.
            assertEquals(View.GONE, card.linkButton.getVisibility());
        }
        // Confirms that playSession's first, rightly answered question was saved as "1".
        assertEquals("1", corrects[0]);
    }

    @Test
    public void lastSessionShowsNoCardWhenTheSavedListsAreEmptyOrDiffer() {
        // Two cases: both lists empty, and two indexes against a single flag. Each must give zero
        // cards, not a partial list.
        String[][] saved = {{"", ""}, {"12,5", "1"}};
        for (String[] lists : saved) {
            // The probe is built without setup, only to write the preferences before the measured
            // activity reads them on create; commit() writes synchronously, so the values are
            // there in time.
            StatLastActivity probe = Robolectric.buildActivity(StatLastActivity.class).get();
            probe.getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit().putString("SESSION_INDEX", lists[0])
                    .putString("SESSION_CORRECT", lists[1]).commit();
            StatLastActivity last = Robolectric.buildActivity(StatLastActivity.class).setup().get();
            assertEquals(0, ((RecyclerView) last.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
    }

    @Test
    public void aCardsLinkButtonShowsOnlyWithALinkAndOpensIt() {
        // The activity's own adapter is replaced below by one holding two hand-built results, so
        // this test does not depend on any saved session.
        StatLastActivity last = Robolectric.buildActivity(StatLastActivity.class).setup().get();
        RecyclerView list = last.findViewById(R.id.recyclerView);
        Question linked = new RatingModel().buildQuestion(0);
        linked.link = "https://example.org/balisage";
        List<ResultItem> items = new ArrayList<>();
        items.add(new ResultItem(linked, null));
        items.add(new ResultItem(new RatingModel().buildQuestion(1), null));
        list.setAdapter(new CardAdapter(items));
        CardViewHolder card = bind(list, 0);
        assertEquals(View.VISIBLE, card.linkButton.getVisibility());
        card.linkButton.performClick();
        // The click must start a VIEW intent whose data is the question's link string.
        Intent opened = shadowOf(last).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(linked.link, opened.getDataString());
        // The second question never had a link set, so its button is gone.
        assertEquals(View.GONE, bind(list, 1).linkButton.getVisibility());
    }

    @Test
    public void wonAndLostScreensShowTheirTexts() {
        Activity won = Robolectric.buildActivity(YouWonActivity.class).setup().get();
        Activity lost = Robolectric.buildActivity(YouLooseActivity.class).setup().get();
        assertEquals(won.getString(R.string.YW), shownText(won));
        assertEquals(lost.getString(R.string.YL), shownText(lost));
    }

    /**
     * The activity's content view must have a TextView as its first child; otherwise the cast
     * throws.
     */
    static String shownText(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
