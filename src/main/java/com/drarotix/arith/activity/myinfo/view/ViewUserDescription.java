/*
 * Compound view for a description of up to 70 characters. Both constructors run initViews, which
 * inflates the layout and wires the views. Every text change moves the cursor to the end, shows
 * how many characters are left and enables the confirm button when the text is non-empty. The
 * tv_clear view shows the remaining count and also clears the text when tapped.
 */
package com.drarotix.arith.activity.myinfo.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotix.arith.R;

public class ViewUserDescription extends LinearLayout implements View.OnClickListener, TextWatcher {


    public TextView titleView;
    public EditText editText;
    public TextView countView;
    public TextView confirmBtn;

    public ViewUserDescription(Context context) {
        super(context);
        initViews();
    }

    public ViewUserDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.view_description_input, this);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        editText = (EditText) this.findViewById(R.id.et);
        // LengthFilter counts chars, so pasted text is cut at 70.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
        editText.addTextChangedListener(this);
        countView = (TextView) this.findViewById(R.id.tv_clear);
        countView.setOnClickListener(this);
        confirmBtn = (TextView) this.findViewById(R.id.btn);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Moves the cursor to the end even after an edit in the middle.
        editText.setSelection(s.length());
        // 25 characters leave 45; at 70 the counter shows 0.
        int temp = 70 - s.length();
        if (s.length()<=70){
            countView.setText(String.valueOf(temp));
        }

        if (s.length() > 0) {
            confirmBtn.setEnabled(true);
        } else {
            confirmBtn.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == countView.getId()) {
            // clear() fires afterTextChanged, which already writes "70" as a number before the
            // string resource replaces it.
            editText.getText().clear();
            countView.setText(R.string.str_number_70);
        }
    }

}
