// Stand-in for the app's backend, which can't be had: check-in, missions and their bonus, reading
// time, reading preferences, and the ad, ad pop-up and event lists (this backend runs no ads or
// campaigns, so those lists come back empty; the operators' pop-ups and H5 packages: Operations).
package backend;

import backend.Backend.ApiError;
import backend.Backend.J;
import backend.Backend.Req;
import backend.Store.User;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Perks {
    /** Bonus for the 1st..7th day of a check-in streak. */
    static final int[] SIGN = {5, 5, 10, 10, 15, 15, 30};
    /** Missions: id, name, bonus, daily, deep link or action. 1 check in, 2 read 10 minutes, 17 share, 21-23 once. */
    static final Object[][] TASKS = {{1, "Check in today", 0, true, "storyapp://navigator/lottery"}, {2, "Read for 10 minutes", 10, true, ""},
            {17, "Share a book", 5, true, "share"}, {21, "Bind your e-mail", 20, false, "storyapp://navigator/account/link"},
            {22, "Add a book to your library", 10, false, "storyapp://navigator/home?tab=recommend"}, {23, "Rate a book", 10, false, ""}};

    static void register(Backend b) {
        b.on("v1/sign.continued_list", r -> signList(r.user()));
        b.on("v1/sign.continued2", r -> signIn(b, r));
        b.on("v1/welfare.daily_new", r -> J.o("welfare_list", tasks(b, r.user(), true), "once_welfare_list", tasks(b, r.user(), false)));
        b.on("v1/task.finish", r -> finish(b, r));
        b.on("v1/welfare.receive", r -> receive(b, r));
        b.on("v1/report.reading", r -> reading(b, r));
        b.on("v1/vip.pick_daily_premium", r -> Wallet.dailyBonus(b, r.user()));
        b.on("v1/vip.pick_daily_premium2", r -> Wallet.dailyBonus(b, r.user()));
        b.on("v1/event.bookLastPageGetPremiumActivity", r -> { b.catalog.book(r.i("book_id")); throw new ApiError(404, 9300, "No event for this book"); });
        b.on("v1/event.getBookLastPageGetPremiumPrize", r -> { throw new ApiError(404, 9300, "No such event"); });
        b.on("v1/version.system_switch", r -> J.o("welfare_center", J.o("deep_link", "storyapp://navigator/lottery", "is_open", true),
                "similar_book_pupop", J.o("deep_link", "", "is_open", false), "ads_tips_popup", J.o("deep_link", "", "is_open", false)));
        b.on("v1/wz/points_tj/list", r -> J.o("position_list", J.l()));
        b.on("v1/ads.config", r -> J.o("update_time", J.now(), "ads", J.l()));
        b.on("v1/ads.list_new", r -> J.o("update_time", J.now(), "list", J.o()));
        b.on("v1/ads.unlogin_list_new", r -> J.o("update_time", J.now(), "list", J.o()));
        b.on("v1/ads.finish_new", r -> { throw new ApiError(404, 9400, "No such ad"); });
        b.on("v1/popup.adsense", r -> J.o("data", J.l(), "total", 0));
        b.on("v1/readergift.ads_config", r -> J.o("update_time", J.now(), "list", J.o()));
        b.on("v1/readergift.ad_reward", r -> { throw new ApiError(404, 9400, "No such ad"); });
        b.on("v1/preference.reading_list", r -> readingPrefs(b, r));
        b.on("v1/preference.reading_save", r -> saveReadingPrefs(b, r));
        b.on("v1/preference.save", r -> savePrefs(b, r));
    }

    /** Adds bonus to the wallet and its log. */
    static void grant(Backend b, User u, int amount, String desc) {
        Store.Bonus g = new Store.Bonus();
        g.id = b.store.nextId();
        g.amount = g.remain = amount;
        g.time = J.now();
        g.desc = desc;
        u.bonuses.add(0, g);
        u.premium += amount;
    }

    /** Spends bonus from the oldest grants on. */
    static void spendBonus(User u, int amount) {
        for (int i = u.bonuses.size() - 1; i >= 0 && amount > 0; i--) {
            Store.Bonus g = u.bonuses.get(i);
            int take = Math.min(g.remain, amount);
            g.remain -= take;
            amount -= take;
        }
    }

    /** Days in the current check-in streak, counting today only if checked in. */
    static int streak(User u) {
        LocalDate day = LocalDate.now();
        if (!u.signDays.contains(day.toString())) day = day.minusDays(1);
        int n = 0;
        while (u.signDays.contains(day.toString())) { n++; day = day.minusDays(1); }
        return n;
    }

    /** Today's check-in bonus (the next one if already checked in). */
    static int signReward(User u) {
        return SIGN[(u == null ? 0 : streak(u)) % 7];
    }

    /** The week of the streak: the days done are "signed". */
    private static Object signList(User u) {
        int done = streak(u);
        boolean today = u.signDays.contains(LocalDate.now().toString());
        int start = (today ? done - 1 : done) / 7 * 7;
        LocalDate first = LocalDate.now().minusDays(today ? done - 1 - start : done - start);
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = first.plusDays(i);
            days.add(J.o("signed_day", start + i + 1, "premium", SIGN[i], "final_premium", SIGN[i], "status", u.signDays.contains(d.toString()) ? "signed" : "unsigned",
                    "icon_url", "", "isActivity", false, "date", d.toString()));
        }
        int todayIndex = (today ? done - 1 : done) % 7;
        return J.o("list", days, "background_url", "", "today_premium", String.valueOf(SIGN[todayIndex]),
                "tomorrow_premium", String.valueOf(SIGN[(todayIndex + 1) % 7]), "today_date", LocalDate.now().toString());
    }

    private static Object signIn(Backend b, Req r) {
        User u = r.user();
        String today = LocalDate.now().toString();
        if (u.signDays.contains(today)) throw new ApiError(400, 9200, "You have checked in today");
        int reward = SIGN[streak(u) % 7];
        u.signDays.add(today);
        grant(b, u, reward, "Check-in, day " + streak(u));
        u.tasks.put(today + ":1", 2);
        b.store.changed();
        String tips = "Checked in: +" + reward + " bonus";
        return J.o("result", J.o("code", 0, "desc", tips, "message", tips, "coin", 0, "premium", reward, "order_type", 0, "order_fee", ""),
                "first_open", "", "open", "", "upgrade_success", "", "is_first", u.signDays.size() == 1, "sign_tips", tips,
                "prize_list", J.l(J.o("icon", "", "number", reward, "type", "premium", "valid_day", 0)));
    }

    /** 0 open, 1 done (to claim), 2 claimed. */
    private static int state(User u, Object[] t) {
        int id = (int) t[0];
        String key = ((boolean) t[3] ? LocalDate.now() + ":" : "once:") + id;
        Integer s = u.tasks.get(key);
        if (s != null) return s;
        boolean done = id == 2 ? u.tasks.getOrDefault(LocalDate.now() + ":read", 0) >= 600 : id == 21 ? !u.email.isEmpty()
                : id == 22 ? !u.shelf.isEmpty() : id == 23 && !u.scores.isEmpty();
        return done ? 1 : 0;
    }

    private static List<Object> tasks(Backend b, User u, boolean daily) {
        List<Object> out = new ArrayList<>();
        for (Object[] t : TASKS) {
            if ((boolean) t[3] != daily) continue;
            int s = state(u, t);
            int id = (int) t[0];
            String link = (String) t[4];
            int progress = id == 2 ? Math.min(10, u.tasks.getOrDefault(LocalDate.now() + ":read", 0) / 60) : s > 0 ? 1 : 0;
            out.add(J.o("id", id, "unit", "bonus", "reward_value", id == 1 ? signReward(u) : t[2],
                    "status_code", s == 2 ? "already_received" : s == 1 ? "receive" : "hang_in_the_air", "task_name", t[1], "desc", t[1],
                    "icon", "", "max", id == 2 ? 10 : 0, "progress", progress, "progress_unit", id == 2 ? "min" : "", "action_name", "Go",
                    "action", link.startsWith("storyapp") ? "" : link, "ad_type", 0, "ad_id", "", "url", "",
                    "deep_link", link.startsWith("storyapp") ? link : "", "task_type", daily ? 1 : 2));
        }
        return out;
    }

    /** Only the share mission is finished by the app itself; the others follow what the reader did. */
    private static Object finish(Backend b, Req r) {
        User u = r.user();
        if (r.i("id") != 17) throw new ApiError(400, 9202, "This mission finishes by itself");
        u.tasks.putIfAbsent(LocalDate.now() + ":17", 1);
        b.store.changed();
        return J.msg("Mission done");
    }

    private static Object receive(Backend b, Req r) {
        User u = r.user();
        int total = 0;
        for (Object id : r.list("id")) {
            for (Object[] t : TASKS) {
                if ((int) t[0] != J.num(id) || (int) t[0] == 1 || state(u, t) != 1) continue;
                u.tasks.put(((boolean) t[3] ? LocalDate.now() + ":" : "once:") + t[0], 2);
                grant(b, u, (int) t[2], "Mission: " + t[1]);
                total += (int) t[2];
            }
        }
        if (total == 0) throw new ApiError(400, 9201, "Nothing to claim yet");
        b.store.changed();
        return J.msg("+" + total + " bonus");
    }

    /** Reading time for today's "read 10 minutes" mission. */
    private static Object reading(Backend b, Req r) {
        User u = r.user();
        int during = Math.max(0, Math.min(r.i("during"), 3600));
        String key = LocalDate.now() + ":read";
        int before = u.tasks.getOrDefault(key, 0);
        u.tasks.put(key, before + during);
        u.readSeconds += during;
        b.store.changed();
        boolean reached = before < 600 && before + during >= 600;
        return J.o("next_time", 60, "premium", 0, "message", reached ? "Mission done: read for 10 minutes" : "", "new_remind", reached,
                "finish_ids", reached ? J.l(2) : J.l());
    }

    /** The genres of the asked sections, checked where the reader chose them. */
    private static Object readingPrefs(Backend b, Req r) {
        User u = r.userOrNull();
        List<Object> sections = r.list("section_ids");
        if (sections.isEmpty() && !r.s("section_ids").isEmpty()) sections.add(r.s("section_ids"));
        List<Object> out = new ArrayList<>();
        for (Catalog.Genre g : b.catalog.genres) {
            // 1 and 2 pick a genre group (for him, for her), any other id (the app sends its language's, e.g. 7) all.
            if (!sections.isEmpty() && sections.stream().noneMatch(s -> J.num(s) == g.section || J.num(s) != 1 && J.num(s) != 2)) continue;
            out.add(J.o("class_id", g.id, "class_name", g.name, "is_checked", u != null && u.prefClasses.contains(g.id) ? 1 : 0));
        }
        return J.o("list", out);
    }

    private static Object saveReadingPrefs(Backend b, Req r) {
        User u = r.user();
        u.prefClasses.clear();
        for (Object id : r.list("class_ids")) if (b.catalog.genres.stream().anyMatch(g -> g.id == J.num(id))) u.prefClasses.add(J.num(id));
        b.store.changed();
        return J.msg("Saved");
    }

    private static Object savePrefs(Backend b, Req r) {
        User u = r.user();
        u.prefTags.clear();
        for (Object o : r.list("select")) {
            if (!(o instanceof Map)) continue;
            Store.Tag t = new Store.Tag();
            t.value = J.str(((Map<?, ?>) o).get("tag_value"));
            t.type = J.str(((Map<?, ?>) o).get("tag_type"));
            u.prefTags.add(t);
            for (Catalog.Genre g : b.catalog.genres) if (g.name.equalsIgnoreCase(t.value) && !u.prefClasses.contains(g.id)) u.prefClasses.add(g.id);
        }
        b.store.changed();
        return J.msg("Saved");
    }
}
