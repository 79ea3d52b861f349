/*
 * Passes each click to the static MyInfoActivity.callOpenAccountList with the activity held since
 * construction. The view argument is ignored and nothing else is kept.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.MyInfoActivity;

public class MyInfoChangeAccountClickListener implements View.OnClickListener {
    public final MyInfoActivity activity;

    public MyInfoChangeAccountClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the account list.
        MyInfoActivity.callOpenAccountList(activity);
    }
}
