/*
 * Fills a given OAuthInfoReader from the private "oauth" preferences file, copying url, name and
 * type and falling back to empty strings for missing keys.
 */
package app.settings.modify.oauth;

import android.content.Context;
import android.content.SharedPreferences;

public class OAuthInfoReader extends OAuthInfo {

	/**
	 * 从 "oauth" 配置中读取信息到 info
	 */
	public OAuthInfoReader readOAuthInfo(Context context, OAuthInfoReader info) {
		// A null target returns null before any preferences are opened.
		if (info == null)
			return null;
		SharedPreferences pf = context.getSharedPreferences("oauth",
				Context.MODE_PRIVATE);
		info.url = pf.getString("url", "");
		info.name = pf.getString("name", "");
		pf.getString("icon", "");
		info.type = pf.getString("type", "");
		pf.getString("token_type", "");
		pf.getString("r_uid", "");
		pf.getString("access_token", "");
		pf.getString("expiresTime", "");

		return info;
	}
}
