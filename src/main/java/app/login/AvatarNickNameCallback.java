/*
 * Handles a successful JSON response for the avatar and nickname screen by passing the activity to
 * AvatarNickNameActivity.onJumpClick. A null response fails the not-null parameter check and
 * throws instead.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import com.drarotix.arith.activity.login.AvatarNickNameActivity;

import org.json.JSONObject;

import app.net.request.JsonCallback;

public final class AvatarNickNameCallback
  extends JsonCallback
{
  public final AvatarNickNameActivity activity;
  
  public AvatarNickNameCallback(AvatarNickNameActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(JSONObject json)
  {
    if (json != null)
    {
      AvatarNickNameActivity.onJumpClick(activity);
      return;
    }
    Intrinsics.checkNotNullParameter(null, "json");
    throw null;
  }
}
