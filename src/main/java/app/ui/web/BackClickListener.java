/*
 * Finishes the web activity on any click, which closes the page instead of stepping back through
 * web history.
 */
package app.ui.web;

import android.view.View;

import com.drarotix.arith.activity.WebWeiboActivity;

public class BackClickListener
  implements View.OnClickListener
{
  public final WebWeiboActivity activity;
  
  public BackClickListener(WebWeiboActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.finish();
  }
}
