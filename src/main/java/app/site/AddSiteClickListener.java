package app.site;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import common.util.ApiClient;

public class AddSiteClickListener implements DialogInterface.OnClickListener {
    public final SiteManager owner;
    public final EditText input;
    public final Context context;
    public final SiteManager.SiteSwitchCallback callback;

    public AddSiteClickListener(SiteManager owner, EditText editText, Context context, SiteManager.SiteSwitchCallback callback) {
        this.owner = owner;
        this.input = editText;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String site = input.getText().toString().trim();
        // Blank input adds nothing and leaves the dialog closed.
        if (!ApiClient.isNotEmpty(site))
            return;
        String key = "api_site_list";
        String old = owner.readSetting(key);
        if(!site.startsWith("http://") && !site.startsWith("https://"))
            site = "http://" + site;
        // Entries are joined with ';'. With no stored list, the new site stands alone.
        String content = (old != null) ? old + ";" + site : site;
        owner.writeSetting(key, content);
        // Reopening rereads the list. showSiteDialog replaces it with the defaults unless its
        // first entry is the first API site.
        owner.showSiteDialog(context, callback);
    }
}
