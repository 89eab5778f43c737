/*
 * Carries one question as public mutable strings, set in the constructor's parameter order. Every
 * parameter is a String, so a swapped argument compiles without error. id is not a constructor
 * parameter and stays null until assigned.
 */
package app.quiz;

/**
 * One question of the bank, as RatingModel.buildQuestion maps a row: the texts, the correct
 * letters, the explanation and the image file, then the category and the row's flags.
 */
public final class Question {

    public String questionText;

    public String answerA;

    public String answerB;

    public String answerC;

    public String answerD;

    /** The correct letters in A–D order, such as "AC". */
    public String correctAnswer;

    /** HTML text shown once the question is answered. */
    public String explanation;

    /** File name under assets/images, or "" for none. */
    public String imageName;

    public String category;

    /** "OK" or "KO" once the question has been answered in a session. */
    public String result;

    /** "p" for a premium question. */
    public String premium;

    /** "e" for an exam question. */
    public String exam;

    public String backgroundImage;

    public String tag;

    /** Address of the documentation, or "" for none. */
    public String link;

    /** "Q" and the row index in the bank. */
    public String id;

    public Question(String questionText, String answerA, String answerB, String answerC, String answerD,
            String correctAnswer, String explanation, String imageName, String category, String result,
            String premium, String exam, String backgroundImage, String tag, String link) {
        this.questionText = questionText;
        this.answerA = answerA;
        this.answerB = answerB;
        this.answerC = answerC;
        this.answerD = answerD;
        this.correctAnswer = correctAnswer;
        this.explanation = explanation;
        this.imageName = imageName;
        this.category = category;
        this.result = result;
        this.premium = premium;
        this.exam = exam;
        this.backgroundImage = backgroundImage;
        this.tag = tag;
        this.link = link;
    }
}
