/*
 * Takes a boolean result for the web activity and writes it to the debug log as "H5Callback
 * return: " followed by the value.
 */
package app.ui.web;

import app.config.BoolCallback;

import com.drarotix.arith.activity.WebWeiboActivity;
import com.drarotix.arith.activity.base.BaseActivity;

public class WebCallbackHandler
  implements BoolCallback
{
  public final WebWeiboActivity activity;
  
  public WebCallbackHandler(WebWeiboActivity activity)
  {
    this.activity = activity;
  }
  
  public void logResult(boolean result)
  {
    BaseActivity.logDebug(activity, "H5Callback return: " + result);
  }
}
