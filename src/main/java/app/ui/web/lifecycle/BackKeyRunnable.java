package app.ui.web.lifecycle;

import android.app.Instrumentation;

/**
 * Runs on a worker thread because sendKeyDownUpSync cannot be called from the main thread.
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
      new Instrumentation().sendKeyDownUpSync(4);
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
    }
  }
}
