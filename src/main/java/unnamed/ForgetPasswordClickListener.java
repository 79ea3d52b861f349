/*
 * Dispatches a click to ForgetPasswordActivity by kind: 0 calls sendVerifyCode, 1 calls
 * checkVerifyCode, and any other value throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.drarotix.arith.activity.login.ForgetPasswordActivity;

public final class ForgetPasswordClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                ((ForgetPasswordActivity) this.target).checkVerifyCode();
                return;
            }
            throw null;
        }
        ((ForgetPasswordActivity) this.target).sendVerifyCode();
    }

    /**
     * kind and target are fixed at construction, so each instance runs the same branch on every
     * click.
     */
    public ForgetPasswordClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
