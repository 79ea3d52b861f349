/*
 * Builds and shows a custom alert dialog. AlertBuilder collects title, message, buttons and list
 * items, and build() inflates the layout, reveals only the parts that were set, and wires the
 * listener classes, which read the builder's dialog and listener fields at click time. Those
 * fields must be set before build(), and build() must run before any listener fires. Width is 80%
 * of the shorter screen side.
 */
package app.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotix.arith.R;

public class AlertDialogWrapper {
    public Dialog dialog;
    public AlertDialogWrapper(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Does nothing when the dialog is null.
     */
    public void show() {
        if (dialog!=null){
            dialog.show();
        }
    }

    /**
     * Fields without setters, such as fallbackText, items, centerItems and the key, cancel and
     * dismiss listeners, are assigned directly before build().
     */
    public static class AlertBuilder {
        public Context context;
        /**
         * Assigned by build(); the button and item listeners dismiss and report through it.
         */
        public Dialog dialog;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        /**
         * Takes the first free button slot at build time: positive if empty, else negative if
         * empty, else it is not shown.
         */
        public CharSequence fallbackText;
        public DialogInterface.OnClickListener fallbackListener;
        public CharSequence[] items;
        public DialogInterface.OnClickListener itemListener;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public boolean centerItems = false;
        public DialogInterface.OnKeyListener keyListener;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;

        public AlertBuilder(Context context) {
            this.context = context;
        }

        /**
         * Setters resolve the string id right away through the context's resources.
         */
        public AlertBuilder setMessage(int stringId) {
            message = context.getResources().getString(stringId);
            return this;
        }

        public AlertBuilder setTitle(int stringId) {
            title = context.getResources().getString(stringId);
            return this;
        }

        public AlertBuilder setNegativeButton(int stringId, DialogInterface.OnClickListener negativeListener){
            negativeText = context.getResources().getString(stringId);
            this.negativeListener = negativeListener;
            return this;
        }

        public AlertBuilder setPositiveButton(int stringId, DialogInterface.OnClickListener positiveListener){
            positiveText = context.getResources().getString(stringId);
            this.positiveListener = positiveListener;
            return this;
        }

        public AlertDialogWrapper build() {
            // Each call makes a new Dialog and repoints the dialog field, so listeners from an
            // earlier build then act on the newest dialog.
            dialog = new Dialog(context, R.style.MyAlertDialog);
            View contentView = LayoutInflater.from(context).inflate(R.layout.my_alert_dialog_layout, null);
            final TextView titleTx = (TextView) contentView.findViewById(R.id.title_txt);
            final TextView messageText = (TextView) contentView.findViewById(R.id.message_txt);
            final LinearLayout listLayout = (LinearLayout) contentView.findViewById(R.id.ll_list_view);
            final TextView title2Tx = (TextView) contentView.findViewById(R.id.title_txt2);
            final View vLine = contentView.findViewById(R.id.v_line);
            final ListView listView = (ListView) contentView.findViewById(R.id.list_view);
            final LinearLayout buttonLayout = (LinearLayout) contentView.findViewById(R.id.button_layout);
            final Button positiveBtn = (Button) contentView.findViewById(R.id.positive_btn);
            final Button negativeBtn = (Button) contentView.findViewById(R.id.negative_btn);

            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Only non-null listeners are installed.
            if (keyListener != null) dialog.setOnKeyListener(keyListener);
            if (cancelListener != null) dialog.setOnCancelListener(cancelListener);
            if (dismissListener != null) dialog.setOnDismissListener(dismissListener);

            //titile
            if (!TextUtils.isEmpty(title)) {
                titleTx.setVisibility(View.VISIBLE);
                titleTx.setText(title);
            }

            //message
            if (!TextUtils.isEmpty(message)) {
                // Newlines become <br/> before Html.fromHtml, so "a\nb" shows on two lines and the
                // rest of the message is read as HTML markup.
                messageText.setVisibility(View.VISIBLE);
                String html = String.valueOf(message).replaceAll("\n", "<br/>");
                messageText.setText(Html.fromHtml(html));
            }
            // Example: positive "OK" and fallback "Later" with no negative text make "Later" the
            // negative button. The move rewrites the builder's fields, so a later build() finds it
            // already done.
            if (!TextUtils.isEmpty(fallbackText)) {
                if (TextUtils.isEmpty(positiveText)) {
                    positiveText = fallbackText;
                    positiveListener = fallbackListener;
                } else if (TextUtils.isEmpty(negativeText)) {
                    negativeText = fallbackText;
                    negativeListener = fallbackListener;
                }
            }
            //buttons
            if (!TextUtils.isEmpty(positiveText)) {
                buttonLayout.setVisibility(View.VISIBLE);
                positiveBtn.setText(positiveText);
                positiveBtn.setVisibility(View.VISIBLE);
                // The click handlers report which=0 for the positive button and 1 for the
                // negative.
                positiveBtn.setOnClickListener(new PositiveButtonListener(this));
            }
            if (!TextUtils.isEmpty(negativeText)) {
                buttonLayout.setVisibility(View.VISIBLE);
                negativeBtn.setText(negativeText);
                negativeBtn.setVisibility(View.VISIBLE);
                negativeBtn.setOnClickListener(new NegativeButtonListener(this));
            }
            //items
            if(items!=null&&items.length>0){
                // A list hides the top title; only with centerItems is the title shown again above
                // the list with a divider, otherwise no title appears.
                titleTx.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                if(centerItems&&!TextUtils.isEmpty(title)){
                    title2Tx.setVisibility(View.VISIBLE);
                    vLine.setVisibility(View.VISIBLE);
                    title2Tx.setText(title);
                }
                // The adapter and click listener read items and itemListener from the builder
                // itself rather than from copies.
                listView.setAdapter(new ItemAdapter(this));
                listView.setOnItemClickListener(new ItemClickListener(this));
            }

            //set layout params
            final Window window = dialog.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // On a 1080×1920 screen the dialog is 864 px wide; its height wraps its content.
            lp.width = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.8D);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            return new AlertDialogWrapper(dialog);
        }
    }
}
