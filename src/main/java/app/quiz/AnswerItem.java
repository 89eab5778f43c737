/*
 * Holds one answer row's mutable state; the constructor fills id and text, while checked and
 * correct start false.
 */
package app.quiz;

/**
 * One row of a list of answers: its id, its text, whether the user checked it and whether it was
 * right.
 */
public final class AnswerItem {

    public String id;

    public String text;

    public boolean checked;

    public boolean correct;

    public AnswerItem(String id, String text) {
        this.id = id;
        this.text = text;
    }
}
