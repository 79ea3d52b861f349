/*
 * Finishes the slide-out started by ShareDialog.dismiss: when the animation ends, it clears the
 * dialog's dismissing flag and then removes the fragment through dismissNow.
 */
package app.share.dialog;

import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {

    public final DismissCallback callback;

    public AnimationEndListener(DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (callback != null) {
            // The callback must be a FragmentDismissCallback, since it is cast to reach the
            // dialog.
            FragmentDismissCallback fragDismiss = (FragmentDismissCallback) callback;
            ShareDialog.setDismissing(fragDismiss.dialog, false);
            ShareDialog.dismissNow(fragDismiss.dialog);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
