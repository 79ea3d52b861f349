// Stand-in for the app's backend server (which can't be had here), used by tests and the start:
// the /v1 API with users, passports, verification codes, profiles, third-party links, zones and
// country codes kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers each request through call, which picks a handler by path while holding the object's
 * lock. Any Refused thrown along the way becomes an object holding its errcode and msg, while a
 * success carries errcode 0 and an empty msg. A login gives the user a random passport only if the
 * user has none yet, and auth later requires gid and passport to match it. A verification code is
 * six digits kept per contact in codes, and each new code replaces the last one issued. checkCode
 * compares against that code, and the handlers that log in, bind or reset remove it once used.
 * File ids are checked against files, and modifyIcon turns the icon id into a download address
 * under DOWN.
 */
final class Api {
    static final String DOWN = "http://cdn.images.example/down/f:";
    // errcode values; 7 and 8 are the ones the app tells apart (modify_user_account).
    static final int BAD_PARAM = 1, NOT_LOGGED_IN = 2, WRONG_PASSWORD = 3, WRONG_CODE = 4,
            NOT_FOUND = 5, CONFLICT = 6, ACCOUNT_EXISTS = 7, SAME_ACCOUNT = 8, BAD_SIGN = 9, NO_PATH = 404;

    /** Provinces: id, name, then the names of its cities (city id = province id + 2 digits). */
    private static final String[][] PROVINCES = {
            {"11", "北京市", "东城区", "西城区", "朝阳区", "海淀区"},
            {"31", "上海市", "黄浦区", "徐汇区", "浦东新区"},
            {"32", "江苏省", "南京市", "苏州市", "无锡市"},
            {"33", "浙江省", "杭州市", "宁波市", "温州市"},
            {"44", "广东省", "广州市", "深圳市", "珠海市"},
    };
    /** Country codes: code, name, pinyin. */
    private static final String[][] HOT_CODES = {
            {"+86", "中国", "zhongguo"}, {"+852", "中国香港", "zhongguoxianggang"},
            {"+853", "中国澳门", "zhongguoaomen"}, {"+886", "中国台湾", "zhongguotaiwan"},
    };
    private static final String[][] CODES = {
            {"+61", "澳大利亚", "aodaliya"}, {"+49", "德国", "deguo"}, {"+33", "法国", "faguo"},
            {"+82", "韩国", "hanguo"}, {"+1", "加拿大", "jianada"}, {"+1", "美国", "meiguo"},
            {"+81", "日本", "riben"}, {"+65", "新加坡", "xinjiapo"}, {"+44", "英国", "yingguo"},
            {"+86", "中国", "zhongguo"},
    };

    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUid = 10001;

    synchronized JsonObject call(String path, Map<String, String> p) {
        JsonObject r;
        try {
            r = switch (path) {
                case "/v1/weibo/do_login" -> doLogin(p);
                case "/v1/weibo/get_verify_code" -> getVerifyCode(p);
                case "/v1/weibo/check_verify_code" -> checkVerifyCode(p);
                case "/v1/weibo/oauth_login_v2" -> oauthLogin(p);
                case "/v1/weibo/reset_password" -> resetPassword(p);
                case "/v1/weibo/modify_password" -> modifyPassword(p);
                case "/v1/weibo/confirm_passwd" -> confirmPassword(p);
                case "/v1/weibo/modify_nickname" -> modifyNickname(p);
                case "/v1/weibo/modify_icon" -> modifyIcon(p);
                case "/v1/weibo/modify_user_account" -> modifyAccount(p);
                case "/v1/weibo/modify_user_info" -> modifyInfo(p);
                case "/v1/weibo/get_personal_info" -> personalInfo(p);
                case "/v1/weibo/get_third_list" -> thirdList(p);
                case "/v1/weibo/bind_third_account" -> bindThird(p);
                case "/v1/weibo/unbind_third_account" -> unbindThird(p);
                case "/v1/weibo/get_province_list" -> provinces(p);
                case "/v1/weibo/get_city_list" -> cities(p);
                case "/v1/tool/get_country_mobile_code_list" -> countryCodes();
                default -> throw new Refused(NO_PATH, "unknown path " + path);
            };
        } catch (Refused e) {
            r = new JsonObject();
            r.addProperty("errcode", e.code);
            r.addProperty("msg", e.getMessage());
        }
        return r;
    }

    // ---- users

    synchronized User create(String account) {
        User u = new User();
        u.uid = nextUid++;
        u.account = account;
        u.oldpasswd = hex(16);
        users.put(u.uid, u);
        return u;
    }

    /** The user an account names: a contact, an account name, or the uid as a string. */
    synchronized User find(String account) {
        if (account == null || account.isEmpty()) return null;
        for (User u : users.values())
            if (account.equals(u.mobile) || account.equals(u.email) || account.equals(u.account)) return u;
        return account.matches("\\d{1,18}") ? users.get(Long.parseLong(account)) : null;
    }

    private User byContact(String contact) {
        for (User u : users.values())
            if (contact.equals(u.mobile) || contact.equals(u.email)) return u;
        return null;
    }

    private User byThird(String type, String rUid) {
        for (User u : users.values())
            if (rUid.equals(u.thirds.get(type))) return u;
        return null;
    }

    /** The logged-in user named by gid and passport, or a refusal. */
    private User auth(Map<String, String> p) {
        String gid = opt(p, "gid");
        User u = gid.matches("\\d{1,18}") ? users.get(Long.parseLong(gid)) : null;
        if (u == null || u.passport.isEmpty() || !u.passport.equals(p.get("passport")))
            throw new Refused(NOT_LOGGED_IN, "Please log in again");
        return u;
    }

    private JsonObject login(User u, boolean created) {
        if (u.passport.isEmpty()) u.passport = hex(16);
        JsonObject r = ok();
        r.addProperty("uid", u.uid);
        r.addProperty("account", u.account);
        r.addProperty("oldpasswd", u.oldpasswd);
        r.addProperty("passport", u.passport);
        r.addProperty("nick", u.nick);
        r.addProperty("user_icon", u.icon);
        r.addProperty("new_user", created ? 1 : 0);
        r.addProperty("simple_password", u.password.matches("\\d+|[a-zA-Z]+"));
        r.addProperty("ts", System.currentTimeMillis() / 1000);
        return r;
    }

    private User createFor(String contact) {
        User u = create(contact);
        if (contact.contains("@")) u.email = contact;
        else u.mobile = contact;
        return u;
    }

    // ---- login and codes

    private JsonObject doLogin(Map<String, String> p) {
        String account = need(p, "account");
        if ("1".equals(p.get("from_reg"))) {
            String code = need(p, "code"), password = need(p, "password");
            if (find(account) != null) throw new Refused(CONFLICT, "This account is already registered");
            checkCode(account, code);
            User u = createFor(account);
            u.password = password;
            codes.remove(account);
            return login(u, true);
        }
        String type = opt(p, "token_type");
        if (!type.isEmpty()) {
            String rUid = need(p, "r_uid"), code = need(p, "code");
            checkCode(account, code);
            User u = byContact(account), linked = byThird(type, rUid);
            if (linked != null && linked != u) throw new Refused(CONFLICT, "This " + type + " account is bound to another user");
            if (u != null && u.thirds.containsKey(type) && !rUid.equals(u.thirds.get(type)))
                throw new Refused(CONFLICT, "This user is bound to another " + type + " account");
            boolean created = u == null;
            if (created) {
                u = createFor(account);
                u.nick = opt(p, "nickname");
                u.icon = opt(p, "icon_url");
            }
            u.thirds.put(type, rUid);
            codes.remove(account);
            return login(u, created);
        }
        String code = opt(p, "code");
        if (!code.isEmpty()) {
            checkCode(account, code);
            User u = find(account);
            boolean created = u == null;
            if (created) u = createFor(account);
            codes.remove(account);
            return login(u, created);
        }
        String password = need(p, "password");
        User u = find(account);
        if (u == null || !(password.equals(u.oldpasswd) || !u.password.isEmpty() && password.equals(u.password)))
            throw new Refused(WRONG_PASSWORD, "Wrong account or password");
        return login(u, false);
    }

    /** Refuses unless code is the last one issued for contact; a login, bind or reset then uses it up. */
    private void checkCode(String contact, String code) {
        if (!code.equals(codes.get(contact))) throw new Refused(WRONG_CODE, "Wrong verification code");
    }

    private JsonObject getVerifyCode(Map<String, String> p) {
        String type = need(p, "type"), contact = need(p, "contact");
        if (!md5(contact).equals(p.get("sign"))) throw new Refused(BAD_SIGN, "Bad sign");
        User owner = byContact(contact);
        switch (type) {
            case "dynamic_login" -> { }
            case "forget_password", "account_security" -> {
                if (owner == null) throw new Refused(NOT_FOUND, "No account uses " + contact);
            }
            case "bind_email", "bind_mobile" -> {
                User me = auth(p);
                if (type.equals("bind_email") != contact.contains("@")) throw new Refused(BAD_PARAM, "Bad contact");
                if (owner != null && owner != me) throw new Refused(CONFLICT, contact + " is bound to another account");
            }
            default -> throw new Refused(BAD_PARAM, "Unknown type " + type);
        }
        codes.put(contact, String.format("%06d", random.nextInt(1_000_000)));
        return ok();
    }

    private JsonObject checkVerifyCode(Map<String, String> p) {
        String type = need(p, "type"), contact = need(p, "contact"), code = need(p, "code");
        boolean bind = type.equals("bind_email") || type.equals("bind_mobile");
        User me = bind ? auth(p) : null;
        checkCode(contact, code);
        if (bind) {
            User owner = byContact(contact);
            if (owner != null && owner != me) throw new Refused(CONFLICT, contact + " is bound to another account");
            if (type.equals("bind_email")) me.email = contact;
            else me.mobile = contact;
            codes.remove(contact);
        }
        return ok();
    }

    private JsonObject oauthLogin(Map<String, String> p) {
        User u = byThird(need(p, "token_type"), need(p, "r_uid"));
        JsonObject r = ok();
        if (u == null) {
            r.addProperty("uid", 0);
            return r;
        }
        if (u.passport.isEmpty()) u.passport = hex(16);
        r.addProperty("uid", u.uid);
        r.addProperty("passwd", u.oldpasswd);
        r.addProperty("passport", u.passport);
        return r;
    }

    // ---- passwords

    private JsonObject resetPassword(Map<String, String> p) {
        String contact = need(p, "str"), code = need(p, "code"), password = need(p, "password");
        User u = byContact(contact);
        if (u == null) throw new Refused(NOT_FOUND, "No account uses " + contact);
        checkCode(contact, code);
        u.password = password;
        codes.remove(contact);
        return ok();
    }

    private JsonObject modifyPassword(Map<String, String> p) {
        User me = auth(p);
        String password = need(p, "npassword");
        if (!password.equals(p.get("rpassword"))) throw new Refused(BAD_PARAM, "The passwords differ");
        if (!me.password.isEmpty() && !me.password.equals(p.get("opassword")))
            throw new Refused(WRONG_PASSWORD, "Wrong old password");
        me.password = password;
        return ok();
    }

    private JsonObject confirmPassword(Map<String, String> p) {
        User me = auth(p), named = find(p.get("account"));
        if (named != null && named != me || me.password.isEmpty() || !me.password.equals(p.get("password")))
            throw new Refused(WRONG_PASSWORD, "Wrong password");
        return ok();
    }

    // ---- profile

    private JsonObject modifyNickname(Map<String, String> p) {
        User me = auth(p);
        String nick = need(p, "nickname").trim();
        if (nick.isEmpty() || nick.length() > 16) throw new Refused(BAD_PARAM, "Bad nickname");
        me.nick = nick;
        return ok();
    }

    private JsonObject modifyIcon(Map<String, String> p) {
        User me = auth(p);
        String icon = need(p, "icon_fileid"), photo = opt(p, "photo_fileid");
        if (!files.containsKey(icon) || !photo.isEmpty() && !files.containsKey(photo))
            throw new Refused(NOT_FOUND, "Unknown file");
        me.photo = photo;
        me.icon = DOWN + icon + "/ct:1/1.jpg";
        return ok();
    }

    private JsonObject modifyAccount(Map<String, String> p) {
        User me = auth(p);
        String account = need(p, "account").trim();
        if (account.equals(me.account)) throw new Refused(SAME_ACCOUNT, "Same as the current account");
        for (User u : users.values())
            if (u != me && (account.equals(u.account) || account.equals(u.mobile) || account.equals(u.email)))
                throw new Refused(ACCOUNT_EXISTS, "This account already exists");
        me.account = account;
        return ok();
    }

    private JsonObject modifyInfo(Map<String, String> p) {
        User me = auth(p);
        boolean changed = false;
        if (p.containsKey("gender")) {
            String g = p.get("gender");
            if (!g.matches("[0-3]")) throw new Refused(BAD_PARAM, "Bad gender");
            me.gender = Integer.parseInt(g);
            changed = true;
        }
        if (p.containsKey("area")) {
            me.area = p.get("area");
            me.city = opt(p, "city");
            changed = true;
        }
        for (String key : new String[] {"desc", "description"})
            if (p.containsKey(key)) {
                me.description = p.get(key);
                changed = true;
            }
        if (!changed) throw new Refused(BAD_PARAM, "Nothing to change");
        return ok();
    }

    private JsonObject personalInfo(Map<String, String> p) {
        User me = auth(p);
        String uid = opt(p, "uid");
        User u = uid.matches("\\d{1,18}") ? users.get(Long.parseLong(uid)) : me;
        if (u == null) throw new Refused(NOT_FOUND, "No such user");
        JsonObject user = new JsonObject();
        user.addProperty("icon", u.icon);
        user.addProperty("account", u.account);
        user.addProperty("mobile", u.mobile);
        user.addProperty("email", u.email);
        user.addProperty("nick", u.nick);
        user.addProperty("gender", u.gender);
        user.addProperty("area", u.area);
        user.addProperty("city", u.city);
        user.addProperty("description", u.description);
        JsonObject r = ok();
        r.add("user", user);
        return r;
    }

    // ---- third-party links

    private JsonObject thirdList(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (String type : auth(p).thirds.keySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("token_type", type);
            o.addProperty("state", true);
            list.add(o);
        }
        JsonObject r = ok();
        r.add("third_list", list);
        return r;
    }

    private JsonObject bindThird(Map<String, String> p) {
        User me = auth(p);
        String type = need(p, "token_type"), rUid = need(p, "r_uid");
        User linked = byThird(type, rUid);
        if (linked != null && linked != me) throw new Refused(CONFLICT, "This " + type + " account is bound to another user");
        if (me.thirds.containsKey(type) && !rUid.equals(me.thirds.get(type)))
            throw new Refused(CONFLICT, "Already bound to another " + type + " account");
        me.thirds.put(type, rUid);
        return ok();
    }

    private JsonObject unbindThird(Map<String, String> p) {
        User me = auth(p);
        if (me.thirds.remove(need(p, "token_type")) == null) throw new Refused(NOT_FOUND, "Not bound");
        return ok();
    }

    // ---- zones and country codes

    private JsonObject provinces(Map<String, String> p) {
        auth(p);
        JsonArray list = new JsonArray();
        for (String[] province : PROVINCES) list.add(zone(province[0], province[1]));
        return withList("data_list", list);
    }

    private JsonObject cities(Map<String, String> p) {
        auth(p);
        String id = need(p, "province_id");
        for (String[] province : PROVINCES)
            if (province[0].equals(id)) {
                JsonArray list = new JsonArray();
                for (int i = 2; i < province.length; i++) list.add(zone(id + String.format("%02d", i - 1), province[i]));
                return withList("data_list", list);
            }
        throw new Refused(NOT_FOUND, "No such province");
    }

    private JsonObject countryCodes() {
        JsonObject r = withList("hot_mobile_code_list", codeList(HOT_CODES));
        r.add("mobile_code_list", codeList(CODES));
        return r;
    }

    private static JsonArray codeList(String[][] rows) {
        JsonArray list = new JsonArray();
        for (String[] row : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("code", row[0]);
            o.addProperty("name", row[1]);
            o.addProperty("pinyin", row[2]);
            list.add(o);
        }
        return list;
    }

    private static JsonObject zone(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    // ---- helpers

    private static JsonObject withList(String key, JsonArray list) {
        JsonObject r = ok();
        r.add(key, list);
        return r;
    }

    static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("errcode", 0);
        r.addProperty("msg", "");
        return r;
    }

    private static String opt(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static String need(Map<String, String> p, String key) {
        String v = opt(p, key);
        if (v.isEmpty()) throw new Refused(BAD_PARAM, "Missing " + key);
        return v;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    static String md5(String s) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
