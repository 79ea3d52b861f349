/*
 * Lets the user edit their profile description and send it to the server. The screen is filled
 * from the "description" extra, the confirm button's listener calls submitDescription, and that
 * posts the trimmed text under the key "desc" with DescriptionSaveCallback as the response
 * handler, which can reach the input through getDescEdit.
 */
package com.drarotix.arith.activity.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import common.util.ApiClient;

import app.myinfo.DescriptionClickListener;
import app.myinfo.DescriptionSaveCallback;
import app.imageloader.ApiUrl;
import app.net.request.RequestParams;
import app.net.request.response.ResponseListener;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.myinfo.view.ViewUserDescription;

public class UserDescriptionModifyActivity extends BaseActivity {
    public ViewUserDescription infoView;

    public EditText descEdit;

    public TextView confirmButton;

    /**
     * Created at construction with the activity and attached to the confirm button in onCreate.
     */
    public View.OnClickListener confirmClickListener = new DescriptionClickListener(this);

    public ResponseListener requestCallback = new DescriptionSaveCallback(this);

    public static void callSubmitDescription(UserDescriptionModifyActivity activity) {
        activity.submitDescription();
    }

    /**
     * Exposes the input so the response handler can read what was entered.
     */
    public static EditText getDescEdit(UserDescriptionModifyActivity activity) {
        return activity.descEdit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_description_modify);
        this.infoView = (ViewUserDescription) this.findViewById(R.id.view);
        this.descEdit = (EditText) this.infoView.findViewById(R.id.et);
        this.confirmButton = (TextView) this.infoView.findViewById(R.id.btn);
        this.confirmButton.setOnClickListener(this.confirmClickListener);
        String description = this.getIntent().getStringExtra("description");
        // A missing or empty extra both leave the input empty; any other value is shown as is.
        if (description != null && !"".equals(description)) {
            this.descEdit.setText(description);
        } else {
            this.descEdit.setText("");
        }
    }

    public final void submitDescription() {
        // Request to the user info endpoint; only the description is sent.
        RequestParams params = new ApiUrl("/v1/weibo/modify_user_info");
        // Trimmed before sending, so text of spaces only goes out as an empty description; nothing
        // here blocks an empty value.
        String description = this.descEdit.getText().toString().trim();
        params.addParam("desc", description);
        ApiClient.request(this, params, this.requestCallback, true);
    }
}
