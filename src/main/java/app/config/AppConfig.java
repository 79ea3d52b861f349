/*
 * Keeps app-wide settings in one lazily created object that extends SiteManager: the storage
 * folder, the app version and the active API site. getInstance creates the object, points
 * storageDir at the external-storage folder, makes that folder and then calls resolveApiIndex.
 * resolveApiIndex settles the site from a saved setting, a default, or a device and marker-file
 * check. buildBaseUrl and isSameHost derive URLs and host matches from that site, and
 * getRequestParams adds account and version data to a query string.
 */
package app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import app.login2.AccountManager;
import app.site.SiteConfig;
import app.site.SiteManager;
import app.text.StringUtils;
import common.util.ApiClient;

import java.io.File;
import java.util.Locale;

public final class AppConfig extends SiteManager {
    /**
     * Assigned only by getInstance, so reading this field directly gives null until getInstance
     * has run once.
     */
    public static AppConfig instance;
    /**
     * Evaluated once when the class loads; getInstance copies it into storageDir.
     */
    public static final String defaultStorageDir = Environment.getExternalStorageDirectory() + "/arith";
    /**
     * Both version fields stay empty until loadPackageInfo succeeds, so getRequestParams sends an
     * empty ver before then.
     */
    public String versionName = "";
    public String versionCode = "";

    /**
     * Needs AccountManager.instance to be set. Only the account name is URI-encoded; the user id
     * and version code are inserted as they are, and src is always 60.
     */
    public static String getRequestParams() {
        String fmt = "gid=%s&passport=%s&src=%d&ver=%s";
        return String.format(Locale.getDefault(), fmt, AccountManager.instance.getUserId(), Uri.encode(AccountManager.instance.getAccountName()), 60, getVersionCode());
    }
    public static AppConfig getInstance() {
        // instance is assigned before resolveApiIndex runs, so the getInstance calls inside it
        // return this object instead of recursing. storageDir is set first for the same reason,
        // since the fallback check in resolveApiIndex reads getStorageDir.
        if (null == instance) {
            instance = new AppConfig();
            String storagePath = instance.storageDir = defaultStorageDir;
            File file = new File(storagePath);
            if (!file.exists()) {
                // mkdir creates only the last folder level and its result is not checked; if it
                // fails, later file checks under the folder just find nothing.
                file.mkdir();
            }
            resolveApiIndex();
        }
        return instance;
    }

    public static String getVersionName() {
        return getInstance().versionName;
    }

    public static String getVersionCode() {
        return getInstance().versionCode;
    }

    /**
     * Checked on disk at every call; true only while an entry named testenv exists in the storage
     * folder.
     */
    public static boolean isTestEnv() {
        File file = new File(getInstance().getStorageDir() + "/testenv");
        return file.exists();
    }


    /**
     * Returns the active site's position in SiteConfig.apiSiteUrls, or 3 for a site that is not in
     * that array.
     */
    public static int resolveApiIndex() {
        SiteManager siteManager = getInstance();
        String site = siteManager.readSetting("api_site");
        SiteConfig.logSite("load : " + site);
        // A saved value is applied only if Uri.parse(site).toString() gives back the same text;
        // otherwise the current site is kept. Only an empty setting falls back to the default
        // site.
        if (ApiClient.isNotEmpty(site)) {
            String parsedSite = Uri.parse(site).toString();
            if (site.equals(parsedSite)) {
                siteManager.setSite(site);
            }
        } else {
            siteManager.setSite(SiteConfig.getDefaultApiSite());
        }
        // With a site set, its index is returned and nothing is saved; for example, a site equal
        // to apiSiteUrls[1] gives 1.
        String configSite = siteManager.config.getSite();
        if (ApiClient.isNotEmpty(configSite)) {
            for (int i = 0; i < SiteConfig.apiSiteUrls.length; i++) {
                if (configSite.equals(SiteConfig.apiSiteUrls[i])) {
                    return i;
                }
            }
            return 3;
        }
        // Reached only when no site is set after the steps above. Index 0 is used when the
        // manufacturer string matches or a dev entry exists in the storage folder, otherwise 3.
        // The URL at that index is saved and its index returned.
        int index = 0;
        String manufacturer = Build.MANUFACTURER;
        if (!"Genymotion".equals(manufacturer)) {
            File file = new File(getInstance().getStorageDir() + "/dev");
            if (!file.exists()) {
                index = 3;
            }
        }
        String defaultSite = SiteConfig.apiSiteUrls[index];
        siteManager.saveSite(defaultSite);

        return index;
    }

    /**
     * On NameNotFoundException the stack trace is printed and both version fields keep their
     * previous values.
     */
    public void loadPackageInfo(Context context) {
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;
            versionCode = String.valueOf(pinfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any site containing ":80", including one on port 8080, is returned unchanged by the last
     * branch. Otherwise a listed site of at least six characters is turned into an https URL, an
     * unlisted one is returned as it is, and a shorter one gives an empty string.
     */
    public String buildBaseUrl() {
        if (!config.getSite().contains(":80")) {
            String mBaseUrl = config.getSite();
            if (mBaseUrl != null && mBaseUrl.length() >= 6) {
                for (int i = 0; i < SiteConfig.apiSiteUrls.length; i++) {
                    if (mBaseUrl.equals(SiteConfig.apiSiteUrls[i])) {
                        Uri uri = Uri.parse(mBaseUrl);
                        // getPort returns -1 when the URL has no explicit port, which leads to the
                        // else branch.
                        int port = uri.getPort();
                        if (port >= 8080) {
                            port += 363; // e.g. 8080 becomes 8443
                            mBaseUrl = String.format(Locale.ENGLISH, "https://%s:%d", uri.getHost(), port);
                        } else {
                            mBaseUrl = StringUtils.newBuilder("https:").append(mBaseUrl.substring(5)).toString();
                        }
                        return mBaseUrl;
                    }
                }
                return mBaseUrl;
            }
            return "";
        }

        String mBaseUrl = config.getSite();
        return mBaseUrl;

    }

    /**
     * Compares hosts without regard to case and also accepts subdomains: a.b.com matches b.com,
     * but xb.com does not, because the suffix must start with a dot. Returns false when either URL
     * has no host. The base comes from getBaseUrl, not from buildBaseUrl.
     */
    public static boolean isSameHost(String url) {
        Uri uri = Uri.parse(url);
        String inputHost = uri.getHost();

        Uri baseUri = Uri.parse(getInstance().getBaseUrl());
        String baseHost = baseUri.getHost();
        if (inputHost == null || baseHost == null) {
            return false;
        }
        inputHost = inputHost.toLowerCase(Locale.ENGLISH);
        baseHost = baseHost.toLowerCase(Locale.ENGLISH);
        return inputHost.equals(baseHost) || inputHost.endsWith("." + baseHost);
    }
}
