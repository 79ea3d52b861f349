package unnamed;

import android.view.View;

import app.login.CodeLoginFragment;

/**
 * On a CodeLoginFragment target, kind 0 sends the code and kind 1 logs in.
 */
public final class ClickHelperListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                CodeLoginFragment.Companion.onLoginClicked((CodeLoginFragment) this.target);
                return;
            }
            // Any other kind throws NullPointerException.
            throw null;
        }
        CodeLoginFragment.Companion.onSendCodeClicked((CodeLoginFragment) this.target);
    }

    public ClickHelperListener(int i, Object target) {
        this.kind = i;
        this.target = target;
    }
}
