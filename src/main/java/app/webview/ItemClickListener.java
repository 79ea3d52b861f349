/*
 * On a list tap, dismisses the dialog and then passes the tapped position as which to the
 * builder's itemListener, if one is set.
 */
package app.webview;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialogWrapper.AlertBuilder builder;
    public ItemClickListener(AlertDialogWrapper.AlertBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissal happens even when no itemListener is set.
        builder.dialog.dismiss();
        if (builder.itemListener != null) {
            builder.itemListener.onClick(builder.dialog, position);
        }
    }
}
