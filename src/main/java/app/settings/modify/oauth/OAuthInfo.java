/*
 * Holds an OAuth entry's url, name and type, each starting as an empty string rather than null.
 */
package app.settings.modify.oauth;

public class OAuthInfo {
	public String url;
	public String name;
	public String type;

	public OAuthInfo() {
		url = "";
		name = "";
		type = "";
	}
}
