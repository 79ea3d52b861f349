/*
 * Reads and writes the current user as a single JSON string in SharedPreferences. The callbacks in
 * this package call getUser, change fields and then call saveUser. Reading uses a Gson with custom
 * deserializers for numbers, strings and lists, while writing uses a default Gson.
 */
package app.myinfo;

import android.content.Context;
import android.content.SharedPreferences;

import app.net.json.ArrayListDeserializer;
import app.net.json.FloatDeserializer;
import app.net.json.IntegerDeserializer;
import app.net.json.ListDeserializer;
import app.net.json.LongDeserializer;
import app.net.json.StringDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.drarotix.arith.Xnw;
import com.drarotix.arith.activity.myinfo.UserBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user as JSON under key "user" in the private preferences file "userinfo" + Xnw.userPrefsSuffix().
 */
public final class UserStorage {
    /**
     * Never returns null: a missing entry reads as an empty string, which Gson parses to null, and
     * that null becomes a new UserBean.
     */
    public static final UserBean getUser(Context context) {
        if (context != null) {
            String info = context.getSharedPreferences("userinfo" + Xnw.userPrefsSuffix(), Context.MODE_PRIVATE).getString("user", "");
            // A new Gson is built on each call, and the registered deserializers take the place of
            // Gson's own handling for those types when stored fields are read.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Long.class, new LongDeserializer())
                    .registerTypeAdapter(Integer.class, new IntegerDeserializer())
                    .registerTypeAdapter(Float.class, new FloatDeserializer())
                    .registerTypeAdapter(String.class, new StringDeserializer())
                    .registerTypeAdapter(List.class, new ListDeserializer())
                    .registerTypeAdapter(ArrayList.class, new ArrayListDeserializer())
                    .disableHtmlEscaping()
                    .create();
            UserBean result = null;
            // Malformed JSON is logged instead of throwing from the parse. It, like a missing entry,
            // gives an empty user.
            try {
                result = gson.fromJson(info, UserBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (result == null) {
                result = new UserBean();
            }
            // result is non-null at this point, so this check always passes.
            Intrinsics.checkExpressionValueIsNotNull(result, "Xson().fromJson(info, UserBean::class.java)");
            return result;
        } else {
            // A null context throws through the Kotlin null check.
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * Overwrites the whole stored user, so callers load it with getUser first to keep the other
     * fields.
     */
    public static final void saveUser(Context context, UserBean user) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (user == null) {
            Intrinsics.checkNotNullParameter(null, "user");
            throw null;
        }
        Gson gson = new Gson();
        String json = gson.toJson(user);
        SharedPreferences.Editor editor = context.getSharedPreferences("userinfo" + Xnw.userPrefsSuffix(), Context.MODE_PRIVATE).edit();
        editor.putString("user", json);
        // apply() writes to disk in the background, but a getUser call right afterwards already
        // sees the new value through the in-memory preferences.
        editor.apply();
    }
}
