// Stand-in for the app's backend server (which can't be had here), used by tests and the start:
// one user as the server stores it.
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class User {
    public long uid;
    public String account = "";
    /** Plain password; empty for a user created by a code or third-party login. */
    public String password = "";
    /** Identity sent back as "passport"; empty until the first login. */
    public String passport = "";
    /** Credential returned by do_login as "oldpasswd" and accepted as a password afterwards. */
    public String oldpasswd = "";
    public String nick = "";
    public String icon = "";
    /** File id of the original picture sent with modify_icon. */
    public String photo = "";
    public String mobile = "";
    public String email = "";
    public int gender;
    public String area = "";
    public String city = "";
    public String description = "";
    /** Third-party links: token_type (weixin, qq, sina) to r_uid. */
    public final Map<String, String> thirds = new LinkedHashMap<>();
}
