/*
 * Drives a two-field form, etAccount and etCode, with a save button. Text changes, clear taps and
 * focus changes keep accountEmpty, codeEmpty and the two clear icons up to date, and
 * updateSaveButton enables save only when both trimmed fields are non-empty. The view attaches no
 * listener to the save button; callers get it through getBtn_save. Clear icons show only for the
 * focused field, and they hide when that field loses focus or becomes empty.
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
 * 密码修改——设置新密码视图
 */
public class SetPwdView extends LinearLayout implements View.OnClickListener,
        TextWatcher, View.OnFocusChangeListener {

    /**
     * True when etAccount holds only whitespace or nothing; read by updateSaveButton.
     */
    public boolean accountEmpty = true;

    /**
     * Same rule for etCode.
     */
    public boolean codeEmpty = true;

    /**
     * Disabled or enabled only through updateSaveButton.
     */
    public TextView btnSave;

    public ImageView ivAccountClear;
    public ImageView ivCodeClear;

    public EditText etAccount;
    public EditText etCode;

    public SetPwdView(Context context) {
        super(context);

        initViews();
    }

    public SetPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int lengthCount, int start,
                              int beforeCount) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (etAccount.getText().toString().trim().length() > 0) {
            // The icon appears only while its field is focused, though the emptiness flag updates
            // either way.
            if (etAccount.isFocused()) {
                ivAccountClear.setVisibility(View.VISIBLE);
            }
            accountEmpty = false;
        }
        // This check runs on every change, so clearing the text hides the icon even without focus.
        if (etAccount.getText().toString().trim().length() < 1) {
            ivAccountClear.setVisibility(View.INVISIBLE);
            accountEmpty = true;
        }
        if (etCode.getText().toString().trim().length() > 0) {
            if (etCode.isFocused()) {
                ivCodeClear.setVisibility(View.VISIBLE);
            }
            codeEmpty = false;
        }
        if (etCode.getText().toString().trim().length() < 1) {
            ivCodeClear.setVisibility(View.INVISIBLE);
            codeEmpty = true;
        }
        // Runs after both flags are set, so the save state reflects the two fields together.
        updateSaveButton();
    }


    public TextView getBtn_save() {
        return btnSave;
    }


    public EditText getEt_account() {
        return etAccount;
    }


    public EditText getEt_code() {
        return etCode;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // setText("") also triggers afterTextChanged, which sets the same icon and flag values
            // again.
            case R.id.iv_account_clear:
                etAccount.setText("");
                ivAccountClear.setVisibility(View.INVISIBLE);
                accountEmpty = true;
                break;
            case R.id.iv_code_clear:
                etCode.setText("");
                ivCodeClear.setVisibility(View.INVISIBLE);
                codeEmpty = true;
                break;
        }

        // Runs for every click routed here, including ones that match no case.
        updateSaveButton();

    }

    @Override
    public void onFocusChange(View v, boolean f) {
        switch (v.getId()) {
            case R.id.et_account:
                if (f) {
                    // Uses the untrimmed length, so a whitespace-only field shows its icon on
                    // focus even though it counts as empty.
                    if (etAccount.length() > 0) {
                        ivAccountClear.setVisibility(View.VISIBLE);
                    } else {
                        ivAccountClear.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Losing focus always hides the icon, so at most one clear icon shows at a
                    // time.
                    ivAccountClear.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.et_code:
                if (f) {
                    if (etCode.length() > 0) {
                        ivCodeClear.setVisibility(View.VISIBLE);
                    } else {
                        ivCodeClear.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivCodeClear.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }


    public final void updateSaveButton() {
        // For example, text in etAccount with etCode empty keeps save disabled until etCode gets a
        // non-blank character.
        boolean shouldSave = !accountEmpty && !codeEmpty;
        if (shouldSave) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }


    public final void initViews() {
        // Inflates into this view; the lookups below depend on the ids in view_set_pwd.
        View.inflate(getContext(), R.layout.view_set_pwd, this);

        etAccount = (EditText) findViewById(R.id.et_account);
        etAccount.addTextChangedListener(this);
        etAccount.setOnFocusChangeListener(this);

        etCode = (EditText) findViewById(R.id.et_code);
        etCode.addTextChangedListener(this);
        etCode.setOnFocusChangeListener(this);

        // No click listener is set here, so saving is wired up by whoever uses this view.
        btnSave = (TextView) findViewById(R.id.btn_save);

        ivAccountClear = (ImageView) findViewById(R.id.iv_account_clear);
        ivAccountClear.setOnClickListener(this);
        // Both icons start hidden, matching the empty fields and the flags set to true.
        ivAccountClear.setVisibility(View.INVISIBLE);
        ivCodeClear = (ImageView) findViewById(R.id.iv_code_clear);
        ivCodeClear.setOnClickListener(this);
        ivCodeClear.setVisibility(View.INVISIBLE);
    }


}
