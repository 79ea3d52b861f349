/*
 * Shared base for screens that bind or change a contact with a verification code. Subclasses call
 * requestVerifyCode to ask the /v1/weibo/get_verify_code endpoint for a code, then checkVerifyCode
 * to submit the code the user typed. Each response goes to a listener that is built around this
 * activity. In onCreate, a subclass must assign codeButton and register a VerifyCallback.
 * startCountdown disables that button, and getCallback hands the callback to other classes. The
 * countdown, the handler and the callback are reached through static accessors that take the
 * activity, so the handler, the timer task and the listeners share this one state.
 */
package com.drarotix.arith.activity.settings.modify;

import android.os.Handler;
import android.widget.TextView;

import app.imageloader.ApiUrl;
import app.settings.modify.handler.BindChangeCheckCodeCallback;
import app.settings.modify.handler.BindChangeHandler;
import app.settings.modify.handler.BindChangeSuccessCallback;
import app.settings.modify.handler.BindChangeTimerTask;
import app.net.request.RequestParams;
import app.net.request.response.ResponseListener;
import common.util.ApiClient;

import com.drarotix.arith.activity.base.BaseActivity;

import java.util.Timer;

public class BindChangeBaseActivity extends BaseActivity {
    /**
     * Implemented by the subclasses in this package, which register themselves through
     * setCallback.
     */
    public interface VerifyCallback {
        public void onVerified();
    }

    public TextView codeButton;
    public boolean countdownStopped;
    public int countdown;
    public VerifyCallback callback;
    /**
     * Built with this activity when the activity is constructed, and final, so every getHandler
     * call returns the same instance.
     */
    public final Handler mHandler = new BindChangeHandler(this);

    public ResponseListener getCodeCallback = new BindChangeSuccessCallback(this);

    public ResponseListener checkCodeCallback = new BindChangeCheckCodeCallback(this);

    // Accessors used by the handler, the countdown task and the response callbacks.
    public static int getCountdown(BindChangeBaseActivity activity) {
        return activity.countdown;
    }

    // Returns the value before decrementing.
    public static int decrementCountdown(BindChangeBaseActivity activity) {
        return activity.countdown--;
    }

    // Disables the code button and starts a 60 second countdown ticking once per second.
    public static void startCountdown(BindChangeBaseActivity activity) {
        activity.codeButton.setEnabled(false);
        activity.countdown = 60;
        Timer timer = new Timer();
        // Each call creates a new Timer and passes it to its task with the activity. The first
        // tick comes after one second, then one tick every second.
        timer.schedule(new BindChangeTimerTask(activity, timer), 1000L, 1000L);
    }

    public static VerifyCallback getCallback(BindChangeBaseActivity activity) {
        return activity.callback;
    }

    public static Handler getHandler(BindChangeBaseActivity activity) {
        return activity.mHandler;
    }

    public void setCallback(VerifyCallback cb) {
        callback = cb;
    }

    /**
     * The argument order is account then type, the reverse of checkVerifyCode. The sign is
     * computed from the account alone.
     */
    public void requestVerifyCode(String account, String type) {
        RequestParams url = new ApiUrl("/v1/weibo/get_verify_code");
        url.addParam("type", type);
        url.addParam("contact", account);
        url.addParam("sign", ApiClient.getSign(account));
        ApiClient.request(this, url, getCodeCallback, true);
    }

    public void checkVerifyCode(String type, String account, String code) {
        RequestParams url = new ApiUrl("/v1/weibo/check_verify_code");

        url.addParam("type", type);
        url.addParam("contact", account);
        url.addParam("code", code);
        url.addParam("sign", ApiClient.getSign(account));
        ApiClient.request(this, url, checkCodeCallback, true);
    }
}
