// Stand-in for ShareSDK's entry point (cn.sharesdk.framework), which can't be had here: one
// Platform per name, and the account each platform's sign-in completes with, set by a test or try.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static final Map<String, PlatformDb> ACCOUNTS = new HashMap<>();

    private ShareSDK() {
    }

    /**
     * Does nothing in this stub, unlike ShareSDK, which sets the SDK up for the app at this call.
     */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }

    /** The platform of that name (Wechat.NAME, QQ.NAME, SinaWeibo.NAME), or null for another name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /**
     * Signs a user in to the platform: its next authorization completes with this account and a
     * new token valid for two hours. A null userId signs the user out, so authorization fails.
     */
    public static synchronized PlatformDb setAccount(String name, String userId, String userName, String userIcon) {
        if (userId == null) {
            ACCOUNTS.remove(name);
            return null;
        }
        PlatformDb account = new PlatformDb();
        account.put("userID", userId);
        account.put("nickname", userName);
        account.put("icon", userIcon);
        ACCOUNTS.put(name, account);
        return account;
    }

    static synchronized PlatformDb authorize(String name, PlatformDb db) {
        PlatformDb account = ACCOUNTS.get(name);
        if (account == null) {
            return null;
        }
        db.values.clear();
        db.values.putAll(account.values);
        db.put("token", UUID.randomUUID().toString());
        db.put("expiresTime", String.valueOf(System.currentTimeMillis() + 7200 * 1000L));
        return db;
    }
}
