/*
 * Dialog click handler that tells the pending SSL error handler to proceed, so the WebView keeps
 * loading despite the certificate error.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(AppWebViewClient webViewClient, SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        handler.proceed();
    }
}
