/*
 * Feeds a list of answer rows from a shared ArrayList of AnswerItem, showing at most labelCount of
 * them as platform multiple-choice rows. A tap flips the item's checked flag in that same list and
 * redraws, so the caller reads the user's choices straight from its items.
 */
package app.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView

/**
 * Shows the first labelCount answer rows as check rows. A tap toggles the row; unless
 * multipleChoice is set, checking one row unchecks the others.
 */
class AnswerAdapter(
    private val context: Context,
    private val items: ArrayList<AnswerItem>,
    private val multipleChoice: Boolean,
    private val labelCount: Int
) : BaseAdapter() {

    override fun getCount(): Int = minOf(labelCount, items.size)

    override fun getItem(position: Int): AnswerItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as is and cast to CheckedTextView, which is what the inflated
        // layout holds.
        val row = (convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) as CheckedTextView
        val item = items[position]
        row.text = item.text
        row.isChecked = item.checked
        row.setOnClickListener {
            val checked = !item.checked
            // In single choice, checking clears every item first, even those past labelCount,
            // while unchecking clears nothing. Example: with A checked, tapping B gives A off and
            // B on; tapping B again leaves none checked.
            if (checked && !multipleChoice) items.forEach { it.checked = false }
            item.checked = checked
            notifyDataSetChanged()
        }
        return row
    }
}
