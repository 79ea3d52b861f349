/*
 * On click, runs a script in the activity's web view that calls window.callH5 with a share
 * request, but only when the page defines that function. The script's result is discarded.
 */
package app.ui.web;

import android.view.View;

import com.drarotix.arith.activity.WebWeiboActivity;

public class ShareClickListener
  implements View.OnClickListener
{
  public final WebWeiboActivity activity;
  
  public ShareClickListener(WebWeiboActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    WebWeiboActivity.getWebView(activity).evaluateJavascript("javascript:if(window.callH5){window.callH5({type:'share'})}", null);
  }
}
