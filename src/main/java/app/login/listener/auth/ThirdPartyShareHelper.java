package app.login.listener.auth;

import a.b.b.a.a.ApiClient;
import c.b.a.c_2;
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
	 * Maps SDK platform names to the tokenType strings ThirdBindClickListener switches on; unknown
	 * names pass through unchanged.
	 */
	public static final String mapShareType(String shareType) {
		if (shareType == null) {
			c_2.a("shareType");
			throw (NullPointerException) null;
		}
		String str;
		if (c_2.a((Object) shareType, (Object) Wechat.NAME)) {
			str = "weixin";
		} else if (c_2.a((Object) shareType, (Object) QQ.NAME)) {
			str = "qq";
		} else if (c_2.a((Object) shareType, (Object) SinaWeibo.NAME)) {
			str = "sina";
		} else {
			str = shareType;
		}
		return str;
	}

	public final void authorize(String shareType) {
		Platform platform = ShareSDK.getPlatform(shareType);
		// 取消授权重置
		platform.SSOSetting(false);
		// Removing the cached account forces a fresh authorization instead of reusing an earlier
		// one.
		platform.removeAccount(true);
		c_2.a(platform, "platform");
		// The listener must be attached before showUser, or its result callbacks would be missed.
		platform.setPlatformActionListener(platformActionListener);
		platform.showUser(null);
	}

	/**
	 * Without an installed WeChat client, only a toast is shown and no authorization starts.
	 */
	public final void authorizeWeChat() {
		if (ApiClient.isWeChatInstalled(context)) {
			String name = Wechat.NAME;
			c_2.a(name, "Wechat.NAME");
			authorize(name);
		} else {
			ApiClient.showToast(R.string.dot_have_weichat_client, 0);
		}
	}

	public ThirdPartyShareHelper(BaseActivity context, PlatformActionListener platformActionListener) {
		if (context == null) {
			c_2.a("context");
			throw (NullPointerException) null;
		}
		if (platformActionListener == null) {
			c_2.a("platformActionListener");
			throw (NullPointerException) null;
		}
		this.context = context;
		this.platformActionListener = platformActionListener;
	}
}
