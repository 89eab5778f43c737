/*
 * Formats each category's counts into a plain one-line text row.
 */
package app.quiz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belnezo.permiscotier.R;

import java.util.List;

/**
 * Shows one row per category: its name, then its right and wrong answer counts.
 */
public final class StatAdapter extends ArrayAdapter<StatItem> {

    public StatAdapter(Context context, List<StatItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The simple_list_item_1 layout given to super makes each row a single TextView, recycled
        // by super.getView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        StatItem item = getItem(position);
        // The stat_row string receives three arguments in this order: category name, right count,
        // wrong count.
        row.setText(getContext().getString(R.string.stat_row, item.category, item.ok, item.notOk));
        return row;
    }
}
