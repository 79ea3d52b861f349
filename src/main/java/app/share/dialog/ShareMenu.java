/*
 * Picks the share edit page by screen orientation, then hands it the platform and share parameters
 * before showing it.
 */
package app.share.dialog;

import android.content.Context;
import android.content.res.Configuration;

import cn.sharesdk.framework.Platform;

public class ShareMenu extends BaseShareTheme {
    @Override
    public void showEditPage(Context context, Platform sp, Platform.ShareParams params) {
        Configuration config = context.getResources().getConfiguration();
        ShareEditPage menu;
        // Any orientation other than portrait, including square or undefined, gets the landscape
        // page.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            menu = new PortraitEditPage(this);
        } else {
            menu = new LandscapeEditPage(this);
        }
        menu.platform = sp;
        menu.shareParams = params;
        menu.show(context, null);
    }
}
