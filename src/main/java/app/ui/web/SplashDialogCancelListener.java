/*
 * Finishes the splash activity when its dialog is cancelled, so cancelling the dialog ends the
 * screen.
 */
package app.ui.web;

import android.content.DialogInterface;

import com.drarotix.arith.activity.SplashActivity;

public final class SplashDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  public final SplashActivity activity;
  
  public SplashDialogCancelListener(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    activity.finish();
  }
}
