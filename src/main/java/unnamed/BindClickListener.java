/*
 * Dispatches a click to BindActivity by kind: 0 calls requestVerifyCode on the instance, 1 passes
 * it to the static submitBinding, and other values throw NullPointerException.
 */
package unnamed;

import android.view.View;

import com.drarotix.arith.activity.login.BindActivity;

public final class BindClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                BindActivity.submitBinding((BindActivity) this.target);
                return;
            }
            throw null;
        }
        ((BindActivity) this.target).requestVerifyCode();
    }

    /**
     * Nothing is validated here, so a bad kind or target only shows up on the first click.
     */
    public BindClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
