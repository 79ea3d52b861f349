package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

public class PhotoClickListener implements View.OnClickListener {
    public final MyInfoActivity activity;

    public PhotoClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the account list.
        MyInfoActivity.callOpenAccountList(activity);
    }
}
