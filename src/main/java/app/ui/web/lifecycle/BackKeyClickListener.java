package app.ui.web.lifecycle;

import android.view.View;

import com.drarotix.arith.activity.base.BaseActivity;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class BackKeyClickListener
  implements View.OnClickListener
{
  public final BaseActivity activity;
  
  public BackKeyClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    BaseActivity.hideKeyboard(activity, view);
    // Hides the keyboard first, then injects BACK from a new single-thread executor named after
    // this class, shut down so that its thread ends once the key is sent.
    ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(BackKeyClickListener.class.getSimpleName()));
    executor.execute(new BackKeyRunnable(this));
    executor.shutdown();
  }
}
