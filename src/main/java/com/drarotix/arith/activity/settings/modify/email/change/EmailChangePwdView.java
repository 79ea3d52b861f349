/*
 * Password view for the change-email flow, the same as OldPwdBaseView except for the change-email
 * title. Both constructors set the title after super(), so the XML and code paths match.
 */
package com.drarotix.arith.activity.settings.modify.email.change;

import android.content.Context;
import android.util.AttributeSet;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.modify.view.OldPwdBaseView;

public class EmailChangePwdView extends OldPwdBaseView {
    public EmailChangePwdView(Context context) {
        super(context);
        titleView.setText(R.string.str_email_change);
    }

    public EmailChangePwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView.setText(R.string.str_email_change);
    }
}
