package app.webview;

import android.content.Context;


/**
 * Constructors only pass their arguments through. AppWebViewClient dismisses this dialog when a
 * page finishes.
 */
public final class LoadingDialog extends app.ui.dialog.LoadingDialog {

    /**
     * @param context       context
     * @param message       str
     */
    public LoadingDialog(Context context, String message) {
        super(context, message);
    }

    /**
     * @param context       context
     */
    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * @param context       context
     * @param theme         style id
     */
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
}
