/*
 * Gathers static helpers that screens call directly. A request wraps the screen in a
 * DialogToastHelper, sets its dialogEnabled flag to choose the loading dialog, and hands it with
 * the params and callback to an ApiRequest. Login flags live in one private SharedPreferences file
 * and are written with apply. The rest are null-tolerant checks on strings, collections and JSON,
 * plus toast, network, package, EventBus and image-loader shortcuts. Several public names only
 * delegate to one implementation, so behaviour changes belong in the target method.
 */
package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.qun.lava;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

import app.image.request.ImageRequestManager;
import app.imageloader.ApiRequest;
import app.imageloader.DialogToastHelper;
import app.net.request.JsonCallback;
import app.net.request.RequestParams;
import app.net.request.response.ResponseListener;

/**
 * The app's shared helpers: API requests through a screen, toasts, string and JSON checks, the
 * login flags kept in the "login_mode" preferences, and the request signature.
 */
public final class ApiClient {
    /**
     * One name serves both as the preferences file and as the key of the login mode stored in it.
     */
    private static final String LOGIN_PREFS = "login_mode";

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private ApiClient() {
    }

    /** Runs a typed call for a screen; showLoading shows the screen's loading dialog meanwhile. */
    public static void request(BaseActivity activity, RequestParams params, ResponseListener listener, boolean showLoading) {
        DialogToastHelper host = new DialogToastHelper(activity);
        // The flag is set before execute so that the request sees it when it starts.
        host.dialogEnabled = showLoading;
        new ApiRequest(host, params, listener).execute();
    }

    /**
     * Same flow as the listener overload, with a JSON callback in place of the typed listener.
     */
    public static void request(BaseActivity activity, RequestParams params, JsonCallback callback, boolean showLoading) {
        DialogToastHelper host = new DialogToastHelper(activity);
        host.dialogEnabled = showLoading;
        new ApiRequest(host, params, callback).execute();
    }

    public static void request(BaseActivity activity, RequestParams params, JsonCallback callback) {
        // Passes showLoading as true for callers that don't choose.
        request(activity, params, callback, true);
    }

    public static void send(BaseActivity activity, RequestParams params, ResponseListener listener, boolean showLoading) {
        // Only forwards to the listener overload of request.
        request(activity, params, listener, showLoading);
    }

    /** The signature sent with a contact: the hex MD5 of the contact as sent. */
    public static String sign(String contact) {
        // Hashes the contact's UTF-8 bytes, so the result does not depend on the device's default
        // charset. A null contact throws NullPointerException.
        return lava.LavaAgntMD5(contact.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * getSign and signContact both just return sign(contact).
     */
    public static String getSign(String contact) {
        return sign(contact);
    }

    public static String signContact(String contact) {
        return sign(contact);
    }

    public static boolean isNotEmpty(String s) {
        // Empty means null or length zero, so a string of spaces counts as not empty.
        return s != null && s.length() > 0;
    }

    public static boolean isEmpty(String s) {
        return !isNotEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        // A collection is empty when it is null or has no elements.
        return c != null && !c.isEmpty();
    }

    public static boolean hasItems(Collection<?> c) {
        return isNotEmpty(c);
    }

    public static boolean isUrl(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    /** A server-side picture: a URL rather than a local path. */
    public static boolean isRemote(String s) {
        return isUrl(s);
    }

    public static String newId() {
        // A random UUID in its 36-character dashed text form.
        return UUID.randomUUID().toString();
    }

    public static String optStringOrNull(JSONObject json, String key, String def) {
        // Returns def when json is null, the key is absent or its value is JSON null. Otherwise
        // optString turns the value into text, so {"n":5} gives "5".
        return json != null && json.has(key) && !json.isNull(key) ? json.optString(key) : def;
    }

    public static String optString(JSONObject json, String key) {
        // Unlike optStringOrNull, a null object gives the empty string rather than a caller
        // default, and a missing key also gives the empty string.
        return json == null ? "" : json.optString(key);
    }

    public static String getString(JSONObject json, String key) {
        return optString(json, key);
    }

    public static int optInt(JSONObject json, String key) {
        return optInt(json, key, 0);
    }

    public static int optInt(JSONObject json, String key, int def) {
        // optInt also converts numeric strings, so {"n":"3"} gives 3. A missing or non-numeric
        // value gives def.
        return json == null ? def : json.optInt(key, def);
    }

    public static int getIntOrDefault(JSONObject json, String key, int def) {
        return optInt(json, key, def);
    }

    public static boolean isActivityValid(Activity activity) {
        // A null activity or one that is finishing counts as invalid.
        return activity != null && !activity.isFinishing();
    }

    public static boolean isMainThread() {
        // True only on the thread whose looper is the main looper. A thread without a looper gets
        // null here and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both report no connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dipToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 1.5dp at density 2.0 gives 3, and 0.3dp at density 1.0
        // gives 0.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isToastEnabled() {
        return true;
    }

    public static void showToast(String text, int duration) {
        // Uses the static Xnw.instance as the toast context, so no screen is needed.
        Toast.makeText(Xnw.instance, text, duration).show();
    }

    public static void showToast(int resId, int duration) {
        Toast.makeText(Xnw.instance, resId, duration).show();
    }

    public static void showResToast(Context context, int resId) {
        // Takes the caller's context and always uses the short duration.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks only whether the package resolves. NameNotFoundException, thrown for an
            // unknown name, becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        // Checks one fixed package name through isAppInstalled.
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static void register(Object subscriber) {
        // Checking first avoids the exception EventBus throws when the same subscriber registers
        // twice, so repeated calls are harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static ImageRequestManager requestManager(Context context) {
        // The cast throws ClassCastException unless Glide.with returns an ImageRequestManager.
        return (ImageRequestManager) Glide.with(context);
    }

    private static SharedPreferences loginPrefs(Context context) {
        // Every login flag below goes through this one private file.
        return context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
    }

    /** 0 password, 1 code, 2 third-party; MyInfoActivity reads it back. */
    public static void setLoginMode(Context context, int mode) {
        // apply writes to disk asynchronously, but reads in this process see the new value at
        // once.
        loginPrefs(context).edit().putInt("login_mode", mode).apply();
    }

    /** Whether the logged-in user has a password: a password login says so, the others don't. */
    public static void setLoading(Context context, boolean passwordSet) {
        // Stores the same password_set flag as setPasswordSet.
        setPasswordSet(context, passwordSet);
    }

    public static void setPasswordSet(Context context, boolean passwordSet) {
        loginPrefs(context).edit().putBoolean("password_set", passwordSet).apply();
    }

    public static boolean isPasswordSet(Context context) {
        // Gives false when nothing has been stored yet.
        return loginPrefs(context).getBoolean("password_set", false);
    }

    public static boolean hasPassword(Context context) {
        return isPasswordSet(context);
    }

    public static void setLoginFlag(Context context, boolean flag) {
        // Kept under its own key, independent of password_set and login_mode.
        loginPrefs(context).edit().putBoolean("login_flag", flag).apply();
    }
}
