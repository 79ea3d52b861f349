/*
 * Builds a settings row by inflating view_my_set_item into this LinearLayout and keeping its two
 * text views for callers. The left label is read once, from the leftTxt XML attribute, at
 * construction. The right text keeps whatever the layout gives it until setRightTxt or the
 * returned view changes it.
 */
package com.drarotix.arith.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotix.arith.R;

/**
 * A settings row: a label on the left (the leftTxt attribute) and a value with an arrow on the
 * right.
 */
public class MySetItemView extends LinearLayout {
    public TextView leftText;
    public TextView rightText;

    public MySetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children are added under this view and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_my_set_item, this, true);
        leftText = (TextView) findViewById(R.id.left_txt);
        rightText = (TextView) findViewById(R.id.right_txt);
        // The styled attributes are recycled right after the single read. A missing leftTxt makes
        // getString return null, which leaves the label empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MySetItemView);
        leftText.setText(ta.getString(R.styleable.MySetItemView_leftTxt));
        ta.recycle();
    }

    public void setLeftTxt(String text) {
        leftText.setText(text);
    }

    public void setRightTxt(String text) {
        rightText.setText(text);
    }

    public TextView getLeftTextView() {
        return leftText;
    }

    public TextView getRightTextView() {
        return rightText;
    }
}
