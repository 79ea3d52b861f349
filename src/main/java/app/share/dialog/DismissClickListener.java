/*
 * Listener for the cancel button; dismiss runs the slide-out animation before the fragment is
 * removed.
 */
package app.share.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final ShareDialog dialog;

    public DismissClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
