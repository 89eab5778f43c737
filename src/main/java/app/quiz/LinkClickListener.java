/*
 * Opens a link in whatever app handles ACTION_VIEW, using the card's context to start it.
 */
package app.quiz;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Ref;

/**
 * Opens the card's link, which the holder f carries in its field b.
 */
public final class LinkClickListener implements View.OnClickListener {

    public final CardViewHolder holder;

    /**
     * A mutable Kotlin box: element is read at click time, so a value set after the listener was
     * built is the one opened.
     */
    public final Ref.ObjectRef<String> link;

    public LinkClickListener(CardViewHolder holder, Ref.ObjectRef<String> link) {
        this.holder = holder;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        holder.itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.element)));
    }
}
