/*
 * Password-check view for the mobile-change flow; each constructor sets the inherited title to the
 * mobile-change string, so views built in code and views inflated from XML both show it.
 */
package com.drarotix.arith.activity.settings.modify.mobile.change;

import android.content.Context;
import android.util.AttributeSet;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.modify.view.OldPwdBaseView;

public class MobileChangePwdView extends OldPwdBaseView {
    public MobileChangePwdView(Context context) {
        super(context);
        titleView.setText(R.string.str_mobile_change);
    }

    public MobileChangePwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView.setText(R.string.str_mobile_change);
    }
}
