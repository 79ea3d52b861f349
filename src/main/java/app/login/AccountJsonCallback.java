/*
 * Accepts a JSON success response and does nothing with it; a null response fails the Kotlin
 * not-null parameter check and throws.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.net.request.JsonCallback;

public final class AccountJsonCallback
  extends JsonCallback
{
  @Override
  public void onSuccess(JSONObject json)
  {
    if (json != null) {
      return;
    }
    Intrinsics.checkNotNullParameter(null, "json");
    throw null;
  }
}
