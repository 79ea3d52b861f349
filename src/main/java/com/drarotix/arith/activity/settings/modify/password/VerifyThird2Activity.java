/*
 * Checks the user's bound third-party account before a password change. onCreate reads the stored
 * OAuth info to show the bound account name, and a confirm tap reads it again to pick a route. For
 * the types "qq", "weibo" and "weixin", when ShareSDK returns a platform, it runs in-app
 * authorization with this activity as listener; any other case opens the web OAuth page under
 * request code 1. Both routes end in startSetPwd, whose result returns under request code 2 and,
 * with RESULT_OK, is passed back to the caller before this page closes.
 */
package com.drarotix.arith.activity.settings.modify.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.settings.modify.oauth.OAuthInfoReader;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.settings.OauthActivity;

import java.util.HashMap;

/**
 * 密码修改——第三方账号验证页
 */
public class VerifyThird2Activity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    /**
     * Shows the bound-account hint built in onCreate from the stored OAuth name.
     */
    public TextView tv_target;
    public Button btn_confirm;

    public VerifyThird2Activity() {
        String[] types = { "qq", "sina", "weixin", "eduyun",};
    }


    /**
     * Request codes 0 and 2 with RESULT_OK report success to the caller and close this page. Code 1
     * is the web login: its result leads on to setting the password. Anything else leaves the page
     * open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                case 2:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case 1:
                    // The web login must return an Intent here; its "_ap" extra becomes the
                    // old_pwd extra of the set-password page.
                    startSetPwd(data.getStringExtra("_ap"));
                    break;
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The SDK is initialized on each tap, before any getPlatform call below.
                ShareSDK.initSDK(this);
                OAuthInfoReader oAuthInfoReader = new OAuthInfoReader();
                // After this call the reader's type and url fields drive the branch taken and the
                // fallback page.
                oAuthInfoReader.readOAuthInfo(this, oAuthInfoReader);
                final String type = oAuthInfoReader.type;

                // Each matching branch returns right after authorize, so the web page opens only
                // when the type matches none of the three or its platform is null.
                if ("qq".equals(type)) {
                    Platform qq = (QQ) ShareSDK.getPlatform(this,
                            QQ.NAME);
                    if (qq != null) {
                        qq.setPlatformActionListener(this);
                        qq.authorize();
                        return;
                    }
                }
                if ("weibo".equals(type)) {
                    Platform sina = (SinaWeibo) ShareSDK.getPlatform(this,
                            SinaWeibo.NAME);
                    if (sina != null) {
                        sina.setPlatformActionListener(this);
                        sina.authorize();
                        return;
                    }
                }
                if ("weixin".equals(type)) {
                    Platform wechat = (Wechat) ShareSDK.getPlatform(this,
                            Wechat.NAME);
                    if (wechat != null) {
                        wechat.setPlatformActionListener(this);
                        wechat.authorize();
                        return;
                    }
                }

                /* 跳转到oauth界面绑定 */
                Intent intent = new Intent(VerifyThird2Activity.this,
                        OauthActivity.class);
                intent.putExtra("url", oAuthInfoReader.url);
                startActivityForResult(intent, 1);
                break;
        }

    }


    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        String token = platform.getDb().getToken();
        String uid = platform.getDb().getUserId();
        String expire_in = String.valueOf(platform.getDb()
                .getExpiresTime());
        // In-app authorization yields no old password, so the set-password page receives a null
        // old_pwd extra.
        startSetPwd(null);

    }

    /**
     * The third-party account is verified: the new password is set next, and its result comes
     * back with request code 2.
     */
    public void startSetPwd(String oldPwd) {
        Intent intent = new Intent(this, SetPwd4ThirdLoginActivity.class);
        intent.putExtra("old_pwd", oldPwd);
        startActivityForResult(intent, 2);
    }

    /**
     * A cancelled authorization changes nothing; the user stays here and can tap confirm again.
     */
    @Override
    public void onCancel(Platform platform, int action) {


    }

    /**
     * An authorization error is ignored the same way, leaving the page open.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_third);
        //初始化控件
        tv_target = (TextView) findViewById(R.id.tv_target);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        OAuthInfoReader oAuthInfoReader = new OAuthInfoReader();
        // Reads the OAuth info separately from onClick, so the name shown reflects what was stored
        // when the page was created.
        oAuthInfoReader.readOAuthInfo(VerifyThird2Activity.this, oAuthInfoReader);
        // The stored name fills the format placeholder in the bound-account hint string.
        tv_target.setText(String.format(getString(R.string.str_binded_hint), oAuthInfoReader.name));
    }




}
