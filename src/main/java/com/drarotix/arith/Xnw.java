/*
 * Application subclass whose onCreate publishes itself and the application context through static
 * fields. It then has AppConfig load package info before the logger's folder is set to AppConfig's
 * storage directory. Static helpers read the logged-in identity from AccountManager, and
 * Session.clearSession drops that login before deleting through a content provider. Code that
 * reads these statics before onCreate runs finds them null.
 */
package com.drarotix.arith;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.drarotix.arith.activity.login.LoginResponse;

import app.config.AppConfig;
import app.login2.AccountManager;
import app.net.log.AppLogger;

/**
 * The application: holds the process-wide context the rest of the app reads statically, and the
 * logged-in user's identity.
 */
public class Xnw extends Application {
    public static Xnw instance;
    public static Xnw app;
    public static Context context;
    public static final Session session = new Session();
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = app = this;
        context = getApplicationContext();
        AppConfig.getInstance().loadPackageInfo(this);
        AppLogger.getInstance().logDir = AppConfig.getInstance().getStorageDir();
    }

    public static long getUid() {
        return AccountManager.instance.getUserId();
    }

    /** The logged-in account name, as the server knows it. */
    public static String getAccount() {
        LoginResponse login = AccountManager.currentLogin;
        // With no current login the account is the empty string, not null.
        return login == null ? "" : login.getAccount();
    }

    /** Suffix of the per-user preference files. */
    public static long userPrefsSuffix() {
        return getUid();
    }

    public static final class Session {
        /** After logout: the scheme provider no longer hands out the user's credential. */
        public void clearSession() {
            AccountManager.instance.clearLogin();
            // Null selection and arguments put no filter on the delete; which rows that removes is
            // up to the provider. This uses the static context, so onCreate must have run.
            context.getContentResolver().delete(Uri.parse("content://com.drarotix.arith.engine.SchemeProvider"), null, null);
        }
    }

    public static final class Companion {
        /** Per-user state is kept under the uid, so a switched login needs nothing more here. */
        public void onLoginSuccess() {
        }
    }
}
