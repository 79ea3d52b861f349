package app.site;

import android.content.DialogInterface;
import app.code.list.EnvRefreshCallback;

public class SiteItemClickListener implements DialogInterface.OnClickListener {
    public final SiteManager owner;
    public final String[] items;
    public final SiteManager.SiteSwitchCallback callback;

    public SiteItemClickListener(SiteManager owner, String[] items, SiteManager.SiteSwitchCallback callback) {
        this.owner = owner;
        this.items = items;
        this.callback = callback;
    }

    /**
     * which indexes items, the same array the dialog shows.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The site is saved first so onSiteSwitched sees it. The callback must also implement
        // EnvRefreshCallback, or the cast throws.
        owner.saveSite(items[which]);
        ((EnvRefreshCallback)callback).onSiteSwitched();
    }

}
