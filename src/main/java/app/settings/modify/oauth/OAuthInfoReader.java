package app.settings.modify.oauth;

import android.content.Context;
import android.content.SharedPreferences;

public class OAuthInfoReader extends OAuthInfo {

	/**
	 * 从 "oauth" 配置中读取信息到 obj
	 */
	public OAuthInfoReader readOAuthInfo(Context context, OAuthInfoReader obj) {
		// A null target yields null. The instance this method is called on is not modified.
		if (obj == null)
			return null;
		SharedPreferences pf = context.getSharedPreferences("oauth",
				Context.MODE_PRIVATE);
		// Missing keys read as empty strings. Only url, name and type are kept.
		obj.url = pf.getString("url", "");
		obj.name = pf.getString("name", "");
		pf.getString("icon", "");
		obj.type = pf.getString("type", "");
		pf.getString("token_type", "");
		pf.getString("r_uid", "");
		pf.getString("access_token", "");
		pf.getString("expiresTime", "");

		return obj;
	}
}
