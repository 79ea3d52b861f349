/*
 * A tap on a view using this listener does nothing, because onClick has no body.
 */
package app.share.dialog;

import android.view.View;

/**
 * Click on the app's own logo in the one-key share list. The Weibo share names its platform, so
 * that list, and the logo in it, is not shown.
 */
public class WeiboLogoClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
