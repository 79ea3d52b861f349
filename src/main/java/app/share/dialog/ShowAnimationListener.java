/*
 * All three animation callbacks are empty, so attaching this listener leaves the start, end and
 * repeats of the slide-in unchanged.
 */
package app.share.dialog;

import android.view.animation.Animation;

/**
 * Slide-in listener of the sheet; the sheet needs nothing done at any stage of it.
 */
public class ShowAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
