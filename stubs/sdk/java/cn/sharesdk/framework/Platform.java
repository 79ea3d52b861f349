// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which can't be had here: authorizing
// completes with the account set through ShareSDK.setAccount, or reports an error when none is.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    public boolean ssoDisabled;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Forgets the authorized account, so the next call authorizes anew. */
    public void removeAccount(boolean removeCookie) {
        // removeCookie is ignored here; ShareSDK also clears authorization cookies when it is
        // true.
        db.values.clear();
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /** Authorizes and reads the user's profile; null is the signed-in user. */
    public void showUser(String account) {
        // The account argument is ignored, so any value reads the signed-in user; ShareSDK's
        // showUser reads the named account, with null meaning the authorized one.
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(int action) {
        if (ShareSDK.authorize(getName(), db) == null) {
            if (listener != null) {
                listener.onError(this, action, new IllegalStateException("no " + getName() + " account signed in"));
            }
            return;
        }
        HashMap<String, Object> user = new HashMap<>();
        user.put("id", db.getUserId());
        user.put("nickname", db.getUserName());
        user.put("icon", db.getUserIcon());
        if (listener != null) {
            listener.onComplete(this, action, user);
        }
    }

    /** What a share sends: the one-key share UI's edit page hands these to the platform's client. */
    public static class ShareParams {
        public String title;
        public String text;
        public String titleUrl;
        public String url;
        public String site;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }
    }
}
