/*
 * Feeds AlertBuilder.items to the dialog's ListView, one inflated TextView per row, centred when
 * centerItems is set.
 */
package app.webview;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarotix.arith.R;

public class ItemAdapter extends BaseAdapter {
    public final AlertDialogWrapper.AlertBuilder builder;
    public ItemAdapter(AlertDialogWrapper.AlertBuilder builder) {
        this.builder = builder;
    }

    @Override
    public int getCount() {
        // build() installs this adapter only for a non-empty items array, so items is non-null
        // when reached that way.
        return builder.items.length;
    }

    @Override
    public Object getItem(int position) {
        return builder.items[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, matching the which value that itemListener receives.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each row inflates a new view.
        final TextView textView = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_alert_dialog_text_item_layout, null);
        if (builder.centerItems) {
            textView.setGravity(Gravity.CENTER);
        }
        textView.setText(builder.items[position]);
        return textView;
    }
}
