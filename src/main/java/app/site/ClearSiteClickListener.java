/*
 * Handles the Clear button by writing an empty site list and reopening the dialog. readSetting
 * treats files under four bytes as absent, so the reopened dialog rebuilds the list from the
 * built-in API addresses.
 */
package app.site;

import android.content.Context;
import android.content.DialogInterface;

public class ClearSiteClickListener implements DialogInterface.OnClickListener {
    public final SiteManager owner;
    public final Context context;
    public final SiteManager.SiteSwitchCallback callback;

    public ClearSiteClickListener(SiteManager owner, Context context, SiteManager.SiteSwitchCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.writeSetting("api_site_list", "");
        owner.showSiteDialog(context, callback);
    }

}
