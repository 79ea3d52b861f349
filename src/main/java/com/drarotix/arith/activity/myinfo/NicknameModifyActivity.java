/*
 * Lets the user edit their nickname and send it to the server. The screen is filled from the
 * "nickname" extra, which also becomes the shown old value; the confirm button's listener calls
 * submitNickname, which trims the text, keeps it in a field and sends it with NicknameSaveCallback
 * as the response handler, which can read the sent value back through getNickname.
 */
package com.drarotix.arith.activity.myinfo;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import common.util.ApiClient;

import app.myinfo.NicknameClickListener;
import app.myinfo.NicknameSaveCallback;
import app.imageloader.ApiUrl;
import app.net.request.RequestParams;
import app.net.request.response.ResponseListener;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.myinfo.view.ViewInfoModify;

public class NicknameModifyActivity extends BaseActivity {
    public ViewInfoModify infoView;

    public TextView confirmButton;

    public EditText nicknameEdit;

    /**
     * Trimmed value of the last submission, kept so the response handler can read it after the
     * request returns.
     */
    public String nickname;

    public ResponseListener requestCallback = new NicknameSaveCallback(this);

    public static void callSubmitNickname(NicknameModifyActivity activity) {
        activity.submitNickname();
    }

    public static String getNickname(NicknameModifyActivity activity) {
        return activity.nickname;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nickname_modify);
        this.infoView = (ViewInfoModify) this.findViewById(R.id.view);
        this.nicknameEdit = this.infoView.getEt();
        this.confirmButton = this.infoView.getBtn();
        this.confirmButton.setOnClickListener(new NicknameClickListener(this));
        // The same extra fills the input and is shown as the old value; a missing extra yields
        // null for both.
        this.nicknameEdit.setText(this.getIntent().getStringExtra("nickname"));
        this.infoView.setInfoOld(this.getIntent().getStringExtra("nickname"));
    }

    public final void submitNickname() {
        RequestParams params = new ApiUrl("/v1/weibo/modify_nickname");
        // Trimmed before it is stored and sent, so "  Ann " goes out as "Ann"; an empty value is
        // not blocked here.
        this.nickname = this.nicknameEdit.getText().toString().trim();
        params.addParam("nickname", this.nickname);
        ApiClient.request(this, params, this.requestCallback, true);
    }
}
