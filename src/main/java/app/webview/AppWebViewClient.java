/*
 * Dismisses a loading dialog and signals a Handler when a page finishes, and routes link taps:
 * same-host and repeated URLs load in the WebView, links judged external go to a special-link
 * handler, and the rest open in another app through UrlLauncher.
 */
package app.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;

import app.bridge.link.ExternalLinkChecker;
import app.config.AppConfig;
import app.config.UrlLauncher;
import app.net.log.AppLogger;

public class AppWebViewClient extends WebViewClient {
    public final Context context;
    public final ExternalLinkChecker webBridge;
    public final Handler handler;
    public LoadingDialog progressDialog;
    /**
     * When true, off-host links that were not consumed load in the WebView instead of opening
     * externally.
     */
    public boolean urlLoadingBlocked;
    /**
     * URL of the last finished page; a navigation to that same URL loads in place.
     */
    public String lastUrl;

    public AppWebViewClient(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // ExternalLinkChecker takes a BaseActivity; any other context gets no bridge.
        this.webBridge = (context instanceof BaseActivity) ? new ExternalLinkChecker((BaseActivity)context) : null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        lastUrl = url;
        final LoadingDialog dlg = progressDialog;
        if (dlg != null) {
            dlg.dismiss();
            // For BaseActivity contexts the dialog reference is kept after dismissal; other
            // contexts drop it.
            if (!(context instanceof BaseActivity)) {
                progressDialog = null;
            }
        }
        if (handler != null) {
            // Sends message 0 after every finished page.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base implementation cancels the load.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    @TargetApi(21)
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        AppLogger.writeLog("webclient", "\r\n" + url);
        // Returning false lets the WebView load the URL itself; true means it was handled here.
        if (lastUrl != null && lastUrl.equals(url)) {
            return false;
        }
        if (AppConfig.isSameHost(url)) {
            return false;
        }
        boolean consumed;
        // Special handling needs an Activity context, a bridge, and a link that
        // ExternalLinkChecker reports as external.
        if (!(context instanceof Activity) || webBridge == null || !ExternalLinkChecker.isExternalLink(url)) {
            consumed = false;
        } else {
            consumed = handleSpecialLink(view, url);
        }
        if (consumed) {
            return true;
        }
        if (urlLoadingBlocked) {
            return false;
        }
        // Opens externally and stops the WebView load, even when openUrl drops the call as a rapid
        // click.
        UrlLauncher.openUrl(context, url);
        return true;
    }

    /**
     * Always returns true, so a special link never loads in the WebView.
     */
    private boolean handleSpecialLink(final WebView webview, final String url) {
        final Uri uri = Uri.parse(url);
        if (uri != null) {
            final String path = uri.getPath();
            if ("/webview/background".equals(path)) {
                try {
                    // The alpha parameter is clamped to 0–255: 300 gives 255 and −5 gives 0. A
                    // missing or non-numeric value throws NumberFormatException, which is printed,
                    // and the link still counts as handled.
                    final int alpha = Integer.valueOf(uri.getQueryParameter("alpha"));
                    final int alphaVal = alpha < 0 ? 0 : (alpha > 255 ? 255 : alpha);
                    final Drawable background = webview.getBackground();
                    if (null != background) {
                        background.setAlpha(alphaVal);
                    } else {
                        // Without a background drawable the alpha goes into the top byte of an
                        // otherwise black color: 128 gives 0x80000000.
                        webview.setBackgroundColor(alphaVal << 24);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        webBridge.handleLink(url);
        return true;
    }

    /**
     * A BaseActivity argument selects this overload and always gets a bridge.
     */
    public AppWebViewClient(BaseActivity context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.urlLoadingBlocked = false;
        this.webBridge = new ExternalLinkChecker(context);
    }

}
