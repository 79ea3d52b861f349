/*
 * Drives the web activity's loading dialog and title from page progress. Every progress update
 * clears the shared page-loaded flag, which WeiboWebViewClient sets again in onPageFinished.
 * Because of this, onReceivedTitle writes a title only after a page has finished loading.
 */
package app.ui.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.drarotix.arith.activity.WebWeiboActivity;

import common.util.ApiClient;
import app.ui.dialog.LoadingDialog;

public class WeiboChromeClient
  extends WebChromeClient
{
  public final WebWeiboActivity activity;
  
  public WeiboChromeClient(WebWeiboActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onProgressChanged(WebView view, int progress)
  {
    try
    {
      WebWeiboActivity.setPageLoaded(activity, false);
      LoadingDialog loadingDialog = activity.obtainLoadingDialog("");
      // At 100 the page title replaces the header unless it is empty or contains "vendor.example",
      // and the dialog is dismissed. Below 100, a hidden dialog is shown.
      if (progress == 100)
      {
        String title = view.getTitle();
        if ((ApiClient.isNotEmpty(title)) && (!title.contains("vendor.example"))) {
          WebWeiboActivity.getTitleView(activity).setText(title);
        }
        if ((loadingDialog != null) && (loadingDialog.isShowing())) {
          loadingDialog.dismiss();
        }
      }
      else if ((loadingDialog != null) && (!loadingDialog.isShowing()))
      {
        loadingDialog.show();
      }
    }
    catch (Exception e)
    {
      // progress updates are best-effort
    }
  }
  
  @Override
  public void onReceivedTitle(WebView view, String title)
  {
    super.onReceivedTitle(view, title);
    if (WebWeiboActivity.isPageLoaded(activity)) {
      WebWeiboActivity.getTitleView(activity).setText(title);
    }
  }
}
