/*
 * Always dismisses the dialog first, then calls the positive listener, if any, with which=0.
 */
package app.webview;

import android.view.View;

public class PositiveButtonListener implements View.OnClickListener {
    public final AlertDialogWrapper.AlertBuilder builder;
    public PositiveButtonListener(AlertDialogWrapper.AlertBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dialog.dismiss();
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(builder.dialog, 0);
        }
    }
}
