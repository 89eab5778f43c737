/*
 * Tests RatingModel against the real QuestionBank rows. It covers how a row index becomes a
 * Question, how questions are counted per category, and how checked letters are summarized and
 * compared with the correct ones. The summary test finds its row by content and hands the model a
 * one-item order by hand. nextQuestion then loads exactly that row and throws on the following
 * call.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Test;

/** The rules the questionnaire rests on: rows to questions, category counts, answer summary. */
public class RatingModelTest {

    @Test
    public void buildQuestionMapsTheRowColumns() {
        // Columns used: 0 category, 1 text, 6 correct letters, 8 image name. The id is "Q" plus
        // the row index, and the link is empty.
        Question q = new RatingModel().buildQuestion(7);
        String[] row = QuestionBank.questions[7];
        assertEquals("Q7", q.id);
        assertEquals(row[0], q.category);
        assertEquals(row[1], q.questionText);
        assertEquals(row[6], q.correctAnswer);
        assertEquals(row[8], q.imageName);
        assertEquals("", q.link);
    }

    @Test
    public void countCategoriesCountsEveryQuestionOfEachCategoryInBankOrder() {
        RatingModel model = new RatingModel();
        Map<String, Integer> counts = model.countCategories();
        // These numbers pin the bank's contents: 10 categories covering 393 rows.
        // collectCategoryKeys must list the same keys in the map's iteration order.
        assertEquals(10, counts.size());
        assertEquals(Integer.valueOf(81), counts.get("Marques et feux des navires"));
        assertEquals(Integer.valueOf(6), counts.get("Balisage - Region B"));
        assertEquals(393, counts.values().stream().mapToInt(Integer::intValue).sum());
        assertEquals(Arrays.asList(counts.keySet().toArray()), model.collectCategoryKeys());
        assertEquals("Marques et feux des navires", model.collectCategoryKeys().get(0));
    }

    @Test
    public void theSummaryJoinsTheCheckedLettersInOrderAndMustEqualTheCorrectOnes() {
        RatingModel model = new RatingModel();
        int index = 0;
        // Finds the first row whose correct answer is AC; the loop assumes such a row exists.
        while (!QuestionBank.questions[index][6].equals("AC")) {
            index++;
        }
        model.order = Arrays.asList(index);
        model.orderIterator = model.order.iterator();
        model.nextQuestion();
        assertEquals("", model.summarizeAnswers());
        assertFalse(model.isCorrectAnswer());
        // C is checked before A, yet the summary reads AC, so the result follows letter order, not
        // tap order. An extra D then makes the answer wrong.
        model.setAnswer("C", true);
        model.setAnswer("A", true);
        assertEquals("AC", model.summarizeAnswers());
        assertTrue(model.isCorrectAnswer());
        model.setAnswer("D", true);
        assertFalse(model.isCorrectAnswer());
        try {
            model.nextQuestion();
            throw new AssertionError("the order is used up");
        } catch (NoSuchElementException expected) {
        }
    }
}
