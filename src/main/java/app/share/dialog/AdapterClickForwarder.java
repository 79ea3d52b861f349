/*
 * Passes item clicks to the adapter's clickListener. The listener is read at click time, so one
 * set after binding still works, and a null listener ignores the click.
 */
package app.share.dialog;

import android.view.View;

public class AdapterClickForwarder implements View.OnClickListener {

    public final ShareDialog.ShareAdapter adapter;

    public AdapterClickForwarder(ShareDialog.ShareAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onClick(v);
        }
    }
}
