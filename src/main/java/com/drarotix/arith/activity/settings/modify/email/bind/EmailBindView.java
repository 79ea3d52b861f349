/*
 * Email entry form for binding. Each constructor sets the bind title, label and hint. The get-code
 * button is enabled only while the typed text loosely looks like an address.
 */
package com.drarotix.arith.activity.settings.modify.email.bind;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import app.text.StringUtils;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.modify.view.BindView;

public class EmailBindView extends BindView {
    public EmailBindView(Context context) {
        super(context);
        tvTitle.setText(R.string.title_binding_email_box);
        tvTitle1.setText(R.string.emailbox);
        etAccount.setHint(R.string.str_hint_input_email);
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        String emailText = s.toString().trim();
        boolean isEnabled = emailText.contains("@")
                && emailText.contains(".")
                && !emailText.startsWith("@")
                && !emailText.endsWith(".");
        if (isEnabled) {
            tvGetCode.setEnabled(true);
            StringUtils.setTextColorFromResource(this, R.color.bg_ffaa33, tvGetCode);
        } else {
            tvGetCode.setEnabled(false);
            StringUtils.setTextColorFromResource(this, R.color.gray_9b, tvGetCode);
        }
    }

    public EmailBindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTitle.setText(R.string.title_binding_email_box);
        tvTitle1.setText(R.string.emailbox);
        etAccount.setHint(R.string.str_hint_input_email);
    }
}
