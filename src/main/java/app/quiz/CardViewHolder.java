/*
 * Caches the views of one card so that binding a card does not search the view tree again.
 */
package app.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnezo.permiscotier.R;

/**
 * Holds the views of one cell_cards card.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {

    public TextView questionText;
    public ImageView questionImage;
    public ImageView okView;
    public ImageView failView;
    public TextView detailQuestionText;
    public ImageView detailQuestionImage;
    public TextView answerAText;
    public TextView answerBText;
    public TextView answerCText;
    public TextView answerDText;
    public TextView correctAnswerText;
    public TextView explanationText;
    public Button linkButton;

    /**
     * findViewById runs once per holder, when it is created; rebinding reuses the fields. An id
     * absent from the inflated layout leaves its field null.
     */
    public CardViewHolder(View view) {
        super(view);
        questionText = view.findViewById(R.id.textQuestion);
        questionImage = view.findViewById(R.id.imageQuestion);
        okView = view.findViewById(R.id.imageOK);
        failView = view.findViewById(R.id.imageKO);
        detailQuestionText = view.findViewById(R.id.textDetailQuestion);
        detailQuestionImage = view.findViewById(R.id.imageDetailQuestion);
        answerAText = view.findViewById(R.id.textRA);
        answerBText = view.findViewById(R.id.textRB);
        answerCText = view.findViewById(R.id.textRC);
        answerDText = view.findViewById(R.id.textRD);
        correctAnswerText = view.findViewById(R.id.textAnswer);
        explanationText = view.findViewById(R.id.textEx);
        linkButton = view.findViewById(R.id.buttonLink);
    }
}
