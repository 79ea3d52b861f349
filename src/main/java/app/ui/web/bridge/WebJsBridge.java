/*
 * Exposes three setters to page JavaScript. Each one wraps its argument in a message with its own
 * what code and posts it to the handler. The work therefore runs on the handler's thread rather
 * than on the thread that made the JavaScript call.
 */
package app.ui.web.bridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;

public class WebJsBridge
{
  public final Handler handler;
  
  public WebJsBridge(Handler handler)
  {
    this.handler = handler;
  }
  
  @JavascriptInterface
  public void setShareVisible(boolean visible)
  {
    handler.obtainMessage(1000, Boolean.valueOf(visible)).sendToTarget();
  }
  
  @JavascriptInterface
  public void setUsefulValue(int value)
  {
    handler.obtainMessage(1003, Integer.valueOf(value)).sendToTarget();
  }
  
  @JavascriptInterface
  public void setWebTitleVisible(boolean visible)
  {
    handler.obtainMessage(1001, Boolean.valueOf(visible)).sendToTarget();
  }
}
