// Stand-in for the one-key share UI's edit page, which can't be had here: it shows no editor and
// hands the prepared share to the platform's client app by an Intent; with no client installed
// nothing is sent.
package app.share.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

public class ShareEditPage {
    public final BaseShareTheme theme;
    public Platform platform;
    public Platform.ShareParams shareParams;

    public ShareEditPage(BaseShareTheme theme) {
        this.theme = theme;
    }

    /** The client app of a platform, by its package name. */
    public static String clientPackage(String platformName) {
        if (SinaWeibo.NAME.equals(platformName)) {
            return "com.sina.weibo";
        }
        return QQ.NAME.equals(platformName) ? "com.tencent.mobileqq" : null;
    }

    public void show(Context context, Intent intent) {
        String client = clientPackage(platform.getName());
        try {
            context.getPackageManager().getPackageInfo(client, 0);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setPackage(client);
        send.setType("text/plain");
        send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        send.putExtra(Intent.EXTRA_SUBJECT, shareParams.title);
        send.putExtra(Intent.EXTRA_TEXT, shareParams.text);
        send.putExtra("titleUrl", shareParams.titleUrl);
        send.putExtra("url", shareParams.url);
        send.putExtra("site", shareParams.site);
        context.startActivity(send);
    }
}
