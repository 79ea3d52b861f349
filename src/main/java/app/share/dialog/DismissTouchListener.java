/*
 * Dismisses on any touch event it receives and consumes that event; dismiss's early return absorbs
 * the further events of the same gesture.
 */
package app.share.dialog;

import android.view.MotionEvent;
import android.view.View;

public class DismissTouchListener implements View.OnTouchListener {

    public final ShareDialog dialog;

    public DismissTouchListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.dismiss();
        return true;
    }
}
