/*
 * Nickname form of ViewInfoModify. It sets the title and hint, attaches NicknameLengthFilter, and
 * requires the text to be non-empty, free of "@" and "/", and, once infoOld is set, different from
 * it.
 */
package com.drarotix.arith.activity.myinfo.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.myinfo.filter.NicknameLengthFilter;

import com.drarotix.arith.R;

public class ViewNicknameModify extends ViewInfoModify {

    public ViewNicknameModify(Context context) {
        super(context);
    }

    public ViewNicknameModify(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTitle.setText(R.string.str_title_nickname_modify);
        editText.setHint(R.string.str_title_nickname_modify);
        // setFilters replaces any filters set in the layout.
        editText.setFilters(new InputFilter[]{new NicknameLengthFilter(this)});
    }


    @Override
    public void updateConfirmState(String s) {
        // With no infoOld the raw text is checked. With one, the trimmed text is checked: infoOld
        // "Tom" and text " Tom " stays disabled, and "a@b" is disabled in either case.
        if (TextUtils.isEmpty(infoOld)) {
            if (s.length() > 0&& !s.contains("@") && !s.contains("/")) {
                btn.setEnabled(true);
            } else {
                btn.setEnabled(false);
            }

        } else {
            if (!infoOld.equals(s.trim()) && s.trim().length() > 0&& !s.trim().contains("@") && !s.trim().contains("/") ) {
                btn.setEnabled(true);
            } else {
                btn.setEnabled(false);
            }

        }
    }
}
