/*
 * Binds a third-party login to an account that is confirmed by a verification code. A sticky
 * EventBus Platform event delivers the third-party session; onEvent stores it, shows its avatar
 * and nickname, and removes the sticky copy. requestVerifyCode asks the server for a dynamic_login
 * code for the entered account. submitBinding sends account, code and, when a Platform has
 * arrived, its token data to the login endpoint through AccountManager. The result comes back as a
 * broadcast: success finishes the screen, and failure shows the broadcast's "msg" text as a toast.
 */
package com.drarotix.arith.activity.login;

import common.util.ApiClient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.net.request.RequestParams;
import app.resource.ViewIds;
import app.config.AppConstants;
import app.imageloader.ApiUrl;
import app.login.BindVerifyCallback;
import app.login.BindVerifyListener;
import app.login2.AccountManager;
import app.login.listener.auth.ThirdPartyShareHelper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;
import com.drarotix.arith.activity.login.widget.VerifyCodeView;
import com.drarotix.arith.widget.AsyncImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BindClickListener;

public final class BindActivity extends BaseActivity {
    /**
     * The listener is handed to the VerifyCodeView in onCreate, and the callback receives the
     * response to requestVerifyCode.
     */
    public final BindVerifyListener validListener = new BindVerifyListener(this);
    public final BindVerifyCallback codeCallback = new BindVerifyCallback(this);
    /**
     * The loading-dialog call runs for both actions before the action is checked. On failure, the
     * toast text comes from the intent's "msg" extra.
     */
    public final BroadcastReceiver bindReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BindActivity.this.showLoadingDialog("", false);
            String action = intent.getAction();
            if (TextUtils.equals(action, AppConstants.loginSuccessAction)) {
                BindActivity.this.finish();
            } else if (TextUtils.equals(action, AppConstants.loginFailAction)) {
                ApiClient.showToast(intent.getStringExtra("msg"), Toast.LENGTH_SHORT);
            }

        }

    };
    /**
     * Null until onEvent delivers a Platform. submitBinding reads this field to decide whether to
     * add the third-party fields.
     */
    public Platform platform;
    public HashMap viewCache;

    /**
     * Static, and it takes the activity explicitly. The account and code are read from
     * VerifyCodeView at call time, so the values sent are whatever is in the fields when the user
     * submits.
     */
    public static final void submitBinding(BindActivity activity) {
        activity.showLoadingDialog("", true);
        ApiUrl params = new ApiUrl("/v1/weibo/do_login", false);
        params.addParam("account", ((VerifyCodeView)activity.findCachedView(ViewIds.verify_code_view)).getAccount());
        params.addParam("code", ((VerifyCodeView)activity.findCachedView(ViewIds.verify_code_view)).getCode());
        Platform platform = activity.platform;

        // third-party account data is only sent once the platform event has arrived
        if(platform != null) {
            String name = platform.getName();
            // The platform name is turned into the server's token_type through
            // ThirdPartyShareHelper.mapShareType. The remaining fields are read from the
            // platform's PlatformDb.
            params.addParam("token_type", ThirdPartyShareHelper.mapShareType(name));
            PlatformDb db = platform.getDb();
            params.addParam("r_uid", db.getUserId());
            params.addParam("u_uid", db.get("unionid"));
            params.addParam("access_token", db.getToken());
            // The expiry time is added as a long parameter instead of a string.
            params.addLongParam("expire_time", db.getExpiresTime());
            params.addParam("nickname", db.getUserName());
            params.addParam("icon_url", db.getUserIcon());
        }

        // The response is not handled here. The result reaches this screen through the
        // login-success or login-fail broadcast that bindReceiver listens for.
        AccountManager.instance.sendLoginRequest(params, activity);
    }

    public final void requestVerifyCode() {
        String account = ((VerifyCodeView)this.findCachedView(ViewIds.verify_code_view)).getAccount();
        // The sign parameter is derived from the same account string that is sent as contact.
        RequestParams params = new ApiUrl("/v1/weibo/get_verify_code", false);
        params.addParam("type", "dynamic_login");
        params.addParam("contact", account);
        params.addParam("sign", ApiClient.sign(account));
        ApiClient.request(this, params, this.codeCallback, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bind);
        ((VerifyCodeView)this.findCachedView(ViewIds.verify_code_view)).setSendCodeClickListener(new BindClickListener(0, this));
        ((VerifyCodeView)this.findCachedView(ViewIds.verify_code_view)).setValidListener(this.validListener);
        ((Button)this.findCachedView(ViewIds.btn_login)).setOnClickListener(new BindClickListener(1, this));
        IntentFilter intentFilter = new IntentFilter(AppConstants.loginSuccessAction);
        intentFilter.addAction(AppConstants.loginFailAction);
        // One receiver listens for both actions, so its onReceive must check which one arrived.
        this.registerReceiver(this.bindReceiver, intentFilter);
        ApiClient.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering from the default EventBus ends the Platform subscription before the
        // receiver is removed.
        EventBus.getDefault().unregister(this);
        this.unregisterReceiver(this.bindReceiver);
    }

    /**
     * Because the subscription is sticky, a Platform posted before this activity registered is
     * still delivered. MAIN mode lets the handler update views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEvent(Platform event) {
        this.platform = event;

        AsyncImageView avatarView = (AsyncImageView) this.findCachedView(ViewIds.iv_avatar);
        PlatformDb db = event.getDb();
        avatarView.setPicture(db.getUserIcon());
        TextView nickView = (TextView) this.findCachedView(ViewIds.tv_nick);
        nickView.setText(db.getUserName());

        // the sticky event is consumed once shown
        Class eventClass = event.getClass();
        // The sticky event is looked up by the event's own runtime class, and the stored instance
        // that is found is removed.
        Object stickyEvent = EventBus.getDefault().getStickyEvent(eventClass);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }

    }

    /**
     * Returns the stored View for an id after the first lookup. A null result from findViewById is
     * stored too, so that lookup repeats on every call.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
