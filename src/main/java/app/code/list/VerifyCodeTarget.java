/*
 * Wraps a VerifyCodeView as a pick listener; CodeChildClickListener casts to this class to write
 * the chosen code into that view.
 */
package app.code.list;

import app.countrycode.CodePickListener;
import com.drarotix.arith.activity.login.widget.VerifyCodeView;

public final class VerifyCodeTarget implements CodePickListener {
    public final VerifyCodeView view;

    public VerifyCodeTarget(VerifyCodeView view) {
        this.view = view;
    }
}
