/*
 * Enlarges a small view's touch target by installing a TouchDelegate on its parent. The view's hit
 * rectangle is read when this runs, so the view must already be laid out.
 */
package app.ui.web.lifecycle;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;

import com.drarotix.arith.activity.base.BaseActivity;

public class TouchAreaExpander
  implements Runnable
{
  public final BaseActivity activity;
  public final View view;
  
  public TouchAreaExpander(BaseActivity activity, View view)
  {
    this.activity = activity;
    this.view = view;
  }
  
  @Override
  public void run()
  {
    Rect rect = new Rect();
    view.getHitRect(rect);
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    float density = metrics.density;
    // minimum touch size, scaled up on dense screens
    int size = 72;
    if (density > 1.0F) {
      // Example: at density 2.0 the size is 144 px, so a view 40 px wide and centred at x 100 gets
      // a touch area from 28 to 172. A view 200 px tall keeps its height.
      size = (int)(72 * density);
    }
    boolean expanded = false;
    if (rect.width() < size)
    {
      int centerX = rect.centerX();
      int half = size / 2;
      rect.left = (centerX - half);
      rect.right = (centerX + half);
      expanded = true;
    }
    if (rect.height() < size)
    {
      int centerY = rect.centerY();
      int half = size / 2;
      rect.top = (centerY - half);
      rect.bottom = (centerY + half);
      expanded = true;
    }
    if (expanded)
    {
      TouchDelegate touchDelegate = new TouchDelegate(rect, view);
      // The new delegate replaces any delegate the parent already had. Nothing is installed when
      // the parent is not a View.
      if (View.class.isInstance(view.getParent())) {
        ((View)view.getParent()).setTouchDelegate(touchDelegate);
      }
    }
  }
}
