/*
 * Click handler that submits the new nickname through NicknameModifyActivity's static
 * callSubmitNickname helper for the activity given at construction.
 */
package app.myinfo;

import android.view.View;

import com.drarotix.arith.activity.myinfo.NicknameModifyActivity;

public class NicknameClickListener implements View.OnClickListener {
    public final NicknameModifyActivity activity;

    public NicknameClickListener(NicknameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NicknameModifyActivity.callSubmitNickname(activity);
    }
}
