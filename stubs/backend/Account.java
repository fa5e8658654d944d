// Stand-in for the app's backend, which can't be had: sign-in (guest and e-mail code), the user's
// profile, messages, feedback and reports.
package backend;

import backend.Backend.ApiError;
import backend.Backend.J;
import backend.Backend.Req;
import backend.Store.User;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

final class Account {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend b) {
        b.on("v1/user.auto_register", r -> autoRegister(b, r));
        b.on("v1/user.sns", r -> { throw snsRefused(r); });
        b.on("v1/user.bindsns", r -> { throw snsRefused(r); });
        b.on("v1/user.snsdetail", r -> J.o("accounts", boundAccounts(r.user())));
        b.on("v1/user.snscancel", r -> { r.user(); return J.o(); });
        b.on("v1/user.send_email", r -> sendEmail(b, r));
        b.on("v1/user.check_emailcode", r -> { checkCode(b, r.s("email"), r.s("email_code"), false); return J.msg("ok"); });
        b.on("v1/user.emailCodeLogin", r -> emailLogin(b, r));
        b.on("v1/user.email_set_pass", r -> setPassword(b, r));
        b.on("v1/user.set_email", r -> setEmail(b, r));
        b.on("v1/user.info", r -> user(b, r.user()));
        b.on("v1/user.nick", r -> nick(b, r));
        b.on("v1/user.upload_avatar", r -> avatar(b, r));
        b.on("v1/user.setUserLang", r -> { User u = r.user(); u.lang = r.s("lang"); b.store.changed(); return J.msg("ok"); });
        b.on("v1/user.bind_device_number", r -> bindDevice(b, r));
        b.on("v1/user.follow_author", r -> follow(b, r));
        b.on("v1/user.block", r -> { r.user().blocked.add(r.s("block_user_id")); b.store.changed(); return J.msg("blocked"); });
        b.on("v1/user.userCenterMotionMenu", r -> motionMenu(b, r));
        b.on("v1/notification.usercenter", r -> badges(b, r.user()));
        b.on("v1/messagecenter.listByType", r -> messages(b, r));
        b.on("v1/messagecenter.batchDelete", r -> deleteMessages(b, r));
        b.on("v1/feedback.add", r -> feedback(b, r, r.i("feed_class"), r.s("feed_content")));
        b.on("v1/feedback.add_chapter_error", r -> feedback(b, r, 2, r.params.toString()));
        b.on("v1/report.error_submit", r -> feedback(b, r, 3, r.s("page_url") + "\n" + r.s("content")));
        b.on("v1/feedback.my_feedback_list", r -> feedList(b, r));
        b.on("v1/feedback.detail", r -> feedDetail(b, r));
        b.on("v1/firebase.upload_id", r -> { User u = r.userOrNull(); if (u != null) { u.pushId = r.s("push_id"); b.store.changed(); } return J.o(); });
        b.on("v1/report.app_id", r -> J.msg("ok"));
        b.on("v1/report.ad_convert", r -> J.o());
        b.on("v1/system.warn", r -> J.o());
    }

    /** UserModel: every key is required. Identity 1 is a guest, 2 a signed-in reader. */
    static Map<String, Object> user(Backend b, User u) {
        return J.o("user_id", u.id, "user_nick", u.nick, "user_avatar", u.avatar.isEmpty() ? "" : b.url() + u.avatar, "user_mobile", "",
                "user_email", u.email, "user_email_verify", u.email.isEmpty() ? 0 : 1, "user_reg_time", u.reg, "user_vip_level", 0,
                "user_vip_time", 0, "user_vip_expiry", u.vipExpiry, "user_coin", u.coin, "user_premium", u.premium, "dedicated_premium", 0,
                "sign_in", u.signDays.contains(LocalDate.now().toString()), "vip_state", Wallet.member(u), "follow_author_number", u.followed.size(),
                "first_login", u.firstLogin, "user_identity", u.guest ? 1 : 2);
    }

    private static Map<String, Object> auth(Backend b, User u) {
        Map<String, Object> out = J.o("user", user(b, u), "token", b.store.issueToken(u));
        u.firstLogin = false;
        return out;
    }

    /**
     * One guest per device: the same device gets its guest back with a new token. An account that
     * signed in (e-mail) is never handed out this way; the device then gets a new guest.
     */
    private static Object autoRegister(Backend b, Req r) {
        if (r.s("timestamp").isEmpty() || r.s("auth_token").isEmpty()) throw new ApiError(400, 400, "timestamp and auth_token are required");
        String device = r.header("Device-Uuid").isEmpty() ? r.s("device_id") : r.header("Device-Uuid");
        Integer known = device.isEmpty() ? null : b.store.d.devices.get(device);
        User u = known == null ? null : b.store.user(known);
        if (u == null || !u.guest) {
            u = b.store.newUser(true);
            u.device = device;
            if (!device.isEmpty()) b.store.d.devices.put(device, u.id);
        }
        return auth(b, u);
    }

    private static ApiError snsRefused(Req r) {
        return new ApiError(403, 9001, "Sign-in with " + r.s("sns_platform", "this account") + " can't be checked here; use e-mail");
    }

    private static List<Object> boundAccounts(User u) {
        List<Object> out = new ArrayList<>();
        if (!u.email.isEmpty()) out.add(J.o("other_user_nick", u.email, "other_site", "email"));
        return out;
    }

    /** The code goes to the backend's outbox (mail.log in the data folder): it sends no real mail. */
    private static Object sendEmail(Backend b, Req r) throws IOException {
        String email = r.s("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, 9050, "Please enter a valid e-mail address");
        String code = String.format("%05d", RANDOM.nextInt(100_000)); // the app's code fields take five digits
        b.store.d.emailCodes.put(email.toLowerCase(), code + ":" + (J.now() + 600));
        b.store.changed();
        String line = J.now() + " to " + email + " (" + r.s("send_type") + "): your code is " + code + "\n";
        Files.write(new File(b.dataDir, "mail.log").toPath(), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        System.out.print("backend mail: " + line);
        return J.msg("The code was sent");
    }

    /** 9055: wrong code, 9064: expired. A used code is spent. */
    private static void checkCode(Backend b, String email, String code, boolean spend) {
        String saved = b.store.d.emailCodes.get(email.trim().toLowerCase());
        if (saved == null || !saved.startsWith(code + ":") || code.isEmpty()) throw new ApiError(400, 9055, "The code is wrong");
        if (Long.parseLong(saved.substring(saved.indexOf(':') + 1)) < J.now()) throw new ApiError(400, 9064, "The code has expired");
        if (spend) { b.store.d.emailCodes.remove(email.trim().toLowerCase()); b.store.changed(); }
    }

    private static User emailUser(Backend b, String email) {
        User u = b.store.byEmail(email.trim());
        if (u == null) {
            u = b.store.newUser(false);
            u.email = email.trim();
        }
        return u;
    }

    private static Object emailLogin(Backend b, Req r) {
        checkCode(b, r.s("email"), r.s("email_code"), true);
        return auth(b, emailUser(b, r.s("email")));
    }

    /**
     * Sets the password of the address's account. A new address is bound to the signed-in user
     * when that user has none yet (a guest keeps shelf and wallet); without a token it makes a user.
     */
    private static Object setPassword(Backend b, Req r) throws Exception {
        if (r.s("password").length() < 6) throw new ApiError(400, 9056, "The password needs at least 6 characters");
        User me = r.userOrNull();
        checkCode(b, r.s("email"), r.s("email_code"), true);
        if (me != null && me.email.isEmpty() && b.store.byEmail(r.s("email").trim()) == null) {
            me.email = r.s("email").trim();
            me.guest = false;
        }
        User u = emailUser(b, r.s("email"));
        u.password = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((u.id + ":" + r.s("password")).getBytes(StandardCharsets.UTF_8)));
        return auth(b, u);
    }

    private static Object setEmail(Backend b, Req r) {
        User u = r.user();
        String email = r.s("user_email").trim();
        checkCode(b, email, r.s("email_code"), true);
        User owner = b.store.byEmail(email);
        if (owner != null && owner != u) throw new ApiError(400, 9065, "This e-mail belongs to another account");
        u.email = email;
        u.guest = false;
        b.store.changed();
        return J.msg("The e-mail was bound");
    }

    private static Object nick(Backend b, Req r) {
        String nick = r.s("nickname").trim();
        if (nick.isEmpty() || nick.length() > 30) throw new ApiError(400, 9070, "A nickname has 1 to 30 characters");
        r.user().nick = nick;
        b.store.changed();
        return J.o();
    }

    private static Object avatar(Backend b, Req r) throws IOException {
        User u = r.user();
        if (r.files.isEmpty()) throw new ApiError(400, 9071, "No picture was sent");
        File dir = new File(b.dataDir, "avatars");
        dir.mkdirs();
        Files.write(new File(dir, u.id + ".jpg").toPath(), r.files.values().iterator().next());
        u.avatar = "img/avatar/" + u.id + ".jpg";
        b.store.changed();
        return J.o("code", 0, "desc", "ok", "data", J.o("avatar_url", b.url() + u.avatar));
    }

    private static Object bindDevice(Backend b, Req r) {
        User u = r.user();
        String device = r.s("new-device-uuid");
        if (!device.isEmpty()) { u.device = device; if (u.guest) b.store.d.devices.put(device, u.id); b.store.changed(); }
        return J.o("status", !device.isEmpty(), "token", r.token());
    }

    private static Object follow(Backend b, Req r) {
        User u = r.user();
        if (r.i("status") == 1) u.followed.add(r.i("author_user_id")); else u.followed.remove(r.i("author_user_id"));
        b.store.changed();
        return J.msg(r.i("status") == 1 ? "Followed" : "Unfollowed");
    }

    /** The Me tab's extra entries, with a dot while today's check-in is open. */
    private static Object motionMenu(Backend b, Req r) {
        User u = r.userOrNull();
        boolean open = u == null || !u.signDays.contains(LocalDate.now().toString());
        return J.l(J.o("deep_link", "storyapp://navigator/lottery", "icon", "", "id", 1, "title", "Check in", "position", "1",
                        "show_type", open ? 1 : 0, "show_value", open ? "+" + Perks.signReward(u) : "", "show_color", "#FF5A5A"),
                J.o("deep_link", "storyapp://navigator/actcenter", "icon", "", "id", 2, "title", "Events", "position", "2",
                        "show_type", 0, "show_value", "", "show_color", ""));
    }

    private static Map<String, Object> badge(boolean show, int unread) {
        return J.o("show", show, "message", "", "multiparty", false, "unread_num", unread);
    }

    private static Object badges(Backend b, User u) {
        int unread = 0;
        for (Store.Msg m : u.messages) if (m.status == 0) unread++;
        int replies = 0;
        for (Store.Feed f : u.feeds) if (f.parent > 0) replies++;
        return J.o("pay", badge(false, 0), "feedback", badge(replies > 0, replies), "task_daily", badge(!u.signDays.contains(LocalDate.now().toString()), 0),
                "message_center", badge(unread > 0, unread), "event_center", badge(false, 0), "prize_center", badge(false, 0));
    }

    /** Types: 1 system, 2 account, 3 comments. Listing marks the listed messages read. */
    private static Object messages(Backend b, Req r) {
        User u = r.user();
        int type = r.i("type", 1);
        List<Object> types = new ArrayList<>();
        String[] names = {"System", "Account", "Comments"};
        for (int t = 1; t <= 3; t++) {
            int unread = 0;
            for (Store.Msg m : u.messages) if (m.type == t && m.status == 0) unread++;
            types.add(J.o("type", t, "name", names[t - 1], "show", true, "unread_num", unread, "checked", t == type ? 1 : 0));
        }
        List<Object> list = new ArrayList<>();
        List<Store.Msg> ofType = new ArrayList<>();
        for (Store.Msg m : u.messages) if (m.type == type) ofType.add(m);
        for (Store.Msg m : J.page(ofType, r.i("offset"), r.i("limit", 20))) {
            list.add(J.o("id", m.id, "title", m.title, "content", m.content, "status_code", "", "platform", 0, "add_time", m.time,
                    "type", m.type, "status", m.status, "event_id", "", "group_id", ""));
            if (m.status == 0) { m.status = 1; b.store.changed(); }
        }
        return J.o("type_list", types, "list", list);
    }

    private static Object deleteMessages(Backend b, Req r) {
        User u = r.user();
        List<Object> ids = r.list("message_ids");
        u.messages.removeIf(m -> ids.stream().anyMatch(id -> J.num(id) == m.id));
        b.store.changed();
        return J.msg("Deleted");
    }

    private static Object feedback(Backend b, Req r, int type, String content) {
        if (content.isBlank()) throw new ApiError(400, 9080, "Please write something");
        User u = r.user();
        Store.Feed f = new Store.Feed();
        f.id = b.store.nextId();
        f.type = type;
        f.parent = r.i("parent_id");
        f.content = content;
        f.system = r.s("system");
        f.time = J.now();
        u.feeds.add(0, f);
        return J.msg("Thank you for your feedback");
    }

    private static Map<String, Object> feed(Backend b, User u, Store.Feed f) {
        return J.o("feed_id", f.id, "user_id", u.id, "user_nick", u.nick, "user_avatar", u.avatar.isEmpty() ? "" : b.url() + u.avatar,
                "feed_content", f.content, "feed_pubtime", java.time.Instant.ofEpochSecond(f.time).toString().substring(0, 10),
                "feed_timeseconds", f.time, "feed_type", f.type, "feed_type_content", f.type == 2 ? "Chapter error" : "Feedback",
                "feed_images", J.l(), "reply_num", 0, "has_new_reply", false);
    }

    private static Object feedList(Backend b, Req r) {
        User u = r.user();
        List<Object> out = new ArrayList<>();
        for (Store.Feed f : J.page(u.feeds, r.i("offset"), r.i("limit", 20))) out.add(feed(b, u, f));
        return out;
    }

    private static Object feedDetail(Backend b, Req r) {
        User u = r.user();
        for (Store.Feed f : u.feeds) if (f.id == r.i("feed_id")) return J.l(J.o("user_feed", feed(b, u, f)));
        throw new ApiError(404, 9081, "No such feedback");
    }
}
