/*
 * Starts third-party authorization through the sharing SDK for a given platform name, reporting
 * each result to the listener it was built with. It also maps SDK platform names to the short
 * token types the binding screens compare and switch on.
 */
package app.login.listener.auth;

import android.widget.Toast;

import common.util.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.base.BaseActivity;

/**
 * 第三方平台授权及类型映射
 *
 */
public final class ThirdPartyShareHelper {
	public final BaseActivity context;
	public PlatformActionListener platformActionListener;

	/**
	 * Example: the WeChat platform name becomes weixin, QQ's becomes qq and Sina Weibo's becomes
	 * sina; any other name is returned unchanged, and null throws.
	 */
	public static final String mapShareType(String shareType) {
		if (shareType == null) {
			Intrinsics.checkNotNullParameter(null, "shareType");
			throw null;
		}
		String tokenType;
		if (Intrinsics.areEqual(shareType, Wechat.NAME)) {
			tokenType = "weixin";
		} else if (Intrinsics.areEqual(shareType, QQ.NAME)) {
			tokenType = "qq";
		} else if (Intrinsics.areEqual(shareType, SinaWeibo.NAME)) {
			tokenType = "sina";
		} else {
			tokenType = shareType;
		}
		return tokenType;
	}

	public final void authorize(String shareType) {
		Platform platform = ShareSDK.getPlatform(shareType);
		// 取消授权重置
		platform.SSOSetting(false);
		// Removing the stored account means the request below cannot reuse an earlier
		// authorization.
		platform.removeAccount(true);
		Intrinsics.checkExpressionValueIsNotNull(platform, "platform");
		// The listener is attached before showUser starts the request, so its completion reaches
		// the binding callbacks.
		platform.setPlatformActionListener(platformActionListener);
		platform.showUser(null);
	}

	public final void authorizeWeChat() {
		// WeChat is authorized only when its client is installed; otherwise a short toast is shown
		// and no request is made.
		if (ApiClient.isWeChatInstalled(context)) {
			String name = Wechat.NAME;
			Intrinsics.checkExpressionValueIsNotNull(name, "Wechat.NAME");
			authorize(name);
		} else {
			ApiClient.showToast(R.string.dot_have_weichat_client, Toast.LENGTH_SHORT);
		}
	}

	public ThirdPartyShareHelper(BaseActivity context, PlatformActionListener platformActionListener) {
		// Both arguments are required; a null context or listener throws before any field is set.
		if (context == null) {
			Intrinsics.checkNotNullParameter(null, "context");
			throw null;
		}
		if (platformActionListener == null) {
			Intrinsics.checkNotNullParameter(null, "platformActionListener");
			throw null;
		}
		this.context = context;
		this.platformActionListener = platformActionListener;
	}
}
