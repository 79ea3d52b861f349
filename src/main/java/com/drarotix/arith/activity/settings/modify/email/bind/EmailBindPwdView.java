/*
 * Password-entry view for the bind-email flow. It reuses OldPwdBaseView and only swaps in the
 * bind-email title, which is set after super() returns.
 */
package com.drarotix.arith.activity.settings.modify.email.bind;

import android.content.Context;
import android.util.AttributeSet;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.modify.view.OldPwdBaseView;

public class EmailBindPwdView extends OldPwdBaseView {
    public EmailBindPwdView(Context context) {
        super(context);
        titleView.setText(R.string.title_binding_email_box);
    }

    public EmailBindPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView.setText(R.string.title_binding_email_box);
    }
}
