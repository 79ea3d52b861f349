/*
 * Keeps one lazily created shared instance. Its time is reset to 0 for a beta address or set to
 * the current millis for one containing the default API address, and other addresses change
 * nothing.
 */
package app.site;

import java.util.concurrent.atomic.AtomicLong;

public final class SiteTimestamp {
    public static SiteTimestamp instance;
    public final AtomicLong lastSwitchTime = new AtomicLong(0);

    public static void updateSiteTimestamp(String site) {
        if (SiteConfig.isBetaSite(site)) {
            if (instance == null) {
                instance = new SiteTimestamp();
            }
            instance.lastSwitchTime.set(0);

        } else if (SiteConfig.isApiSite(site)) {
            if (instance == null) {
                instance = new SiteTimestamp();
            }
            instance.lastSwitchTime.set(System.currentTimeMillis());
        }
    }
}
