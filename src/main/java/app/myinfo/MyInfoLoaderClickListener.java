package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

/**
 * Tap asks the activity to show its info loader.
 */
public class MyInfoLoaderClickListener implements View.OnClickListener {

    private final MyInfoActivity activity;

    public MyInfoLoaderClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyInfoActivity.showInfoLoader(activity);
    }
}
