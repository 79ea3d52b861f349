// Stand-in for the one-key share UI's theme list, which can't be had here; the classic theme's
// page chooser is the app's ShareMenu.
package app.share.dialog;

public enum QuickShareTheme {
    /**
     * Only CLASSIC exists here; OnekeyShareTheme also has SKYBLUE.
     */
    CLASSIC;

    public BaseShareTheme getImpl() {
        return new ShareMenu();
    }
}
