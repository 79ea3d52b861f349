/*
 * Parses the api JSON carried by a PhotoSource built from the path, and picks a large-image URL
 * from it. A parse failure leaves json null, and getBigPicUrl then returns null.
 */
package app.photo;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.ApiClient;

public class ImageUrls {
	public JSONObject json = null;

	public ImageUrls(String path) {
		try {
			String api = (new PhotoSource(path)).api;

			json = new JSONObject(api);
		} catch (NullPointerException | NumberFormatException
				| JSONException e) {
			// no usable api data, json stays null
		}
	}

	public String getBigPicUrl() {
		if (json == null) {
			return null;
		}
		// Keys are tried in this order and the first one present wins, even if its value then
		// fails the URL check.
		String urlPrecedence[] = new String[] {
				"big_pic",
				"pic_orig",
				"pic_max", };

		String value = "";
		if (urlPrecedence.length == 0) {
			throw new IllegalArgumentException("miss key.");
		}
		for (String key : urlPrecedence) {
			value = ApiClient.optStringOrNull(json, key, null);
			if (value != null) {
				break;
			}
		}
		if (value == null) {
			value = "";
		}
		String url = ApiClient.isUrl(value) ? value : "";
		if (ApiClient.isNotEmpty(url)) {
			return url;
		}

		// compatible format "big_and_thumb_pic": take the leading object up to '}'
		String bigAndThumb = ApiClient.optString(json, "big_and_thumb_pic");
		if (bigAndThumb != null) {
			int end = bigAndThumb.indexOf('}');
			if (end > 0) {
				return bigAndThumb.substring(0, end + 1);
			}
		}

		return null;
	}

	// 直接取给定的 big 字段
	public String getBigUrl() {
		// Returns the big value when it is non-empty, and an empty string otherwise.
		String ret = ApiClient.optString(json, "big");
		if (!ApiClient.isNotEmpty(ret)) {
			if (ApiClient.isNotEmpty(getBigPicUrl())) {
				return "";
			}
			ret = "";
		}
		return ret;
	}

	@Override
	public String toString() {
		if (json == null) {
			return "";
		}
		return json.toString();
	}
}
