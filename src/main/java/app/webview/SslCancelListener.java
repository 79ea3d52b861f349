/*
 * Dialog click handler that cancels the pending SSL error, so the WebView stops loading that page.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslCancelListener(AppWebViewClient webViewClient, SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        handler.cancel();
    }
}
