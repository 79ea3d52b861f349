package unnamed;

import android.view.View;

import com.drarotix.arith.activity.login.ForgetPasswordActivity;

/**
 * Kind 0 sends the code and kind 1 checks it; target must be a ForgetPasswordActivity.
 */
public final class ForgetPasswordClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ((ForgetPasswordActivity) this.target).checkVerifyCode();
                return;
            }
            // Any other kind throws NullPointerException.
            throw null;
        }
        ((ForgetPasswordActivity) this.target).sendVerifyCode();
    }

    public ForgetPasswordClickListener(int i, Object target) {
        this.kind = i;
        this.target = target;
    }
}
