/*
 * Screen for editing the user's description in an EditTextLimitView, prefilled from the
 * "description" extra. After the prefill, the text as the view holds it is kept in originalDesc.
 * Pressing back compares the trimmed current text with it and asks for confirmation when they
 * differ. A ModifyDespClickListener built with this activity handles the submit button.
 * submitDescription and getOriginalDesc expose the save and the saved text to code outside the
 * class. saveDescription posts to modify_user_info, and ModifyDespResponseHandler handles the
 * reply.
 */
package com.drarotix.arith.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import common.util.ApiClient;

import app.settings.ModifyDespClickListener;
import app.settings.ModifyDespDismissListener;
import app.settings.ModifyDespFinishListener;
import app.settings.ModifyDespResponseHandler;
import app.webview.AlertDialogWrapper;
import app.ui.dialog.LoadingDialog;
import app.net.request.JsonCallback;
import app.net.request.RequestParams;
import app.imageloader.ApiUrl;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.settings.modify.view.EditTextLimitView;

public class ModifyUserDespActivity extends BaseActivity {
    public TextView titleView;
    public EditTextLimitView limitView;
    public TextView submitView;
    public String originalDesc;
    public boolean modified=false;

    public JsonCallback callback = new ModifyDespResponseHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_desp_page);
        LoadingDialog loadingDialog = new LoadingDialog(this, R.string.modify_namereal_tip);
        titleView = (TextView) findViewById(R.id.tv_qunnotice_title);
        String description = getIntent().getStringExtra("description");

        titleView.setText(R.string.modify_desp_tip);

        limitView = (EditTextLimitView) findViewById(R.id.etl_content);

        if (!TextUtils.isEmpty(description)) {
            limitView.getEditText().setText(description);
            // For text over 70 characters the cursor goes to index 70, not the end: 100 characters
            // put it after the 70th.
            if (description.length() > 70) {
                String substring = description.substring(0, 70);
                limitView.getEditText().setSelection(substring.length());
            } else {
                limitView.getEditText().setSelection(description.length());
            }

        }
        // Read back from the view after setText, not taken from the extra, so it matches what the
        // field actually shows.
        originalDesc = limitView.getEditText().getText().toString();
        submitView = (TextView) findViewById(R.id.btn_modify_qunnotice);
        submitView.setText(R.string.comfire_modify_tip);
        submitView.setOnClickListener(new ModifyDespClickListener(this));
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            // Worked out again on each back press from the current text.
            modified = originalDesc.equals(limitView.getEditText().getText().toString().trim())? false : true;
            if(modified == true){
                AlertDialogWrapper.AlertBuilder builder = new AlertDialogWrapper.AlertBuilder(this);
                builder.setTitle(R.string.message_prompt);
                builder.setMessage(R.string.modify_username_tip);

                builder.setPositiveButton(R.string.str_ok, new ModifyDespFinishListener(this));
                builder.setNegativeButton(R.string.str_cancel, new ModifyDespDismissListener(this));

                AlertDialogWrapper dialog = builder.build();
                dialog.show();
                // Uses up the key so the activity stays open while the dialog is shown.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the edited text under the "description" key to modify_user_info.
     * ModifyDespResponseHandler handles the result.
     */
    public final void saveDescription() {
        RequestParams params = new ApiUrl("/v1/weibo/modify_user_info");
        params.addParam("description", limitView.getEditText().getText().toString().trim());
        ApiClient.request(this, params, callback, true);

    }

    /**
     * Static entry point that runs saveDescription on the given activity.
     */
    public static void submitDescription(ModifyUserDespActivity userModifyDespActivity) {
        userModifyDespActivity.saveDescription();
    }

    public static String getOriginalDesc(ModifyUserDespActivity userModifyDespActivity) {
        return userModifyDespActivity.originalDesc;

    }
}
