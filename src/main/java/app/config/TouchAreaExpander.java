/*
 * Runs once on the view's message queue and grows its touch area to at least 72 dp square around
 * its centre, installing the larger rectangle as the parent's TouchDelegate. Metrics come from the
 * activity when one is given; otherwise the value last cached in TouchAreaHelper is reused, and
 * raw 72 px is used if none was ever cached.
 */
package app.config;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchAreaExpander implements Runnable {
    public final View view;
    public final Activity activity;

    public TouchAreaExpander(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void run() {
        final Rect bounds = new Rect();
        view.getHitRect(bounds);
        if (activity != null) {
            TouchAreaHelper.displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(TouchAreaHelper.displayMetrics);
        }
        int minSize = 72;
        if (TouchAreaHelper.displayMetrics != null) {
            // A density at or below 1 keeps 72 px; a density of 2 gives 144.
            if (TouchAreaHelper.displayMetrics.density > 1.0f) {
                minSize = (int) (minSize * TouchAreaHelper.displayMetrics.density);
            }
        }
        boolean changed = false;
        if (bounds.width() < minSize) {
            final int centerX = bounds.centerX();
            // Integer halving keeps the centre: a 40 px wide view centred at x=100 with minSize
            // 144 spans 28 to 172.
            bounds.left = centerX - minSize / 2;
            bounds.right = centerX + minSize / 2;
            changed = true;
        }
        if (bounds.height() < minSize) {
            final int centerY = bounds.centerY();
            bounds.top = centerY - minSize / 2;
            bounds.bottom = centerY + minSize / 2;
            changed = true;
        }
        if (changed) {
            final TouchDelegate delegate = new TouchDelegate(bounds, view);
            // A parent holds a single TouchDelegate, so expanding another child of the same parent
            // replaces this one.
            if (View.class.isInstance(view.getParent())) {
                final View parent = (View) view.getParent();
                parent.setTouchDelegate(delegate);
            }
        }
    }
}
