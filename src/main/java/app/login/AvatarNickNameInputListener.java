/*
 * Passes the two strings from a picture pick, in the same order, to the activity's updateAvatar.
 * It does so only when both are non-null; otherwise the callback does nothing.
 */
package app.login;

import com.drarotix.arith.activity.login.AvatarNickNameActivity;

import app.config.PicturePicker;

public final class AvatarNickNameInputListener
  implements PicturePicker.PickCallback
{
  public final AvatarNickNameActivity activity;
  
  public AvatarNickNameInputListener(AvatarNickNameActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPicked(String first, String second)
  {
    if ((first != null) && (second != null)) {
      activity.updateAvatar(first, second);
    }
  }
}
