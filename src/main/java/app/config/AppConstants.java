/*
 * Defines string constants that are computed once, when the class is first used: storage paths
 * under the AppConfig storage folder, and action names made by joining packageName with fixed
 * suffixes. dataDir calls AppConfig.getInstance, so the first use of this class also creates the
 * AppConfig object and its folder and resolves the API site. Static field initializers run from
 * top to bottom and the static block runs after them, so each initializer may read only fields
 * declared above it.
 */
package app.config;

import app.text.StringUtils;

public class AppConstants {
    public static String wechatAppId = "WECHAT_APP_ID_PLACEHOLDER";
    /**
     * Every action name in this class is built from this value, so changing it changes all of
     * them.
     */
    public static String packageName = "com.drarotix.arith";
    /**
     * Read once when the class loads; a later change to storageDir does not update this field or
     * the paths built from it.
     */
    public static String dataDir = AppConfig.getInstance().getStorageDir();
    /**
     * Must stay below dataDir. A static field read before its own initializer has run is still
     * null, so moving this line up would pass null to appendStrings.
     */
    public static String imageDir = StringUtils.appendStrings(new StringBuilder(), dataDir, "/image");
    /**
     * Each piece is built by appendStrings on its own new builder, and the pieces are joined with
     * +, so ACTION_LIST is one continuous string with no separator between entries. It mixes
     * folder paths with action names.
     */
    public static String ACTION_LIST = StringUtils.appendStrings(new StringBuilder(), imageDir, "/large")
            + StringUtils.appendStrings(new StringBuilder(), imageDir, "/use")
            + StringUtils.appendStrings(new StringBuilder(), dataDir, "/voice")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.alert.smdata")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.alert.presence")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.alert.invite")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.alert.sysmsg")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.alert.load")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.follow")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.notify")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.activity.find")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.notify.emotion.refresh")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.notify.sent")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.task_finished")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.downfile")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.upfile")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.update")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.wallpager")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.presence.me")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.nsok")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.screq")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.logout")
            + StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.login.succ");

    /**
     * Not part of ACTION_LIST, which ends with the success name instead.
     */
    public static String loginFailAction = StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.login.fail");
    /**
     * The login-success broadcast, the last piece of ACTION_LIST.
     */
    public static String loginSuccessAction = StringUtils.appendStrings(new StringBuilder(), packageName, "xnw.qun.login.succ");

    static {
        // Concatenates the remaining action names; the result is not kept
        StringBuilder builder = new StringBuilder();
        // Each appendWithSuffix call gets the running builder, and its return value is assigned
        // back, so the next call continues from whichever builder the previous call returned. An
        // exception thrown anywhere in this block fails class initialization with
        // ExceptionInInitializerError, and every later use of AppConstants then fails as well.
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.relogin");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.chat.send.progress");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.chat.synced");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.chatlist.synced");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.smssent");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.rizhi.sent");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.rizhi.webview.modify");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.rizhi.updated");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.rizhi.set.qun.tag");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.weibo.praise");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.weibo.footprint");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.homework.bar.change");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.notify.bar.change");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.weibo.favorites");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.group.game.applied");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.create.dismiss");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.choose.picture");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.notify.receipt");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.chat.selected");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.album_refrese");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.invite.qun");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.forward.edit");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.goto.activity");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.refresh_qun");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.refresh_qun_group");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.refresh_chat_list");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.refresh_qun_name_card");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.refresh_multi_chat_title");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.refresh_friend");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.refresh_friend_group");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.transpond.msg.success");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.refresh.find.data");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.notifybar.cancel.send");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.notify.nearer.found");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.homedata.synced");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.members.synced");
        // Not every suffix starts with xnw.qun. Some use xnw.phone, xnw.cache, xnw.archives or
        // xnw.archive, so searching for a single common prefix does not find all of them.
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.phone.contacts.reload");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.phone.contacts.synced");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.phone.contacts.invited");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.notice.team.refresh");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.member.refresh");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.cache.refresh");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.cache.prog");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.record");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.open.doubleview");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.upload.image");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.school.auth.ok");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.myinfo.account");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.myinfo.email");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.myinfo.mobile");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.activity.qunhome3activity.update.user.icon");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.activity.fromlogactivity");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.photo.finishself");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.private_liao.finish");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.finishself");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.update.name.pwd");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.update.username");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.contacts.matched");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.change.simplepwd.changed");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.go.main");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.view.picturesize");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.modify.homework");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.view.homework");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.register");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.modify.mark");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.modify.letnot");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.modify.notlook");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.modify.mobile_email");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.update.email");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.update.mobile");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.update.list");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.delete.comment");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.send.multipicture");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.unread.change");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.push.status.change");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.push.multichat_newmember");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.voice.code");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.voice.ready");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.phone.contacts.batch");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.phone.contacts.addxnw");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.phone.contacts.addxnwwait");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.star_friend.change");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.album_add_delete");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.album_modify");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.photo_deleted");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.GroupMemberActivity");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.SelectSingleQunActivity");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.fontsize.change");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.attendance.save");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.attendance.seat.form");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.attendance.byname");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.attendance.online");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.attendance.online.count.time");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.attendance.show.title.bar");
        // The archives names mix the plural xnw.archives prefix with the singular xnw.archive used
        // two lines below, so the two groups differ by one letter.
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.archives.create_archives");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.archives.created_success");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.archives.list_changed");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.archive.tag_list_changed");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.archive.weibo_sent");
        // This is the only suffix in the block that does not start with xnw.
        builder = StringUtils.appendWithSuffix(builder, packageName, "sponsor.lng");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.refresh.sysmsg");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun_label.change");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.qun.success");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.portal.refresh");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.update.quninfo.from.get_qun");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.echo.attendance");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.card.position");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.loginactivity.login");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.comment.zp.work");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.qun.login_wechat");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.set.orientation");
        builder = StringUtils.appendWithSuffix(builder, packageName, "xnw.push.click");
        // Uses StringBuilder.append directly instead of appendWithSuffix, so this part is
        // packageName followed at once by the suffix, with no dot between them.
        builder.append(packageName).append("xnw.action.refresh.recyclerbin").toString();
    }
}
