/*
 * Click handler for one platform entry on the third-party binding screen. It stores the platform
 * at its fixed index as the fragment's selection. If that platform is already bound, it asks for
 * unbind confirmation; otherwise it starts authorization through the fragment's auth helper. A
 * null selection, bound flag or token type makes the click throw.
 */
package app.login.listener.auth;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.drarotix.arith.activity.login.auth.ThirdBindFragment;

public final class ThirdBindClickListener implements View.OnClickListener {
	public final ThirdBindFragment fragment;
	public final int platformIndex;

	public ThirdBindClickListener(ThirdBindFragment fragment, int platformIndex) {
		this.fragment = fragment;
		this.platformIndex = platformIndex;
	}

	@Override
	public final void onClick(View v) {
		// An index outside the platforms array throws here. The stored selection is what the later
		// bind and unbind responses update.
		ThirdBindFragment.setSelectedPlatform(fragment, ThirdBindFragment.getPlatforms(fragment)[platformIndex]);
		ThirdBindFragment.PlatformBean selectedPlatform = ThirdBindFragment.getSelectedPlatform(fragment);
		if (selectedPlatform == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		Boolean bound = selectedPlatform.bound;
		if (bound == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		// Bound platforms go to the unbind confirmation with their token type.
		if (bound) {
			selectedPlatform = ThirdBindFragment.getSelectedPlatform(fragment);
			if (selectedPlatform == null) {
				Intrinsics.throwNpe();
				throw null;
			}
			String tokenType = selectedPlatform.tokenType;
			if (tokenType == null) {
				Intrinsics.throwNpe();
				throw null;
			}
			ThirdBindFragment.confirmUnbind(fragment, tokenType);
			return;
		} else {
			selectedPlatform = ThirdBindFragment.getSelectedPlatform(fragment);
			if (selectedPlatform == null) {
				Intrinsics.throwNpe();
				throw null;
			}
			String tokenType = selectedPlatform.tokenType;
			if (tokenType == null) {
				Intrinsics.throwNpe();
				throw null;
			}
			ThirdPartyShareHelper authHelper;
			// Cases match on the string hash and then confirm with equals. For weixin, the helper
			// first checks that WeChat is installed; qq and sina authorize by their SDK platform
			// names; any other type does nothing.
			switch (tokenType.hashCode()) {
				case -791575966:
					if (tokenType.equals("weixin")) {
						authHelper = ThirdBindFragment.getAuthHelper(fragment);
						// Without an auth helper, the click ends without doing anything.
						if (authHelper != null) {
							authHelper.authorizeWeChat();
							return;
						}
						return;
					}
					return;
				case 3616:
					if (tokenType.equals("qq")) {
						authHelper = ThirdBindFragment.getAuthHelper(fragment);
						if (authHelper != null) {
							String platformName = QQ.NAME;
							Intrinsics.checkExpressionValueIsNotNull(platformName, "QQ.NAME");
							authHelper.authorize(platformName);
							return;
						}
						return;
					}
					return;
				case 3530377:
					if (tokenType.equals("sina")) {
						authHelper = ThirdBindFragment.getAuthHelper(fragment);
						if (authHelper != null) {
							String platformName = SinaWeibo.NAME;
							Intrinsics.checkExpressionValueIsNotNull(platformName, "SinaWeibo.NAME");
							authHelper.authorize(platformName);
							return;
						}
						return;
					}
					return;
				default:
					return;
			}
		}
	}
}
