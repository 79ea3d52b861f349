/*
 * Turns app-scheme links into in-app actions. A caller first asks the static isExternalLink
 * whether a URL uses the app's scheme, then passes it to handleLink on an instance built around
 * the current activity. handleLink reads only the path and query: it opens the profile screen, an
 * in-app web page or a share sheet, and ignores any other path without a word.
 */
package app.bridge.link;

import android.net.Uri;

import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.myinfo.MyInfoActivity;
import com.drarotix.arith.engine.share.ShareInfo;

import java.util.ArrayList;

import app.config.UrlLauncher;
import app.share.dialog.ShareDialog;
import app.share.dialog.SharePlatform;

/**
 * Routes the links that the H5 pages address to the app itself. Such a link has the app's own
 * scheme, its package name, and a path that names the action; the host is not read:
 *   com.drarotix.arith://app/webview/background?alpha=N  background alpha (done by the web clients)
 *   com.drarotix.arith://app/myinfo                      the profile screen
 *   com.drarotix.arith://app/webview?url=U               U in the in-app web page
 *   com.drarotix.arith://app/share?title=T&text=D&url=U&image=I  the share sheet for page U
 */
public class ExternalLinkChecker {
    public static final String SCHEME = "com.drarotix.arith";

    public final BaseActivity activity;

    public ExternalLinkChecker(BaseActivity activity) {
        this.activity = activity;
    }

    /** True for a link with the app's own scheme, which the app handles itself. */
    public static boolean isExternalLink(String url) {
        return url != null && SCHEME.equalsIgnoreCase(Uri.parse(url).getScheme());
    }

    public void handleLink(String url) {
        Uri uri = Uri.parse(url);
        // Paths are compared exactly, so a trailing slash as in /myinfo/ matches no branch and the
        // link does nothing. The same is true of a longer path such as /webview/background.
        String path = uri.getPath();
        if ("/myinfo".equals(path)) {
            MyInfoActivity.launch(activity);
        } else if ("/webview".equals(path)) {
            String page = uri.getQueryParameter("url");
            // A webview link without a url parameter is dropped rather than opening an empty page.
            if (page != null) {
                UrlLauncher.openWebView(activity, page);
            }
        } else if ("/share".equals(path)) {
            ShareInfo info = new ShareInfo();
            info.setUrl(param(uri, "url"));
            info.setTitle(param(uri, "title"));
            info.setText(param(uri, "text"));
            info.setImageUrl(param(uri, "image"));
            // Every share link gets these four platforms, in this order.
            ArrayList<SharePlatform> platforms = new ArrayList<>();
            platforms.add(SharePlatform.WeChat);
            platforms.add(SharePlatform.WechatMoments);
            platforms.add(SharePlatform.SinaWeibo);
            platforms.add(SharePlatform.QQ);
            ShareDialog.showSheet(activity, platforms, info);
        }
    }

    /**
     * Missing query parameters become empty strings, so the ShareInfo setters never receive null.
     */
    private static String param(Uri uri, String name) {
        String value = uri.getQueryParameter(name);
        return value == null ? "" : value;
    }
}
