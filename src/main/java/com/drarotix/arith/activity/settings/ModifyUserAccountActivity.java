/*
 * One screen both changes the account name and, when started with from "email", binds an email;
 * only the title and button text differ. The field starts with the "account" extra.
 * ModifyAccountTextWatcher and the other app.settings helpers get this activity and reach its
 * state through the static accessors, including the changed flag. Submit checks that the text is
 * non-empty and has a weighted length of at most 16, then sends modify_user_account through
 * JsonApiCall, with ModifyAccountResponseHandler as the callback. Outside email mode, pressing
 * back with changed set asks for confirmation before leaving.
 */
package com.drarotix.arith.activity.settings;

import common.util.ApiClient;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.settings.ModifyAccountDismissListener;
import app.settings.ModifyAccountFinishListener;
import app.settings.ModifyAccountResponseHandler;
import app.settings.ModifyAccountTextWatcher;
import app.webview.AlertDialogWrapper;
import app.ui.dialog.LoadingDialog;
import app.net.request.JsonApiCall;
import app.net.request.JsonCallback;
import app.net.request.RequestParams;
import app.imageloader.ApiUrl;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;

public class ModifyUserAccountActivity extends BaseActivity implements View.OnClickListener {

    public EditText accountEdit;
    /**
     * Starts false and is set only through setChanged; onKeyDown reads it.
     */
    public boolean changed = false;
    public String from;
    public TextView submitView;
    public Button closeBtn;
    public LoadingDialog loadingDialog;

    /**
     * Built during field initialization with this activity.
     */
    public JsonCallback callback = new ModifyAccountResponseHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_account);
        // 获取跳转过来的from字符串
        from = getIntent().getStringExtra("from") ;
        // Not shown in this class; other code reaches it through getLoadingDialog.
        loadingDialog = new LoadingDialog(this,R.string.modify_namereal_tip);
        accountEdit = (EditText) findViewById(R.id.et_modify_account);
        submitView = (TextView) findViewById(R.id.tv_modify_account);
        submitView.setOnClickListener(this);
        closeBtn = (Button) findViewById(R.id.btn_content_close) ;
        closeBtn.setOnClickListener(this);

        String account = getIntent().getStringExtra("account");
        if (ApiClient.isNotEmpty(account)) {
            accountEdit.setText(account);
            // Puts the cursor after the prefilled account.
            accountEdit.setSelection(account.length());
        }
        if("email".equals(from)){
            TextView titleView = (TextView) findViewById(R.id.tv_title);
            titleView.setText(R.string.bind_email);
            submitView.setText(R.string.bind_email);
        } else {
            TextView titleView = (TextView) findViewById(R.id.tv_title);
            titleView.setText(R.string.modify_account);
            submitView.setText(R.string.comfire_modify_tip);
        }

        // Added after the prefill, so setting the initial text does not pass through the watcher.
        accountEdit.addTextChangedListener(new ModifyAccountTextWatcher(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In email mode, back always goes straight to the default handling, even after edits.
        if (keyCode == KeyEvent.KEYCODE_BACK && !"email".equals(from) && changed == true) {
                AlertDialogWrapper.AlertBuilder builder = new AlertDialogWrapper.AlertBuilder(this);
                builder.setTitle(R.string.message_prompt);
                builder.setMessage(R.string.modify_username_tip);
                builder.setPositiveButton(R.string.str_ok, new ModifyAccountFinishListener(this));
                builder.setNegativeButton(R.string.str_cancel, new ModifyAccountDismissListener(this));
                AlertDialogWrapper dialog = builder.build();
                dialog.show();
            // Returning true uses up the key so the activity stays open; the dialog's buttons
            // decide what happens next.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_content_close) {
            // setText("") fires the text watcher like a manual edit.
            accountEdit.setText("");

        } else if (id == R.id.tv_modify_account) {
            String newName = accountEdit.getText().toString().trim();
            if (!ApiClient.isNotEmpty(newName)) {
                Toast.makeText(ModifyUserAccountActivity.this, R.string.account_null_tip, Toast.LENGTH_SHORT).show();
                return;
            }
            //判断账号的长度
            int length = 0;
            for (int index = 0; index < newName.length(); index++) {
                // Characters from U+0391 to U+FFE5 count 2 and all others count 1. "ab张三" gives 1
                // + 1 + 2 + 2 = 6. Eight Chinese characters give 16 and pass; nine give 18 and are
                // rejected.
                if (newName.substring(index, index + 1).matches("[\u0391-\uffe5]")) {
                    length = length + 2;
                } else {
                    length = length + 1;
                }
            }
            if (length > 16) {
                ApiClient.showToast(R.string.input_length_tip, Toast.LENGTH_SHORT);
                return;
            }
            RequestParams params = new ApiUrl("/v1/weibo/modify_user_account");
            params.addParam("account", accountEdit.getText().toString().trim());
            new JsonApiCall(params, callback).execute();
        }
    }

    public static boolean isChanged(ModifyUserAccountActivity activity) {
        return activity.changed;
    }

    /**
     * Returns the stored value so it can be used inside an expression.
     */
    public static boolean setChanged(ModifyUserAccountActivity activity, boolean changed) {
        activity.changed = changed;
        return changed;
    }

    public static LoadingDialog getLoadingDialog(ModifyUserAccountActivity activity) {
        return activity.loadingDialog;
    }

    public static EditText getAccountEdit(ModifyUserAccountActivity activity) {
        return activity.accountEdit;
    }
}
