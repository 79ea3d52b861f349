/*
 * DownloadListener for WebWeiboActivity. Each download start hands only the URL to
 * UrlLauncher.openUrl with the activity, and ignores user agent, content disposition, MIME type
 * and length.
 */
package app.ui.web;

import android.webkit.DownloadListener;

import com.drarotix.arith.activity.WebWeiboActivity;

import app.config.UrlLauncher;

/**
 * A download link of the web page goes to an outside app, which fetches the file.
 */
public class WebDownloadListener
  implements DownloadListener
{
  public final WebWeiboActivity activity;

  public WebDownloadListener(WebWeiboActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    UrlLauncher.openUrl(activity, url);
  }
}
