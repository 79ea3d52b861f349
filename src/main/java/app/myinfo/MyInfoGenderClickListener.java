/*
 * On click, hands the stored profile activity to the static callShowGenderDialog. Which dialog
 * appears and what a choice changes are decided in MyInfoActivity.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

public class MyInfoGenderClickListener implements View.OnClickListener {
    public final MyInfoActivity activity;

    public MyInfoGenderClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the gender dialog.
        MyInfoActivity.callShowGenderDialog(activity);
    }
}
