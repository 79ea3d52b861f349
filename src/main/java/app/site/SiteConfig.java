/*
 * Holds the selectable site addresses and the current choice. The choice is kept either as an
 * index into the paired address tables or as a free-form address. setSite maps an incoming address
 * to an index when it matches an entry of either table; otherwise it stores the address with index
 * -1. getSite turns that state back into an API address, and the static helpers classify address
 * text and write to the site log.
 */
package app.site;

import app.net.log.AppLogger;
import common.util.ApiClient;

public class SiteConfig {

    /**
     * Web addresses paired by position with apiSiteUrls; setSite reads both tables with the same
     * counter, so they must keep the same length and order.
     */
    public static String[] siteUrls = new String[]{
            "http://site.example",
            "http://dev.site.example",
            "http://alpha.site.example",
            "http://beta.site.example",
            "http://xdev.site.example:8080",
            "http://xdev.site.example:8081",
            "http://xdev.site.example:8082",
            "http://xdev.site.example:8083",
            "http://xdev.site.example:8084",
            "http://xdev.site.example:8085",
            "http://xdev.site.example:8086",
            "http://xdev.site.example:8087",
            "http://xdev.site.example:8088",
            "http://xdev.site.example:8089",
            "http://xdev.site.example:8090",
            "http://xdev.site.example:8091"};

    public static String[] apiSiteUrls = new String[]{
            "http://api.site.example",
            "http://dev-api.site.example",                // 开发
            "http://alpha-api.site.example",              // 测试
            "http://beta-api.site.example",                // 预发布
            "http://org-xdev.site.example:8080",
            "http://org-xdev.site.example:8081",
            "http://org-xdev.site.example:8082",
            "http://org-xdev.site.example:8083",
            "http://org-xdev.site.example:8084",
            "http://org-xdev.site.example:8085",
            "http://org-xdev.site.example:8086",
            "http://org-xdev.site.example:8087",
            "http://org-xdev.site.example:8088",
            "http://org-xdev.site.example:8089",
            "http://org-xdev.site.example:8090",
            "http://org-xdev.site.example:8091"};

    public String getSite() {
        String site = defaultApiSite;
        if (ApiClient.isNotEmpty(this.site))
            site = this.site;
        // An in-range index wins over the stored address; with the default index 0 the result is
        // the first API address even if this.site is set.
        if (siteIndex >= 0 && siteIndex < apiSiteUrls.length)
            site = apiSiteUrls[siteIndex];
        logSite("getSite : " + site);
        return site;
    }

    public String[] getApiSiteList() {
        return apiSiteUrls;
    }

    public static String defaultSite = "http://site.example";
    public static String defaultApiSite = "http://api.site.example";

    public static String getDefaultApiSite() {
        return defaultApiSite;
    }

    public int siteIndex = 0;
    public String site;


    public void setSite(String site) {
        logSite("setSite : " + site);
        for (int i = 0; i < apiSiteUrls.length; i++) {
            if (apiSiteUrls[i].equals(site)) {
                siteIndex = i;
                this.site = "";
                return;
            }
            if (siteUrls[i].equals(site)) {
                siteIndex = i;
                this.site = "";
                return;
            }
        }
        // This host is in neither table and maps to index 3, the fourth entry.
        if ("http://www.site.example".equals(site)) {
            siteIndex = 3;
            this.site = "";
            return;
        }
        siteIndex = -1;
        // Unmatched input gives index -1 so getSite returns this address; blank input falls back
        // to the default API address.
        this.site = (ApiClient.isNotEmpty(site) == false) ? defaultApiSite : site;
    }

    public static boolean isBetaSite(String content) {
        return content != null && content.contains("http://b.site.example");
    }

    public static boolean isApiSite(String content) {
        return content != null && content.contains(defaultApiSite);
    }

    public static void logSite(String msg) {
        AppLogger.writeLog("site", msg);
    }
}
