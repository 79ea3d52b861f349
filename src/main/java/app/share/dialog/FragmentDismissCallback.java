/*
 * Carries the ShareDialog that AnimationEndListener removes when the slide-out ends.
 */
package app.share.dialog;

public class FragmentDismissCallback implements DismissCallback {

    public final ShareDialog dialog;

    public FragmentDismissCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }
}
