package app.ui.web.lifecycle;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Runs on a worker thread and hands the BACK key to the activity's UI thread.
 */
public class BackKeyRunnable
  implements Runnable
{
  public final BackKeyClickListener listener;
  
  public BackKeyRunnable(BackKeyClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    try
    {
      // No key is injected once the activity is finishing.
      if (listener.activity.isFinishing()) {
        return;
      }
      // simulates a BACK key press
      final Activity activity = listener.activity;
      activity.runOnUiThread(() -> {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      });
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
    }
  }
}
