/*
 * Lets the user edit their account name in a ViewInfoModify prefilled from the "account" extra,
 * and sends it to modify_user_account if it passes a byte-length check. The edit text and button
 * come from the compound view in onCreate. A UserNameClickListener built with this activity is
 * attached to the button. The static submit and getEt take the activity as an argument, so code
 * outside the class can run the check and reach the field. UserNameSaveCallback gets the server
 * reply.
 */
package com.drarotix.arith.activity.myinfo;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.myinfo.UserNameClickListener;
import app.myinfo.UserNameSaveCallback;
import app.net.request.RequestParams;
import app.net.request.response.ResponseListener;
import app.imageloader.ApiUrl;
import common.util.ApiClient;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.myinfo.view.ViewInfoModify;

import java.io.UnsupportedEncodingException;

public class UserNameModifyActivity extends BaseActivity {

	public TextView btn;
	public EditText et;
	public ViewInfoModify infoView;
	/**
	 * Built during field initialization with this activity, so it exists before onCreate runs.
	 */
	public ResponseListener requestCallback = new UserNameSaveCallback(this);

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_name_modify);
		infoView = (ViewInfoModify)findViewById(R.id.view);
		et=infoView.getEt();
		et.setText(getIntent().getStringExtra("account"));
		btn=infoView.getBtn();
		btn.setOnClickListener(new UserNameClickListener(this));
	}

	public static void submit(UserNameModifyActivity userNameModifyActivity) {
		int byteLength = 0;
		String account = userNameModifyActivity.et.getText().toString().trim();
		try {
			// GB2312 stores ASCII as one byte and Chinese characters as two, so "ab" gives 2 and
			// "张三" gives 4.
			byteLength = account.getBytes("gb2312").length;

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If encoding fails, byteLength stays 0, so the too-short toast is shown. Accepted lengths
		// are 2 to 15 bytes, inclusive.
		if (byteLength < 2 || byteLength > 15) {
			ApiClient.showToast(R.string.XNW_RegisteByEmailActivity_2, Toast.LENGTH_SHORT);
		} else {
			RequestParams params = new ApiUrl("/v1/weibo/modify_user_account");
			params.addParam("account", userNameModifyActivity.et.getText().toString().trim());
			ApiClient.request(userNameModifyActivity, params, userNameModifyActivity.requestCallback, true);
		}
	}

	public static EditText getEt(UserNameModifyActivity userNameModifyActivity) {
		return userNameModifyActivity.et;
	}
	
}
