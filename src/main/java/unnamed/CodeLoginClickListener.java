/*
 * Routes a click to one of two static CodeLoginFragment actions, chosen by the kind fixed at
 * construction. target is cast on every click, so a target of another type throws
 * ClassCastException only when the view is clicked.
 */
package unnamed;

import android.view.View;

import app.login.CodeLoginFragment;

/**
 * On a CodeLoginFragment target, kind 0 sends the code and kind 1 logs in.
 */
public final class CodeLoginClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                CodeLoginFragment.Companion.onLoginClicked((CodeLoginFragment) this.target);
                return;
            }
            // Any other kind throws NullPointerException.
            throw null;
        }
        CodeLoginFragment.Companion.onSendCodeClicked((CodeLoginFragment) this.target);
    }

    /**
     * Nothing is checked here: a bad kind or target fails only at click time.
     */
    public CodeLoginClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
