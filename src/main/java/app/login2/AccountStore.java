/*
 * Persists the saved-account list as one JSON string under the key "all" in a private preferences
 * file named "account". saveAccounts overwrites the whole list and loadAccounts reads it back.
 * Callers such as AccountManager.saveAccount therefore load, edit and save the full list rather
 * than single entries.
 */
package app.login2;

import android.content.Context;
import android.content.SharedPreferences;

import app.login.AccountBean;
import app.net.json.ArrayListDeserializer;
import app.net.json.FloatDeserializer;
import app.net.json.IntegerDeserializer;
import app.net.json.ListDeserializer;
import app.net.json.LongDeserializer;
import app.net.json.StringDeserializer;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class AccountStore {
    public final Context context;

    public final String getPreferencesName() {
        return "account";
    }

    public final void saveAccounts(ArrayList<AccountBean> accountList) {
        Gson gson = new Gson();
        String json = gson.toJson(accountList);
        Intrinsics.checkExpressionValueIsNotNull(json, "toJson");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate loadAccounts already sees the new list.
        SharedPreferences.Editor editor = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).edit();
        editor.putString("all", json);
        editor.apply();
    }

    public final ArrayList<AccountBean> loadAccounts() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
        // A missing entry falls back to "[]", which parses to an empty list on first use.
        String json = sharedPreferences.getString("all", "[]");
        Intrinsics.checkExpressionValueIsNotNull(json, "sharedPreferences.getString(\"all\", \"[]\")");
        // Reading uses the custom number, string and list deserializers while saving uses a plain
        // Gson; both must agree on the AccountBean field layout for a round trip to work.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Long.class, new LongDeserializer())
                .registerTypeAdapter(Integer.class, new IntegerDeserializer())
                .registerTypeAdapter(Float.class, new FloatDeserializer())
                .registerTypeAdapter(String.class, new StringDeserializer())
                .registerTypeAdapter(List.class, new ListDeserializer())
                .registerTypeAdapter(ArrayList.class, new ArrayListDeserializer())
                .disableHtmlEscaping().create();
        Type type = new AccountListToken().getType();
        ArrayList<AccountBean> accountList;
        try {
            accountList = (ArrayList<AccountBean>) gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            accountList = new ArrayList<AccountBean>();
        }
        Intrinsics.checkExpressionValueIsNotNull(accountList, "Xson().fromJson(\n       …ean>>() {}.type\n        )");
        return accountList;
    }

    public AccountStore(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
        }
        this.context = context;
    }
}
