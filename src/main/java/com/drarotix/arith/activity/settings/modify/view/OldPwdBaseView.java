/*
 * Provides a password entry with a title, a subtitle, a clear icon and a next button, for
 * subclasses to adjust. Each text change and each clear tap runs updateButtons, which shows the
 * clear icon and enables next only when the trimmed password is non-empty. Subclasses change
 * titleView and subtitleView after the super constructor returns.
 */
package com.drarotix.arith.activity.settings.modify.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotix.arith.R;

/**
 * 密码修改——旧密码输入视图
 */
public class OldPwdBaseView extends LinearLayout implements TextWatcher,
        View.OnClickListener {

    /**
     * Public so subclasses can set the text and visibility after inflation.
     */
    public TextView titleView;
    public TextView subtitleView;
    public EditText pwdEdit;

    /**
     * Its enabled state is set only by updateButtons, which first runs on a text change or a clear
     * tap.
     */
    public TextView nextButton;

    public ImageView clearButton;

    public OldPwdBaseView(Context context) {
        super(context);
        initViews();
    }

    public OldPwdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.view_old_pwd, this);

        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_title2);

        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        pwdEdit.addTextChangedListener(this);

        clearButton = (ImageView) findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        // Hidden at start because the field starts empty.
        clearButton.setVisibility(View.INVISIBLE);

        nextButton = (TextView) findViewById(R.id.btn_next);
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateButtons();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public TextView getBtn_next() {
        return nextButton;
    }

    public EditText getEt_pwd() {
        return pwdEdit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // setText already fires afterTextChanged, which runs updateButtons; the explicit
                // call leaves the same state.
                pwdEdit.setText("");
                updateButtons();

                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public final void updateButtons() {
        // Trimmed, so a password of only spaces hides the clear icon and disables next.
        if (pwdEdit.getText().toString().trim().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
            nextButton.setEnabled(false);
        }
    }
}
