/*
 * With a negative listener, calls it with which=1 and leaves the dialog open, so that listener
 * must dismiss it; without one, just dismisses.
 */
package app.webview;

import android.view.View;

public class NegativeButtonListener implements View.OnClickListener {
    public final AlertDialogWrapper.AlertBuilder builder;
    public NegativeButtonListener(AlertDialogWrapper.AlertBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(builder.dialog, 1);
        } else {
            builder.dialog.dismiss();
        }
    }
}
