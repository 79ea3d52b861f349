/*
 * Routes page loads for the web activity. shouldOverrideUrlLoading sends a new off-host URL to the
 * inherited web bridge or to an external launcher. Any other URL is reloaded in the same view, and
 * the method always returns true, so the WebView never loads a URL on its own. When a page
 * finishes, the client sets the shared page-loaded flag and queues a timeout; a load error
 * replaces the title with a fixed string.
 */
package app.ui.web;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.WebWeiboActivity;
import com.drarotix.arith.activity.base.BaseActivity;

import app.config.AppConfig;
import app.config.UrlLauncher;
import app.bridge.link.ExternalLinkChecker;
import app.net.log.AppLogger;
import app.webview.AppWebViewClient;

public class WeiboWebViewClient
  extends AppWebViewClient
{
  public final WebWeiboActivity activity;
  
  public WeiboWebViewClient(WebWeiboActivity activity, BaseActivity baseActivity, Handler handler)
  {
    super(baseActivity, handler);
    this.activity = activity;
  }
  
  @Override
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    WebWeiboActivity.setPageLoaded(activity, true);
    // Every finished page queues the load timeout on the timeout handler, due 15000 ms later.
    WebWeiboActivity.getTimeoutHandler(activity).sendEmptyMessageDelayed(WebWeiboActivity.TimeoutHandler.MSG_LOAD_TIMEOUT, 15000L);
  }
  
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    WebWeiboActivity.getTitleView(activity).setText(activity.getString(R.string.XNW_QRWebActivity_1));
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    boolean handled = false;
    WebWeiboActivity.setPageLoaded(activity, false);
    BaseActivity.logDebug(activity, url);
    AppLogger.writeLog("webclient", "\r\n" + url);
    String previousUrl = lastUrl;
    // Only a URL that differs from the inherited lastUrl and is not on the app's host can leave
    // the view; a repeated or same-host URL goes straight to loadUrl below.
    if (((previousUrl == null) || (!previousUrl.equals(url))) && (!AppConfig.isSameHost(url)))
    {
      boolean bridged;
      if ((context instanceof Activity) && (webBridge != null) && (ExternalLinkChecker.isExternalLink(url)))
      {
        Uri uri = Uri.parse(url);
        // the background command only changes the web view's alpha
        if ((uri != null) && ("/webview/background".equals(uri.getPath())))
        {
          try
          {
            // A missing or non-numeric alpha throws NumberFormatException and leaves the view
            // unchanged. Values from 0 to 255 pass through unchanged, while 300 clamps to 255 and
            // -5 to 0.
            int alpha = Integer.valueOf(uri.getQueryParameter("alpha"));
            if (alpha < 0) {
              alpha = 0;
            } else if (alpha > 255) {
              alpha = 255;
            }
            Drawable background = view.getBackground();
            if (background != null) {
              background.setAlpha(alpha);
            } else {
              // With no background drawable, the value becomes the alpha byte of a black color:
              // 128 shifted left by 24 gives 0x80000000, half-transparent black.
              view.setBackgroundColor(alpha << 24);
            }
          }
          catch (NumberFormatException e)
          {
            e.printStackTrace();
          }
        }
        else
        {
          webBridge.handleLink(url);
        }
        bridged = true;
      }
      else
      {
        bridged = false;
      }
      if (!bridged)
      {
        // When the inherited urlLoadingBlocked flag is set, an off-host URL is not launched and
        // falls through to loading in this view.
        if (!urlLoadingBlocked)
        {
          UrlLauncher.openUrl(context, url);
          handled = true;
        }
      }
      else
      {
        handled = true;
      }
    }
    if (handled) {
      return true;
    }
    view.clearView();
    view.loadUrl(url);
    return true;
  }
}
