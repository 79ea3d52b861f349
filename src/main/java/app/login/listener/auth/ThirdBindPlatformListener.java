/*
 * Sharing-SDK listener for the binding screen. When a platform finishes authorizing, it hands that
 * platform to the fragment to bind; errors and cancellations are ignored.
 */
package app.login.listener.auth;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import kotlin.jvm.internal.Intrinsics;
import com.drarotix.arith.activity.login.auth.ThirdBindFragment;

import java.util.HashMap;

public final class ThirdBindPlatformListener implements PlatformActionListener {
	public final ThirdBindFragment fragment;

	public ThirdBindPlatformListener(ThirdBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> map) {
		// A completion that arrives with a null platform throws instead of binding.
		if (platform == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		ThirdBindFragment.bindPlatform(fragment, platform);
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}
}
