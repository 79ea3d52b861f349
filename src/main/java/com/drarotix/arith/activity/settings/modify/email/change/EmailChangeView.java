/*
 * Email entry form for changing the address, built on EmailBindView. Each constructor lets the
 * parent set the bind texts, then overwrites the title, label and hint with the change-email ones.
 */
package com.drarotix.arith.activity.settings.modify.email.change;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import app.text.StringUtils;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.settings.modify.email.bind.EmailBindView;

public class EmailChangeView extends EmailBindView {
    public EmailChangeView(Context context) {
        super(context);
        tvTitle.setText(R.string.str_title_email_change);
        tvTitle1.setText(R.string.emailbox);
        etAccount.setHint(R.string.str_hint_input_new_email);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The parent's afterTextChanged runs first and sets the button by the same rule. This
        // block then sets it again, so the final enabled state and color come from here.
        super.afterTextChanged(s);
        String emailText = s.toString().trim();
        boolean isEnabled = emailText.contains("@")
                && emailText.contains(".")
                && !emailText.startsWith("@")
                && !emailText.endsWith(".");
        // Enabled goes with the orange color and disabled with gray.
        if (isEnabled) {
            tvGetCode.setEnabled(true);
            StringUtils.setTextColorFromResource(this, R.color.bg_ffaa33, tvGetCode);
        } else {
            tvGetCode.setEnabled(false);
            StringUtils.setTextColorFromResource(this, R.color.gray_9b, tvGetCode);
        }
    }

    public EmailChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTitle.setText(R.string.str_title_email_change);
        tvTitle1.setText(R.string.emailbox);
        etAccount.setHint(R.string.str_hint_input_new_email);
    }
}
