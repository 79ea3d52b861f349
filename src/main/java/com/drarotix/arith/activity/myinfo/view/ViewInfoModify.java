/*
 * Compound input view with a title, an edit text, a clear icon and a button. It watches its own
 * edit text, so each change refreshes the clear icon and the button's enabled state. Tapping the
 * clear icon empties the text. updateConfirmState is the hook subclasses override to add their own
 * rules. Only the two-argument constructor inflates the layout; the one-argument one leaves every
 * view field null.
 */
package com.drarotix.arith.activity.myinfo.view;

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

public class ViewInfoModify extends LinearLayout implements View.OnClickListener, TextWatcher {
    public TextView tvTitle;
    public EditText editText;
    public ImageView clearIcon;
    public TextView btn;
    /**
     * Not read in this class; it is held for subclasses such as ViewNicknameModify.
     */
    public String infoOld;
    /**
     * Set by onTextChanged when the change replaced the whole text, as setText does.
     */
    public boolean wholeText;


    public ViewInfoModify(Context context) {
        super(context);
    }

    public ViewInfoModify(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_info_modify, this);
        tvTitle=(TextView) this.findViewById(R.id.tv_title);
        editText = (EditText) this.findViewById(R.id.et);
        editText.addTextChangedListener(this);
        clearIcon = (ImageView) this.findViewById(R.id.iv_clear);
        // INVISIBLE hides the icon but keeps its space in the layout.
        clearIcon.setVisibility(View.INVISIBLE);
        clearIcon.setOnClickListener(this);
        btn = (TextView) this.findViewById(R.id.btn);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText("abc") gives count 3 and length 3, so true; typing one character into "ab" gives
        // count 1 and length 3, so false; clearing gives 0 == 0, so true.
        wholeText = count == s.length();

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A new whole text puts the cursor at its end. A typed edit leaves the cursor where it is.
        if (wholeText) {
            editText.setSelection(s.length());
        }
        updateClearVisibility(s.toString());
        // Calls the overridable method, so a subclass's rule runs on every edit.
        updateConfirmState(s.toString());


    }

    public void updateClearVisibility(String s) {


        // Uses the untrimmed text, so a single space still shows the icon.
        if (s.length() > 0) {
            clearIcon.setVisibility(View.VISIBLE);
        } else {
            clearIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void updateConfirmState(String s) {
        if (s.length() > 0) {
            btn.setEnabled(true);
        } else {
            btn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_clear) {
            // setText fires afterTextChanged, which runs both updates with the empty text before
            // the next line runs.
            editText.setText("");
            updateConfirmState("");
        }
    }

    public TextView getBtn() {
        return btn;
    }

    public EditText getEt() {
        return editText;
    }

    public String getInfoOld() {
        return infoOld;
    }

    public void setInfoOld(String infoOld) {
        this.infoOld = infoOld;
    }

    public TextView getTv_title() {
        return tvTitle;
    }
}
