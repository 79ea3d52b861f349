package unnamed;

import android.view.View;

import com.drarotix.arith.activity.login.AvatarNickNameActivity;

/**
 * On an AvatarNickNameActivity target, kind 0 opens the avatar picker and kind 1 saves.
 */
public final class AvatarClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                AvatarNickNameActivity.onSaveClick((AvatarNickNameActivity) this.target);
                return;
            }
            // Any other kind throws NullPointerException.
            throw null;
        }
        AvatarNickNameActivity.openAvatarPicker((AvatarNickNameActivity) this.target);
    }

    public AvatarClickListener(int i, Object target) {
        this.kind = i;
        this.target = target;
    }
}
