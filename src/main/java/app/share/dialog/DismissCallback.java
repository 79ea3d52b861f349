/*
 * Empty marker type; AnimationEndListener casts it to FragmentDismissCallback to reach the dialog.
 */
package app.share.dialog;

public interface DismissCallback {

}
