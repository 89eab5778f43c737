/*
 * Pairs a question with its already loaded image for one result card.
 */
package app.quiz;

import android.graphics.drawable.Drawable;

/**
 * A question of the last session with its loaded image, for one card.
 */
public final class ResultItem {

    public Question question;

    public Drawable image;

    public ResultItem(Question question, Drawable image) {
        this.question = question;
        this.image = image;
    }
}
