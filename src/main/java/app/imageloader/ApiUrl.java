/*
 * Builds request parameters for an API endpoint. Identity values are added first when requested,
 * then the fixed src and ver values, and getUrl resolves the stored path against the configured
 * base URL.
 */
package app.imageloader;

import common.util.ApiClient;
import app.config.AppConfig;
import app.login2.AccountManager;
import app.net.request.RequestParams;

public class ApiUrl extends RequestParams {

	public String url;

	public ApiUrl(String url, boolean withUser) {
		this.url = url;
		if (withUser) {
			addIdentityParams();
		}
		addParam("src", Integer.toString(60));
		addParam("ver", AppConfig.getVersionCode());
	}

	public ApiUrl(String url) {
		this.url = url;
		addIdentityParams();
		addParam("src", Integer.toString(60));
		addParam("ver", AppConfig.getVersionCode());
	}

	@Override
	public String getUrl() {
		// Full https URLs are used unchanged. Otherwise anything before the first "/v" past
		// position 0 is dropped, so "api/v2/list" becomes base + "/v2/list". A path with no "/v",
		// or one starting with it, is appended whole.
		if (url.startsWith("https://")) {
			return url;
		}
		String result = url;
		int vPos = url.indexOf("/v");
		if (vPos > 0) {
			result = url.substring(vPos);
		}
		result = AppConfig.getInstance().buildBaseUrl() + result;
		return result;
	}

	public void addIdentityParams() {
		// gid is always sent, but passport is sent only when the account name is non-empty.
		addParam("gid", Long.toString(AccountManager.instance.getUserId()));
		String userName = AccountManager.instance.getAccountName();
		if (ApiClient.isNotEmpty(userName)) {
			addParam("passport", userName);
		}
	}
}
