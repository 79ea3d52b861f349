// Stand-in for the one-key share UI's landscape edit page, which can't be had here.
package app.share.dialog;

public class LandscapeEditPage extends ShareEditPage {
    public LandscapeEditPage(BaseShareTheme theme) {
        super(theme);
    }
}
