/*
 * On a site switch, reads the site from the config of AppConfig.getInstance() and saves it through
 * that instance; INSTANCE is a shared singleton with no fields.
 */
package app.code.list;

import app.config.AppConfig;
import app.site.SiteManager;
import kotlin.jvm.internal.Intrinsics;

public final class EnvRefreshCallback implements SiteManager.SiteSwitchCallback {
    public static final EnvRefreshCallback INSTANCE = new EnvRefreshCallback();

    @Override
    public final void onSiteSwitched() {
        SiteManager siteManager = AppConfig.getInstance();
        SiteManager current = AppConfig.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(current, "ArithEnv.getInstance()");
        String baseUrl = current.config.getSite();
        siteManager.saveSite(baseUrl);
    }
}
