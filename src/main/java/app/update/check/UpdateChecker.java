/*
 * Checks a server for a newer build at most once a day and downloads the apk it announces.
 * checkForUpdate enqueues an OkHttp request, and UpdateResponseHandler passes the body to
 * parseUpdateXml. That method saves the check time, parses UpdateInfo, derives the download url
 * and apkPath, and starts ImageLoader with ApkCleaner as the callback. installApk later opens that
 * file in the system installer. apkPath is shared state: parsing sets it, and ApkCleaner and
 * installApk clear it.
 */
package app.update.check;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Xml;

import common.util.ApiClient;
import app.config.AppConfig;
import app.config.AppConstants;
import app.imageloader.ImageLoader;
import app.text.StringUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateChecker {

    /**
     * Counted in seconds to match the currentTimeMillis()/1000 values stored as the check time:
     * 3600 × 24 = 86,400.
     */
    private static final long ONE_DAY = 3600 * 24;

    public static UpdateChecker instance;
    public final OkHttpClient httpClient = new OkHttpClient.Builder().build();
    public String apkPath;
    public long lastCheckTime = 0;
    public Context context;
    public String pendingUrl = null;
    /**
     * Handed to every download so that a failed download removes its partial file.
     */
    public final ImageLoader.Callback cleanupCallback = new ApkCleaner(this);

    public static UpdateChecker getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateChecker();
        }

        // Each call replaces the context, so preferences are read through the latest caller's
        // context.
        instance.context = context;
        return instance;
    }

    public final String takePendingUrl() {
        // Reading and clearing under one lock hands out each stored url once; the result is null
        // when nothing is pending.
        synchronized (this) {
            if (pendingUrl != null) {
                final String url = pendingUrl;
                pendingUrl = null;
                return url;
            }
        }
        return null;
    }

    // Checks at most once a day, always in the test environment.
    public void checkForUpdate() {
        SharedPreferences sp = context.getSharedPreferences("board_upgrade", Context.MODE_PRIVATE);
        lastCheckTime = sp.getLong("check_update_tm", 0);

        // Example: last check at 1,000,000 s and now 1,086,401 s gives 86,401 > 86,400, so the
        // check runs; a gap of exactly 86,400 does not.
        if ((System.currentTimeMillis() / 1000 - lastCheckTime > ONE_DAY) || AppConfig.isTestEnv()) {
            String vcUrl = String.format(Locale.US, "http://update-server.example/cgi-bin/update?product=%s&build=%s&v=2&oslc=1&oemid=0&_prd_cid=0",
                    AppConfig.getVersionName(), AppConfig
                            .getVersionCode());
            Request.Builder builder = new Request.Builder();
            builder.url(vcUrl);
            Request request = builder.build();
            Call call = httpClient.newCall(request);
            UpdateResponseHandler h = new UpdateResponseHandler(this);
            // enqueue returns at once. A failed call stores no new check time, so the next call
            // tries again.
            call.enqueue(h);
        }
    }

    // Reads the update XML and downloads the apk named by the first line of the file url, cut at '^'.
    public final void parseUpdateXml(Reader reader, UpdateListener updateListener) {
        // The check time is saved before parsing, so even an unreadable response holds off the
        // next check for a day.
        lastCheckTime = System.currentTimeMillis() / 1000;
        SharedPreferences sp = context.getSharedPreferences("board_upgrade", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong("check_update_tm", lastCheckTime);
        edit.apply();

        UpdateInfo ui = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        // Each update tag starts a fresh UpdateInfo. File tags count only after
                        // one, and a later file tag overwrites the attributes it carries.
                        if ("update".equals(parser.getName())) {
                            ui = new UpdateInfo();
                        } else if (ui != null && "file".equals(parser.getName())) {
                            String url = parser.getAttributeValue(null, "url");
                            if (url != null) {
                                ui.url = url;
                            }
                            String fileid = parser.getAttributeValue(null, "fileid");
                            if (fileid != null) {
                                ui.fileId = fileid;
                            }
                        }
                        break;
                    default:
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // Parse errors are only logged; whatever was read before the error is still used
            // below.
            e.printStackTrace();
        }

        if (ui != null) {
            String url = ui.url;
            String fileid = ui.fileId;
            if (url != null && url.length() > 0) {
                // Example: "dl/app.apk^abc\r\nmore" keeps its first line, which is cut at '^' to
                // "dl/app.apk". lastSlash is 2, so apkPath becomes dataDir + "/upgrade/app.apk".
                String[] lines = url.split("\r\n");
                if (lines.length > 0) {
                    url = lines[0];
                    int i = url.indexOf("^");
                    if (i != -1) {
                        url = url.substring(0, i);
                    }

                    if (url.length() > 0) {
                        pendingUrl = url;
                        url = takePendingUrl();
                        if (url != null && url.length() != 0) {
                            int lastSlash = url.lastIndexOf('/');
                            // A url with no slash, or with only a leading one, starts no download.
                            if (lastSlash > 0) {
                                apkPath = StringUtils.newBuilder(
                                        AppConstants.dataDir + "/upgrade").append(url.substring(lastSlash)).toString();
                                if (ImageLoader.instance == null) {
                                    ImageLoader.instance = new ImageLoader();
                                }
                                ImageLoader.instance.loadImage(
                                        url, apkPath, cleanupCallback);
                            }
                        }
                    }
                }
            }
        }

        // The listener learns whether an update element was found, not whether a download started.
        if (updateListener != null) {
            if (ui != null) {
                updateListener.onUpdateAvailable();
            } else {
                updateListener.onNoUpdate();
            }
        }
    }

    public void installApk(Context context) {
        if (context == null || !ApiClient.isNotEmpty(apkPath)) {
            return;
        }

        File apkFile = new File(apkPath);
        if (apkFile.exists()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            // NEW_TASK is needed when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (
                    ActivityNotFoundException ax) {
                // No activity can install the apk.
            }
        } else {
            // A path to a file that no longer exists is cleared, so later calls return at once.
            apkPath = null;
        }
    }

}
