/*
 * Turns a login-button click into an authorization request. On every click, each kind fetches the
 * account helper from the ThirdLoginFragment target, then starts the matching platform's
 * authorization through that helper.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.login.listener.auth.ThirdLoginFragment;
import app.login.listener.auth.ThirdPartyShareHelper;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

/**
 * Third-party login buttons: kind 0 is WeChat, 1 is QQ and 2 is Sina Weibo. Any other kind throws
 * NullPointerException.
 */
public final class ThirdLoginClickListener implements View.OnClickListener {
    public final           int    kind;
    public final           Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.kind == 0) {
            // The helper is looked up on each click rather than stored in the listener, so
            // whatever the fragment holds at click time is used.
            ThirdPartyShareHelper accountHelper = ((ThirdLoginFragment) this.target).getAccountHelper();
            // If the fragment returns no helper, the click does nothing.
            if (accountHelper != null) {
                accountHelper.authorizeWeChat();
            }
        } else if (this.kind == 1) {
            ThirdPartyShareHelper accountHelper = ((ThirdLoginFragment) this.target).getAccountHelper();
            if (accountHelper != null) {
                String platformName = QQ.NAME;
                // Kotlin's non-null check on the platform constant. A null field throws here,
                // before authorize is reached.
                Intrinsics.checkExpressionValueIsNotNull(platformName, "QQ.NAME");
                // QQ and Weibo use the generic authorize call with the platform name, while WeChat
                // has its own call.
                accountHelper.authorize(platformName);
            }
        } else if (this.kind == 2) {
            ThirdPartyShareHelper accountHelper = ((ThirdLoginFragment) this.target).getAccountHelper();
            if (accountHelper != null) {
                String platformName = SinaWeibo.NAME;
                Intrinsics.checkExpressionValueIsNotNull(platformName, "SinaWeibo.NAME");
                accountHelper.authorize(platformName);
            }
        } else {
            throw null;
        }
    }

    /**
     * target is held as Object, so it is cast to ThirdLoginFragment on each click and a wrong type
     * fails only then.
     */
    public ThirdLoginClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
