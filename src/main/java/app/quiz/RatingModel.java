/*
 * Holds the question table and the state of one quiz run: an iterator over row numbers, the A to D
 * selections for the current question, and per-category counts. nextQuestion advances the
 * iterator, clears the selections and builds a Question from that row. isCorrectAnswer then
 * compares the selected letters with the row's correct answer.
 */
package app.quiz;

import app.util.Strings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RatingModel {

    public String[][] questions;

    public int questionCount;

    public List<Integer> questionIndices;

    public List<String> givenAnswers;

    public List<Integer> correctFlags;

    public String examFlag;

    public Map<String, Integer> categoryCounts;

    public List<String> categoryKeys;

    public Map<String, Boolean> themeChoices;

    public Iterator<Integer> orderIterator;
    /**
     * Starts empty, and orderIterator is built over it, so nextQuestion throws
     * NoSuchElementException until orderIterator is replaced with one over real row numbers.
     */
    public List<Integer> order;

    public Map<String, Boolean> selectedAnswers;

    public int currentQuestionId;

    public int currentIndex;

    public boolean premiumAllowed;

    public boolean themeFilterOn;

    public RatingModel() {
        this.questions = QuestionBank.instance.getQuestions();
        this.questionCount = this.questions.length;
        this.questionIndices = new ArrayList();
        this.givenAnswers = new ArrayList();
        this.correctFlags = new ArrayList();
        this.examFlag = "";
        // Must come after questions and questionCount, which countCategories reads. It must also
        // come before collectCategoryKeys, which then reuses these counts.
        this.categoryCounts = countCategories();
        this.categoryKeys = collectCategoryKeys();
        this.themeChoices = new LinkedHashMap();
        this.order = CollectionsKt.emptyList();
        this.orderIterator = order.iterator();
        this.selectedAnswers = new LinkedHashMap();
    }

    public final Question buildQuestion(int i) {
        // Each row needs at least 13 columns: columns 1 to 8 fill the first eight arguments,
        // column 0 the ninth, then an empty string, columns 9 to 12, and a final empty string.
        Question question = new Question(questions[i][1], questions[i][2], questions[i][3], questions[i][4], questions[i][5], questions[i][6],
                questions[i][7], questions[i][8], questions[i][0], "", questions[i][9], questions[i][10], questions[i][11], questions[i][12], "");
        question.id = "Q" + i;
        return question;
    }

    public final Question nextQuestion() {
        currentQuestionId = (orderIterator.next());
        selectedAnswers.put("A", false);
        selectedAnswers.put("B", false);
        selectedAnswers.put("C", false);
        selectedAnswers.put("D", false);
        return buildQuestion(currentQuestionId);
    }

    // Returns the stored counts if present, otherwise builds a new map keyed by category.
    public final Map<String, Integer> countCategories() {
        int i;
        Map<String, Integer> map = this.categoryCounts;
        // A null or empty map is recounted, so with zero questions every call scans again and
        // returns a new empty map.
        if (map != null && map.size() != 0) {
            return this.categoryCounts;
        }
        Map<String, Integer> counts = new LinkedHashMap();
        int i2 = this.questionCount - 1;
        // Keys keep the order in which categories first appear: X, Y, X in rows 0 to 2 give X=2,
        // Y=1 and later the keys [X, Y].
        if (i2 >= 0) {
            int i3 = 0;
            do {
                String str = buildQuestion(i3).category;
                Integer num = counts.get(str);
                counts.put(str, num != null ? Integer.valueOf(num + 1) : 1);
                i = i3 + 1;
                i3 = i;
            } while (i != i2 + 1);
        }
        return counts;
    }

    public final boolean isCorrectAnswer() {
        // Exact, case-sensitive match: selecting A and C gives "AC", so a stored answer of "CA" or
        // "ac" never counts as correct.
        return Intrinsics.areEqual(summarizeAnswers(), buildQuestion(currentQuestionId).correctAnswer);
    }

    public final void setAnswer(String str, boolean flag) {
        Intrinsics.checkNotNullParameter(str, "question");
        selectedAnswers.put(str, flag);
    }

    public final String summarizeAnswers() {
        // Letters are appended in fixed A, B, C, D order, and entries that are unset or null count
        // as unselected.
        StringBuilder sb = Strings.newBuilder(!Intrinsics.areEqual(selectedAnswers.get("A"), true) ? "" : "A");
        sb.append(!Intrinsics.areEqual(selectedAnswers.get("B"), true) ? "" : "B");
        sb.append(!Intrinsics.areEqual(selectedAnswers.get("C"), true) ? "" : "C");
        sb.append(Intrinsics.areEqual(selectedAnswers.get("D"), true) ? "D" : "");
        return sb.toString();
    }

    public final List<String> collectCategoryKeys() {
        if (categoryKeys != null) {
            return categoryKeys;
        }
        List<String> keys = new ArrayList();
        for (Map.Entry entry : countCategories().entrySet()) {
            keys.add((String) entry.getKey());

        }
        return keys;
    }




}
