/*
 * Walks the mock-exam flow from the setup screen. Each of its three buttons stores a mode in the
 * shared preferences and starts QuestionnaireActivity. That activity draws a session from
 * QuestionBank and records each answer. When a wrong answer is validated with the check mode on,
 * it opens AnswerActivity, and the result sent back moves the questionnaire on. The helpers start
 * that chain, tap answer rows through the list adapter and read private fields, so assertions see
 * the state the screens keep. Only rows whose column 10 is "e" are expected in a normal draw.
 */
package com.belnezo.permiscotier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.quiz.PrefsStore;
import app.quiz.Question;
import app.quiz.QuestionBank;
import app.quiz.RatingModel;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Mock-exam setup, questionnaire and answer detail, as the launcher leads to them. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * Used both as a category name in column 0 and as a preference key that the VHF button sets to
     * true.
     */
    static final String VHF = "CRR Radio VHF ASN";
    static final String[][] BANK = QuestionBank.questions;

    /** Starts the launcher, taps the setup button of that index and opens the questionnaire it starts. */
    static QuestionnaireActivity startExam(int button) {
        ConfigMockActivity setup = Robolectric.buildActivity(ConfigMockActivity.class).setup().get();
        int[] ids = {R.id.buttonMock, R.id.buttonMockPerf, R.id.buttonMockPerfVHF};
        setup.findViewById(ids[button]).performClick();
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(QuestionnaireActivity.class, next).setup().get();
    }

    static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences(PrefsStore.PREFS_NAME, 0);
    }

    /**
     * getDeclaredField looks only at the owner's exact class, so a field declared in a superclass
     * is not found; any reflection failure fails the test.
     */
    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the answer rows of the given letters, as a user does. */
    static void tap(QuestionnaireActivity activity, String letters) {
        ListView list = activity.getListViewAnswers();
        ListAdapter adapter = list.getAdapter();
        for (char letter : letters.toCharArray()) {
            // The row index is the letter's offset from A, so "AC" taps rows 0 and 2.
            adapter.getView(letter - 'A', null, list).performClick();
        }
    }

    static Question current(QuestionnaireActivity activity) {
        return (Question) field(activity, "questionnaire");
    }

    @Test
    public void eachSetupButtonStoresItsModeAndOpensFortyDistinctExamQuestions() {
        // Expected filtre_on and checkUserAnswer per button: neither for the plain mock, only the
        // check for Perf, both for Perf VHF. Each getBoolean default is the opposite of the
        // expected value, so a missing key fails.
        boolean[][] modes = {{false, false}, {false, true}, {true, true}};
        for (int button = 0; button < 3; button++) {
            QuestionnaireActivity exam = startExam(button);
            SharedPreferences prefs = prefs(exam);
            assertEquals(40, prefs.getInt("nombre_question_pref", 0));
            assertEquals(modes[button][0], prefs.getBoolean("filtre_on", !modes[button][0]));
            assertEquals(modes[button][1], prefs.getBoolean("checkUserAnswer", !modes[button][1]));
            List<Integer> drawn = ((RatingModel) field(exam, "session")).questionIndices;
            // A set of 40 proves there are no duplicates, since any repeat would shrink it.
            assertEquals(40, new HashSet<>(drawn).size());
            for (int index : drawn) {
                assertEquals("e", BANK[index][10]);
            }
            assertEquals(40, ((ProgressBar) exam.findViewById(R.id.progressBarQuestionNumber)).getMax());
        }
    }

    @Test
    public void aCountBeyondTheExamRowsOrTheBankDrawsEachQuestionOnce() {
        ConfigMockActivity setup = Robolectric.buildActivity(ConfigMockActivity.class).setup().get();
        setup.findViewById(R.id.buttonMock).performClick();
        Intent next = shadowOf(setup).getNextStartedActivity();
        // The count is raised after the click but before the questionnaire is built, so it is read
        // at creation. One more than the bank holds must yield every row once, including rows not
        // marked "e".
        prefs(setup).edit().putInt("nombre_question_pref", BANK.length + 1).commit();
        QuestionnaireActivity exam = Robolectric.buildActivity(QuestionnaireActivity.class, next).setup().get();
        List<Integer> drawn = ((RatingModel) field(exam, "session")).questionIndices;
        assertEquals(BANK.length, new HashSet<>(drawn).size());
        assertEquals(BANK.length, ((ProgressBar) exam.findViewById(R.id.progressBarQuestionNumber)).getMax());
    }

    @Test
    public void vhfFilterDrawsEveryVhfExamQuestionFirstThenDropsTheFilter() {
        QuestionnaireActivity exam = startExam(2);
        SharedPreferences prefs = prefs(exam);
        assertTrue(prefs.getBoolean(VHF, false));
        assertFalse(prefs.getBoolean("Météo", true));
        List<Integer> drawn = ((RatingModel) field(exam, "session")).questionIndices;
        // Counts the VHF rows marked "e". The first that many drawn indices must all be VHF. A
        // second category in the set shows the session fills up from other categories once those
        // rows are used.
        int vhfExam = 0;
        for (String[] row : BANK) {
            vhfExam += row[0].equals(VHF) && row[10].equals("e") ? 1 : 0;
        }
        for (int i = 0; i < vhfExam; i++) {
            assertEquals(VHF, BANK[drawn.get(i)][0]);
        }
        Set<String> categories = new HashSet<>();
        for (int index : drawn) {
            categories.add(BANK[index][0]);
        }
        assertTrue(categories.size() > 1);
    }

    @Test
    public void playingASessionRecordsEachAnswerAndOpensTheLastSession() {
        QuestionnaireActivity exam = startExam(0);
        SharedPreferences prefs = prefs(exam);
        TextView question = exam.findViewById(R.id.editTextQuestion);
        ImageView image = exam.findViewById(R.id.imageViewQuestion);
        ListAdapter rows = exam.getListViewAnswers().getAdapter();
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            Question q = current(exam);
            assertEquals(q.questionText, question.getText().toString());
            // Rows C and D show "letter - text" only when that answer exists, and the image is
            // hidden when the row has no image name.
            assertEquals(q.answerC.isEmpty() ? "" : "C - " + q.answerC, ((TextView) rows.getView(2, null, null)).getText().toString());
            assertEquals(q.answerD.isEmpty() ? "" : "D - " + q.answerD, ((TextView) rows.getView(3, null, null)).getText().toString());
            assertEquals(q.imageName.isEmpty() ? View.GONE : View.VISIBLE, image.getVisibility());
            if (!q.imageName.isEmpty()) {
                assertNotNull(image.getDrawable());
            }
            // Each validation adds exactly one to the counter named category plus _OK or _NOT_OK.
            String key = q.category + (i % 2 == 0 ? "_OK" : "_NOT_OK");
            int before = prefs.getInt(key, 0);
            // Even questions are answered right, odd ones left blank, which counts as wrong.
            if (i % 2 == 0) {
                tap(exam, q.correctAnswer);
            }
            // Builds the expected SESSION_ANSWER: letters per question, comma-joined, with an
            // empty slot for a blank answer. For example, "AC", blank, "B" gives "AC,,B".
            letters.append(i == 0 ? "" : ",").append(i % 2 == 0 ? q.correctAnswer : "");
            exam.getButtonValid().performClick();
            assertEquals(before + 1, prefs.getInt(key, 0));
        }
        // One flag per question, in the order asked: 1 for right, 0 for wrong.
        String[] flags = prefs.getString("SESSION_CORRECT", "").split(",");
        assertEquals(40, flags.length);
        assertEquals("1", flags[0]);
        assertEquals("0", flags[1]);
        assertEquals(letters.toString(), prefs.getString("SESSION_ANSWER", null));
        assertEquals(40, prefs.getString("SESSION_INDEX", "").split(",").length);
        // After the last validation the questionnaire toasts, starts the last-session screen and
        // finishes itself.
        assertEquals(exam.getString(R.string.YL), ShadowToast.getTextOfLatestToast());
        assertEquals(StatLastActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exam.isFinishing());
    }

    @Test
    public void aQuestionWithSeveralLettersCanBeAnsweredRightAndDeselectClearsTheRows() {
        QuestionnaireActivity exam = startExam(0);
        RatingModel session = (RatingModel) field(exam, "session");
        int index = 0;
        while (!BANK[index][6].equals("AC")) {
            index++;
        }
        // Setting currentQuestionId swaps in the AC row without redrawing the session. The
        // recorded flag of 1 then shows validation judged against that row.
        session.currentQuestionId = index;
        ListAdapter rows = exam.getListViewAnswers().getAdapter();
        // Wrong letters are tapped first so Deselect has something to clear.
        tap(exam, "BD");
        exam.getButtonDeselect().performClick();
        for (int row = 0; row < 4; row++) {
            assertFalse(((Checkable) rows.getView(row, null, null)).isChecked());
        }
        tap(exam, "AC");
        assertTrue(((Checkable) rows.getView(0, null, null)).isChecked());
        assertTrue(((Checkable) rows.getView(2, null, null)).isChecked());
        exam.getButtonValid().performClick();
        assertEquals("AC", session.givenAnswers.get(0));
        assertEquals(Integer.valueOf(1), session.correctFlags.get(0));
    }

    @Test
    public void withTheCheckOnAWrongAnswerOpensItsDetailAndNextGoesOn() {
        QuestionnaireActivity exam = startExam(1);
        Question q = current(exam);
        // Picks a letter that is surely wrong: B when the correct letters include A, otherwise A.
        String wrong = q.correctAnswer.contains("A") ? "B" : "A";
        tap(exam, wrong);
        exam.getButtonValid().performClick();
        assertEquals(exam.getString(R.string.LMI), ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(exam).getNextStartedActivityForResult().intent;
        assertEquals(AnswerActivity.class.getName(), detail.getComponent().getClassName());

        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, detail).setup().get();
        assertEquals(q.questionText, ((TextView) answer.findViewById(R.id.editTextQuestion)).getText().toString());
        int[] rows = {R.id.textRA, R.id.textRB, R.id.textRC, R.id.textRD};
        for (int row = 0; row < 4; row++) {
            String letter = String.valueOf((char) ('A' + row));
            int color = ((ColorDrawable) answer.findViewById(rows[row]).getBackground()).getColor();
            String text = new String[] {q.answerA, q.answerB, q.answerC, q.answerD}[row];
            // An empty answer row expects 0xFFFFFFFF first, whatever the letter. Otherwise correct
            // letters expect 0xFF00FF00, the wrongly chosen one 0xFFFF0000, and the rest
            // 0xFFFFFFFF.
            int expected = text.isEmpty() ? 0xFFFFFFFF : q.correctAnswer.contains(letter) ? 0xFF00FF00
                    : wrong.equals(letter) ? 0xFFFF0000 : 0xFFFFFFFF;
            assertEquals(letter, expected, color);
        }
        // Questions built from the bank carry an empty link, so the documentation button stays
        // hidden.
        assertEquals(View.GONE, answer.findViewById(R.id.buttonDoc).getVisibility());
        answer.findViewById(R.id.buttonNextQuestion).performClick();
        assertTrue(answer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());

        // The questionnaire goes on with the result that comes back.
        shadowOf(exam).receiveResult(detail, Activity.RESULT_OK, shadowOf(answer).getResultIntent());
        // Progress 2 means the questionnaire moved to its second question once the result arrived.
        assertEquals(2, ((ProgressBar) exam.findViewById(R.id.progressBarQuestionNumber)).getProgress());

        // A second detail screen is left with the back key and must still end with RESULT_OK.
        AnswerActivity back = Robolectric.buildActivity(AnswerActivity.class, detail).setup().get();
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
        // A detail screen that ends with no result data goes on too.
        shadowOf(exam).receiveResult(detail, Activity.RESULT_CANCELED, null);
        assertEquals(3, ((ProgressBar) exam.findViewById(R.id.progressBarQuestionNumber)).getProgress());

        // A right answer toasts and goes straight on.
        tap(exam, current(exam).correctAnswer);
        exam.getButtonValid().performClick();
        assertEquals(exam.getString(R.string.LMC), ShadowToast.getTextOfLatestToast());
        assertEquals(4, ((ProgressBar) exam.findViewById(R.id.progressBarQuestionNumber)).getProgress());
    }

    @Test
    public void answerDetailOpensItsDocumentationLinkAndSendsAnErrorReport() {
        // R and RU differ, so this detail shows a wrong answer. Empty RD and IL leave the fourth
        // row blank and the image hidden, and a non-empty LINK shows the documentation button.
        Intent detail = new Intent().putExtra("Q", "Un navire portant une boule noire est").putExtra("RA", "Un chalutier")
                .putExtra("RB", "Un pilote").putExtra("RC", "Au mouillage").putExtra("RD", "").putExtra("R", "C")
                .putExtra("RU", "A").putExtra("EX", "<b>Au mouillage</b>").putExtra("IL", "").putExtra("LINK", "https://example.org/feux");
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, detail).setup().get();
        assertEquals(View.GONE, answer.findViewById(R.id.imageViewQuestion).getVisibility());
        assertEquals("", ((TextView) answer.findViewById(R.id.textRD)).getText().toString());
        // The explanation arrives as HTML, and the view shows only its text.
        assertEquals("Au mouillage", ((TextView) answer.findViewById(R.id.textEx)).getText().toString());
        View doc = answer.findViewById(R.id.buttonDoc);
        assertEquals(View.VISIBLE, doc.getVisibility());
        doc.performClick();
        Intent opened = shadowOf(answer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/feux", opened.getDataString());

        answer.findViewById(R.id.buttonSendError).performClick();
        // The send intent is wrapped in a chooser, so the report is read from its EXTRA_INTENT
        // extra.
        Intent report = shadowOf(answer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, report.getAction());
        // The report text starts with the question and a newline and ends with the correct letter
        // after a colon.
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).startsWith("Un navire portant une boule noire est\n"));
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).endsWith(": C"));
    }
}
