/*
 * Reuses the old-password entry view as an identity check, giving it the verify title and hiding
 * its subtitle.
 */
package com.drarotix.arith.activity.settings.modify.password;

import android.content.Context;
import android.util.AttributeSet;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.modify.view.OldPwdBaseView;

/**
 * 密码修改——身份验证视图
 */
public class ViewPwdVerify extends OldPwdBaseView {

    public ViewPwdVerify(Context context) {
        // super must run first, since the base constructor inflates the layout that titleView and
        // subtitleView come from.
        super(context);

        titleView.setText(R.string.str_title_verify);
        subtitleView.setVisibility(GONE);
    }

    public ViewPwdVerify(Context context, AttributeSet attrs) {
        super(context, attrs);

        titleView.setText(R.string.str_title_verify);
        subtitleView.setVisibility(GONE);
    }
}
