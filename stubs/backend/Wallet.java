// Stand-in for the app's backend, which can't be had: the wallet (coins and bonus), top-up products
// and orders, and the records of top-ups and spending. A top-up is credited only for a purchase the
// store confirms (Backend.purchaseVerifier), which nothing does outside the tests.
package backend;

import backend.Backend.ApiError;
import backend.Backend.J;
import backend.Backend.Req;
import backend.Catalog.Book;
import backend.Store.User;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Wallet {
    /** Top-up products: id, coins, bonus, price in cents (USD). */
    static final Object[][] PRODUCTS = {{"coins_60", 60, 0, 99}, {"coins_300", 300, 30, 499}, {"coins_600", 600, 90, 999}, {"coins_1500", 1500, 300, 1999}};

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
        b.on("v1/myvip.detail", r -> { r.user(); return J.o("desc", "Not a member", "is_open", false, "expiry_time", 0, "is_has_active", false); });
        b.on("v1/charge.vip_list", r -> J.o("data", J.l(), "privilege_info", J.o("first_buy", J.l(), "first_buy_status", 0, "member_privilege", J.l(),
                "premium_book", J.l(), "premium_book_h5", "", "dedicated_premium", "", "month_dedicated_premium", ""), "is_open", false, "expiry_time", 0));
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

    static Object[] product(String id) {
        for (Object[] p : PRODUCTS) if (p[0].equals(id)) return p;
        throw new ApiError(404, 9102, "No such product");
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
        Object[] p = product(r.s("product_id"));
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
     * Credits a store purchase: the product must exist, the token must be new and the store must
     * confirm it (purchaseVerifier); anything else is refused and credits nothing.
     */
    private static Object charge(Backend b, Req r) {
        User u = r.user();
        Object[] p = product(r.s("product_id"));
        String token = r.s("purchase_token");
        if (token.isEmpty()) throw new ApiError(400, 9100, "The purchase has no store token");
        if (b.store.d.usedPurchaseTokens.contains(token)) throw new ApiError(400, 9101, "This purchase was credited already");
        if (!Backend.purchaseVerifier.test((String) p[0], token)) throw new ApiError(402, 9100, "The store has not confirmed this purchase");
        b.store.d.usedPurchaseTokens.add(token);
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
