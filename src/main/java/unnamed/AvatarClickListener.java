/*
 * Dispatches a click to AvatarNickNameActivity by kind: 0 calls openAvatarPicker, 1 calls
 * onSaveClick, and any other value throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.drarotix.arith.activity.login.AvatarNickNameActivity;

public final class AvatarClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                AvatarNickNameActivity.onSaveClick((AvatarNickNameActivity) this.target);
                return;
            }
            throw null;
        }
        AvatarNickNameActivity.openAvatarPicker((AvatarNickNameActivity) this.target);
    }

    /**
     * target is only cast to AvatarNickNameActivity when clicked, so a wrong type fails then, not
     * here.
     */
    public AvatarClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
