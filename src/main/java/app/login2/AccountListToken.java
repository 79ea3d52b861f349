/*
 * Carries the generic type ArrayList<AccountBean> so Gson can rebuild the stored account list.
 */
package app.login2;

import com.google.gson.reflect.TypeToken;

import app.login.AccountBean;

import java.util.ArrayList;

public final class AccountListToken extends TypeToken<ArrayList<AccountBean>>
{
}
