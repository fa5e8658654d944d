// Stand-in for the app's backend, which can't be had: the wallet (coins and bonus), top-up products,
// Premium plans and orders, and the records of top-ups and spending. A top-up or a membership is
// granted only for a purchase the store confirms (Backend.purchaseVerifier), which nothing does
// outside the tests.
package backend;

import backend.Backend.ApiError;
import backend.Backend.J;
import backend.Backend.Req;
import backend.Catalog.Book;
import backend.Store.User;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Wallet {
    /** Top-up products: id, coins, bonus, price in cents (USD). */
    static final Object[][] PRODUCTS = {{"coins_60", 60, 0, 99}, {"coins_300", 300, 30, 499}, {"coins_600", 600, 90, 999}, {"coins_1500", 1500, 300, 1999}};
    /** Premium plans: id, title, days, price, former price and first-month price in cents (USD; 0: no such offer). */
    static final Object[][] PLANS = {{"premium_month", "1 month", 30, 499, 699, 199}, {"premium_quarter", "3 months", 90, 1299, 1497, 0},
            {"premium_year", "12 months", 365, 3999, 5988, 0}};
    /** The bonus a member claims each day. */
    static final int DAILY_BONUS = 20;

    static void register(Backend b) {
        b.on("v1/user.surplus", r -> Reading.balance(r.user()));
        b.on("v1/charge.list", r -> J.o("data", products(r.userOrNull())));
        b.on("v1/charge.channel_pay_list", r -> J.o("channel_list", J.l(J.o("badge_color", "", "badge_text", "", "channel_code", "googleplay",
                "channel_id", 1, "channel_name", "Google Play", "channel_scale", 100, "currency_code", "USD", "payment_type", "googleplay",
                "payment_logo", "", "country_code", "", "opc_id", 0)), "charge_list", products(r.userOrNull()), "is_review", false, "user_prize_number", 0));
        b.on("v1/charge.info_by_product_id", r -> product(product(r.s("product_id")), r.userOrNull(), 0));
        b.on("v1/order.create", r -> order(b, r));
        b.on("v1/charge.google", r -> charge(b, r));
        b.on("v1/charge.huawei", r -> charge(b, r));
        b.on("v1/myvip.detail", r -> { User u = r.user(); return J.o("desc", member(u) ? "Premium member" : "Not a member", "is_open", member(u),
                "expiry_time", u.vipExpiry, "is_has_active", member(u)); });
        b.on("v1/charge.vip_list", r -> plans(r.userOrNull()));
        b.on("v1/charge.task_list", r -> J.o("data", r.s("next_id").isEmpty() ? events() : J.l(), "next_id", 0));
        b.on("v1/user.charge", r -> charges(r));
        b.on("v1/user.cost_list", r -> costBooks(b, r));
        b.on("v1/user.cost_detail", r -> costDetails(b, r, false));
        b.on("v1/user.batch_detail", r -> costDetails(b, r, true));
        b.on("v1/user.premium", r -> bonuses(r));
        b.on("v1/month_ticket.user_balance", r -> J.o("month_ticket_number", r.user().monthTickets));
    }

    /** The event centre's one page: a top-up event running this week and a reading event that ended. */
    private static List<Object> events() {
        long day = 86400, now = J.now();
        return J.l(J.o("event_id", 1, "event_name", "Top-up week", "event_desc", "More bonus on every top-up", "active_time", now - day,
                        "expiry_time", now + 6 * day, "event_status", 1, "fire_status", 1, "is_need_login", 1, "url", "storyapp://navigator/pay", "img", ""),
                J.o("event_id", 2, "event_name", "Reading marathon", "event_desc", "Read every day for a week", "active_time", now - 14 * day,
                        "expiry_time", now - 7 * day, "event_status", 2, "fire_status", 0, "is_need_login", 0, "url", "storyapp://navigator/lottery", "img", ""));
    }

    /** Whether the user's Premium membership runs now. */
    static boolean member(User u) {
        return u != null && u.vipExpiry > J.now();
    }

    /** The first month of the month plan is offered to those who were never members. */
    private static boolean firstMonth(User u, Object[] plan) {
        return (int) plan[5] > 0 && (u == null || u.vipExpiry == 0);
    }

    private static String usd(Object cents) {
        return String.format("%d.%02d", (int) cents / 100, (int) cents % 100);
    }

    /** UserVIPInfoDetailModel: the plans, the member benefits and the asking user's membership. */
    private static Object plans(User u) {
        List<Object> plans = new ArrayList<>();
        for (Object[] p : PLANS) {
            boolean first = firstMonth(u, p);
            plans.add(J.o("id", p[0], "title", p[1], "desc", p[2] + " days of Premium", "first_month_price", first ? usd(p[5]) : "",
                    "is_first_month", first, "is_open", member(u), "badge_text", first ? "First month" : "", "badge_color", first ? "#FF5A5A" : "",
                    "price", usd(p[3]), "currency", "USD", "save_money", (int) p[4] - (int) p[3], "effective_days", p[2], "origin_price", usd(p[4])));
        }
        return J.o("data", plans, "privilege_info", J.o("first_buy", J.l(), "first_buy_status", 0, "member_privilege",
                J.l(J.o("desc", "No ads", "icon", ""), J.o("desc", DAILY_BONUS + " bonus every day", "icon", "")), "premium_book", J.l(),
                "premium_book_h5", "", "dedicated_premium", "", "month_dedicated_premium", ""), "is_open", member(u), "expiry_time", u == null ? 0 : u.vipExpiry);
    }

    /** The member's bonus, once a day while the membership runs. */
    static Object dailyBonus(Backend b, User u) {
        if (!member(u)) throw new ApiError(403, 9210, "The daily bonus is for members");
        if (u.tasks.putIfAbsent(LocalDate.now() + ":premium", 2) != null) throw new ApiError(400, 9211, "Today's member bonus was claimed");
        Perks.grant(b, u, DAILY_BONUS, "Premium daily bonus");
        b.store.changed();
        return J.o("reward", String.valueOf(DAILY_BONUS), "premium_name", "bonus", "has_received", true, "desc", "Premium daily bonus");
    }

    static Object[] product(String id) {
        for (Object[] p : PRODUCTS) if (p[0].equals(id)) return p;
        throw new ApiError(404, 9102, "No such product");
    }

    /** A coin product, or a plan as one (no coins, at the first-month price while that offer holds; the plan last). */
    private static Object[] sku(String id, User u) {
        for (Object[] p : PLANS) if (p[0].equals(id)) return new Object[]{id, 0, 0, p[firstMonth(u, p) ? 5 : 3], p};
        return product(id);
    }

    /** PurchaseProductModel; the first product is pre-selected. */
    private static Map<String, Object> product(Object[] p, User u, int index) {
        int bonus = (int) p[2];
        return J.o("id", p[0], "name", p[1] + " coins", "premium", String.valueOf(bonus), "priceValue", p[3],
                "first", u == null || u.charges.isEmpty(), "currency", "USD", "type", "coin", "badge_text", bonus > 0 ? "+" + bonus + " bonus" : "",
                "badge_color", bonus > 0 ? "#FF5A5A" : "", "is_open_vip", false, "vip_premium", "", "prize", "", "coin_num", String.valueOf(p[1]),
                "premium_num", String.valueOf(bonus), "is_activity", false, "expiry_time", 0, "current_time", J.now(), "is_new_user_event", false,
                "default_selected", index == 0, "prize_premium", "", "prize_premium_num", 0, "prize_expire_time", 0);
    }

    private static List<Object> products(User u) {
        List<Object> out = new ArrayList<>();
        for (Object[] p : PRODUCTS) out.add(product(p, u, out.size()));
        return out;
    }

    /** An order waits for payment; the store's confirmed purchase (charge.google) pays it. */
    private static Object order(Backend b, Req r) {
        User u = r.user();
        Object[] p = sku(r.s("product_id"), u);
        Store.Order o = new Store.Order();
        o.id = "OD" + b.store.nextId();
        o.product = (String) p[0];
        o.channel = r.s("channel_code");
        o.book = r.s("book_id");
        o.time = J.now();
        u.orders.add(0, o);
        return orderJson(o, p);
    }

    private static Map<String, Object> orderJson(Store.Order o, Object[] p) {
        return J.o("order_coin", p[1], "order_premium", p[2], "order_fee", (int) p[3] / 100.0, "order_create", o.time, "order_id", o.id,
                "order_status", o.status, "order_status_desc", o.status == 1 ? "Paid" : "Waiting for payment", "expiry_time", o.time + 1800,
                "product_id", o.product, "channel_code", o.channel, "paypal_url", "");
    }

    /**
     * Credits a store purchase: the product or plan must exist, the token must be new and the store
     * must confirm it (purchaseVerifier); anything else is refused and credits nothing.
     */
    private static Object charge(Backend b, Req r) {
        User u = r.user();
        Object[] p = sku(r.s("product_id"), u);
        String token = r.s("purchase_token");
        if (token.isEmpty()) throw new ApiError(400, 9100, "The purchase has no store token");
        if (b.store.d.usedPurchaseTokens.contains(token)) throw new ApiError(400, 9101, "This purchase was credited already");
        if (!Backend.purchaseVerifier.test((String) p[0], token)) throw new ApiError(402, 9100, "The store has not confirmed this purchase");
        b.store.d.usedPurchaseTokens.add(token);
        if (p.length > 4) return join(b, u, r.s("order_id"), (Object[]) p[4], (int) p[3] / 100f);
        Store.Charge c = new Store.Charge();
        c.product = (String) p[0];
        c.token = token;
        c.orderId = r.s("order_id");
        c.channel = r.s("channel_code", "googleplay");
        c.coin = (int) p[1];
        c.premium = (int) p[2];
        c.fee = (int) p[3] / 100f;
        c.time = J.now();
        u.charges.add(0, c);
        u.coin += c.coin;
        if (c.premium > 0) Perks.grant(b, u, c.premium, "Top-up bonus");
        for (Store.Order o : u.orders) if (o.id.equals(c.orderId)) o.status = 1;
        b.store.message(u, 2, "Top-up succeeded", c.coin + " coins" + (c.premium > 0 ? " and " + c.premium + " bonus" : "") + " were added.");
        String desc = "Top-up succeeded";
        return J.o("code", 200, "desc", desc, "data", J.o("result", J.o("code", 200, "desc", desc, "message", desc, "coin", c.coin,
                "premium", c.premium, "order_type", 1, "order_fee", String.valueOf(c.fee)), "is_first", u.charges.size() == 1, "prize_list", J.l()));
    }

    /** A confirmed plan: the membership runs the plan's days longer (from now, or from its end while it runs). */
    private static Object join(Backend b, User u, String orderId, Object[] plan, float fee) {
        int days = (int) plan[2];
        boolean first = u.vipExpiry == 0;
        u.vipExpiry = Math.max(u.vipExpiry, J.now()) + days * 86400L;
        for (Store.Order o : u.orders) if (o.id.equals(orderId)) o.status = 1;
        b.store.message(u, 2, "Welcome to Premium", days + " days of Premium were added.");
        String desc = "Welcome to Premium";
        return J.o("code", 200, "desc", desc, "data", J.o("result", J.o("code", 200, "desc", desc, "message", desc, "coin", 0,
                "premium", 0, "order_type", 4, "order_fee", String.valueOf(fee)), "is_first", first, "prize_list", J.l()));
    }

    private static Object charges(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Charge c : J.page(r.user().charges, r.i("offset"), r.i("limit", 20))) {
            out.add(J.o("order_fee", c.fee, "order_coin", c.coin, "order_premium", c.premium, "order_modify", (int) c.time,
                    "product_name", c.coin + " coins", "channel_name", c.channel, "currency_code", "USD"));
        }
        return out;
    }

    /** Spending grouped by book, most recent first. */
    private static Object costBooks(Backend b, Req r) {
        User u = r.user();
        Map<Integer, Map<String, Object>> byBook = new LinkedHashMap<>();
        for (Store.Cost c : u.costs) {
            Book x = b.catalog.bookOrNull(c.book);
            if (x == null) continue;
            Map<String, Object> m = byBook.computeIfAbsent(c.book, id -> J.o("coin", 0, "premium", 0, "cost_num", 0, "book_id", x.id,
                    "book_name", x.name, "author_name", x.author, "is_discount", false, "book_cover", Catalog.img(b, x), "whole_subscribe", Reading.wholeOwned(u, x),
                    "cost_time", c.time, "section_id", x.section));
            m.put("coin", (int) m.get("coin") + c.coin);
            m.put("premium", (int) m.get("premium") + c.premium);
            m.put("cost_num", (int) m.get("cost_num") + 1);
        }
        return J.page(new ArrayList<Object>(byBook.values()), r.i("offset"), r.i("limit", 20));
    }

    private static Object costDetails(Backend b, Req r, boolean batchOnly) {
        User u = r.user();
        Book x = b.catalog.book(r.i("book_id"));
        List<Object> out = new ArrayList<>();
        for (Store.Cost c : u.costs) {
            if (c.book != x.id || batchOnly && c.batch == 0) continue;
            String title = x.number(c.chapter) > 0 ? x.title(x.number(c.chapter)) : c.chapter == 0 ? "The whole book" : "";
            out.add(batchOnly ? J.o("book_id", c.book, "chapter_id", c.chapter, "cost_time", c.time, "chapter_title", title)
                    : J.o("id", c.id, "book_id", c.book, "chapter_id", c.chapter, "coin", c.coin, "premium", c.premium, "cost_time", c.time,
                    "chapter_title", title, "reduction_coin", 0, "is_batch", c.batch));
        }
        return J.page(out, r.i("offset"), r.i("limit", 20));
    }

    private static Object bonuses(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Bonus g : J.page(r.user().bonuses, r.i("offset"), r.i("limit", 20))) {
            out.add(J.o("id", g.id, "premium_coin", g.amount, "premium_remain", g.remain, "premium_create", g.time, "premium_end", g.end,
                    "type", "bonus", "status", g.remain > 0 ? 1 : 0, "desc", g.desc, "action_name", "", "action", "", "book_name", g.book));
        }
        return out;
    }
}
