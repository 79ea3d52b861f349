// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), which can't be had here: the
// authorized account's values by key.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getToken() {
        return get("token");
    }

    public long getExpiresTime() {
        String time = get("expiresTime");
        return time == null ? 0L : Long.parseLong(time);
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }
}
