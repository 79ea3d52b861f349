/*
 * Continues the splash flow by calling SplashActivity.checkStorage when a dialog button is
 * pressed; which button was pressed is not checked.
 */
package app.ui.web;

import android.content.DialogInterface;

import com.drarotix.arith.activity.SplashActivity;

public final class SplashDialogOkListener
  implements DialogInterface.OnClickListener
{
  public final SplashActivity activity;
  
  public SplashDialogOkListener(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    SplashActivity.checkStorage(activity);
  }
}
