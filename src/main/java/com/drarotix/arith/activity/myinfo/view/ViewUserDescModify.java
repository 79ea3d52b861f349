package com.drarotix.arith.activity.myinfo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drarotix.arith.R;

/**
 * Description input view whose only change is setting the title to the modify-description tip once
 * the parent has built its views.
 */
public class ViewUserDescModify extends ViewUserDescription{
    public ViewUserDescModify(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView.setText(R.string.modify_desp_tip);
    }
}
