/*
 * Binds each ResultItem into a cards cell: question text and image (shown twice), an OK or fail
 * marker, the four answers coloured by correctness, the correct answer in bold, the explanation
 * and an optional link button. onCreateViewHolder inflates the cell and wraps it in a
 * CardViewHolder, which onBindViewHolder casts back and fills from the item at the given position.
 */
package app.quiz;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belnezo.permiscotier.R;

import app.util.Strings;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class CardAdapter extends RecyclerView.Adapter {

    /**
     * Public and held by reference; getItemCount reads its size on every call.
     */
    public List<ResultItem> items;

    public CardAdapter(List<ResultItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only CardViewHolder instances arrive here, because onCreateViewHolder creates nothing
        // else; any other holder type would throw ClassCastException.
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(cardViewHolder, "myViewHolder");
        ResultItem resultItem = this.items.get(position);
        Intrinsics.checkNotNullParameter(resultItem, "myObject");
        cardViewHolder.questionText.setText(resultItem.question.questionText);
        cardViewHolder.questionImage.setImageDrawable(resultItem.image);
        // Any result other than exactly "OK", null included, shows the fail view. Both branches
        // set both views because RecyclerView reuses holders, and a reused cell would otherwise
        // keep the previous item's visibility.
        if (Intrinsics.areEqual(resultItem.question.result, "OK")) {
            cardViewHolder.okView.setVisibility(View.VISIBLE);
            cardViewHolder.failView.setVisibility(View.GONE);
        } else {
            cardViewHolder.okView.setVisibility(View.GONE);
            cardViewHolder.failView.setVisibility(View.VISIBLE);
        }
        cardViewHolder.detailQuestionText.setText(resultItem.question.questionText);
        cardViewHolder.detailQuestionImage.setImageDrawable(resultItem.image);
        // Case-insensitive search of correctAnswer for the letter or "1". With "ac", answers A and
        // C turn green and B and D stay black, while any "1" in correctAnswer turns all four
        // green.
        int colorA = StringsKt.findAnyOf(resultItem.question.correctAnswer, CollectionsKt.listOf("A", "1"), 0, true) != null
                ? Color.GREEN : Color.BLACK;
        StringBuilder sb = Strings.newBuilder("A - ");
        sb.append(resultItem.question.answerA);
        cardViewHolder.answerAText.setText(sb.toString());
        cardViewHolder.answerAText.setTextColor(colorA);
        int colorB = StringsKt.findAnyOf(resultItem.question.correctAnswer, CollectionsKt.listOf("B", "1"), 0, true) != null
                ? Color.GREEN : Color.BLACK;
        StringBuilder sb2 = Strings.newBuilder("B - ");
        sb2.append(resultItem.question.answerB);
        cardViewHolder.answerBText.setText(sb2.toString());
        cardViewHolder.answerBText.setTextColor(colorB);
        int colorC = StringsKt.findAnyOf(resultItem.question.correctAnswer, CollectionsKt.listOf("C", "1"), 0, true) != null
                ? Color.GREEN : Color.BLACK;
        StringBuilder sb3 = Strings.newBuilder("C - ");
        sb3.append(resultItem.question.answerC);
        cardViewHolder.answerCText.setText(sb3.toString());
        cardViewHolder.answerCText.setTextColor(colorC);
        int colorD = StringsKt.findAnyOf(resultItem.question.correctAnswer, CollectionsKt.listOf("D", "1"), 0, true) != null
                ? Color.GREEN : Color.BLACK;
        StringBuilder sb4 = Strings.newBuilder("D - ");
        sb4.append(resultItem.question.answerD);
        cardViewHolder.answerDText.setText(sb4.toString());
        cardViewHolder.answerDText.setTextColor(colorD);
        String string = cardViewHolder.itemView.getResources().getString(R.string.LWC);
        // The localised label and the correct answer are joined into markup, so only the answer
        // renders bold.
        cardViewHolder.correctAnswerText.setText(Html.fromHtml(string + ": <strong>" + resultItem.question.correctAnswer + "</strong>"));
        cardViewHolder.explanationText.setText(Html.fromHtml(resultItem.question.explanation));
        // The link is put in a Ref.ObjectRef, which is handed to the click listener together with
        // the holder.
        Ref.ObjectRef<String> link = new Ref.ObjectRef<>();
        link.element = resultItem.question.link;
        // Only the empty string hides the button; a null link fails this equality, so the button
        // stays visible and gets a listener.
        if (Intrinsics.areEqual(link.element, "")) {
            cardViewHolder.linkButton.setVisibility(View.GONE);
        } else {
            cardViewHolder.linkButton.setVisibility(View.VISIBLE);
            cardViewHolder.linkButton.setOnClickListener(new LinkClickListener(cardViewHolder, link));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView adds the item view to itself during layout.
        return new CardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_cards, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


}
