/*
 * Password-check view for the bind flow that only replaces the inherited title text with the
 * mobile-bind string.
 */
package com.drarotix.arith.activity.settings.modify.mobile.bind;

import android.content.Context;
import android.util.AttributeSet;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.modify.view.OldPwdBaseView;

public class MobileBindPwdView extends OldPwdBaseView {
    public MobileBindPwdView(Context context) {
        super(context);
        // Both constructors set the title, so views inflated from XML, which use the two-argument
        // form, get it too.
        titleView.setText(R.string.str_mobile_bind);
    }

    public MobileBindPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView.setText(R.string.str_mobile_bind);
    }
}
