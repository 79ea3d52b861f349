// Stand-in for the one-key share UI's portrait edit page, which can't be had here.
package app.share.dialog;

public class PortraitEditPage extends ShareEditPage {
    public PortraitEditPage(BaseShareTheme theme) {
        super(theme);
    }
}
