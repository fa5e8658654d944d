// Stand-in for the app's backend, which can't be had: chapters (sent encoded as the app's chapter
// cipher reads them), unlocking paid chapters with the reader's coins, the cloud shelf, reading
// history and chapter reports.
package backend;

import backend.Backend.ApiError;
import backend.Backend.J;
import backend.Backend.Req;
import backend.Catalog.Book;
import backend.Store.ShelfItem;
import backend.Store.User;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Sets up handlers on Backend for chapters, unlocking, the cloud shelf, reading history and
 * reports. Each handler reads its parameters through Req, works on the User records held by
 * b.store, and calls b.store.changed() after any write. A chapter counts as open when it is not
 * paid or its "bookId:chapterId" key is in u.unlocked. unlockAll gathers the distinct locked
 * chapters and prices them with price, which caps the total at wholePrice when they are everything
 * still locked. If coin plus premium falls short it throws 9006; otherwise it spends premium
 * before coins on each cost record and then adds the keys. Shelf items with non-null items are
 * folders and are searched recursively; the rest are books matched by tid. shelfSync merges the
 * upload when hidden is 1 and replaces the shelf otherwise; reports add keys to u.reported and
 * counts to chapterReports.
 */
final class Reading {
    static void register(Backend b) {
        b.on("v1/chapter2/{book_id}/{chapter_id}", r -> chapter(b, r));
        b.on("v1/chapter.batch2", r -> { Book x = b.catalog.book(r.i("book_id")); unlockAll(b, r.user(), x, ids(x, r.list("chapter_id")), true); return J.o(); });
        b.on("v1/chapter.batch_tips", r -> batchTips(b, r));
        b.on("v1/chapter.batch3", r -> batch3(b, r));
        b.on("v1/chapter.download_batch_list", r -> downloadList(b, r));
        b.on("v1/chapter.ordered", r -> ordered(b, r));
        b.on("v1/bookshelf.save", r -> shelfSave(b, r));
        b.on("v1/bookshelf.pull", r -> shelfPull(b, r));
        b.on("v1/bookshelf.sync", r -> shelfSync(b, r));
        b.on("v1/bookshelf.gradeBook", r -> J.o("data", shelfSuggestions(b, r)));
        b.on("v1/bookshelf.gradeDislike", r -> { r.user().dislikes.add(r.i("book_id")); b.store.changed(); return J.msg("ok"); });
        b.on("v1/readlog.batchsave", r -> historySave(b, r));
        b.on("v1/readlog.delete", r -> historyDelete(b, r));
        b.on("v1/readlog.pull", r -> historyPull(b, r));
        b.on("v1/readlog.get", r -> readLog(b, r));
        b.on("v1/complaint.submit_save", r -> complain(b, r));
        b.on("v1/complaint.user_shield_list", r -> shieldList(b, r.user()));
        b.on("v1/report.book_content", r -> { b.catalog.book(r.i("book_id")); b.store.d.chapterReports.merge(r.i("book_id") + ":" + r.i("chapter_id"), 1, Integer::sum);
            b.store.changed(); return J.msg("Thank you for the report"); });
    }

    static String key(Book x, int n) {
        return x.id + ":" + x.chapterId(n);
    }

    static boolean open(User u, Book x, int n) {
        return !x.paid(n) || u != null && u.unlocked.contains(key(x, n));
    }

    /** BalanceModel: every key is required. */
    static Map<String, Object> balance(User u) {
        return J.o("coin", u.coin, "premium", u.premium, "dedicated_premium", 0, "gold_total", 0, "gold_remain", 0, "cash_total", 0, "cash_remain", 0);
    }

    /** What these locked chapters cost: a book sold whole costs at most wholePrice for all it still has locked. */
    static int price(User u, Book x, List<Integer> locked) {
        int each = locked.size() * x.price;
        return x.wholePrice > 0 && !locked.isEmpty() && locked.size() == nextLocked(u, x, 0, x.count()).size() ? Math.min(x.wholePrice, each) : each;
    }

    /** A book sold whole of which nothing is locked for this user. */
    static boolean wholeOwned(User u, Book x) {
        return x.wholePrice > 0 && nextLocked(u, x, 0, x.count()).isEmpty();
    }

    /**
     * Pays for the locked ones of these chapters, bonus first, then coins; all or none. A whole
     * book bought at its whole price is one cost (chapter 0).
     */
    static int unlockAll(Backend b, User u, Book x, List<Integer> numbers, boolean batch) {
        List<Integer> locked = new ArrayList<>();
        for (int n : numbers) if (n > 0 && !open(u, x, n) && !locked.contains(n)) locked.add(n);
        int price = price(u, x, locked);
        if (price > u.coin + u.premium) throw new ApiError(400, 9006, "Not enough coins: " + price + " needed, " + (u.coin + u.premium) + " left");
        boolean whole = price < locked.size() * x.price;
        for (int n : whole ? List.of(0) : locked) {
            Store.Cost c = new Store.Cost();
            c.id = b.store.nextId();
            c.book = x.id;
            c.chapter = whole ? 0 : x.chapterId(n);
            c.premium = Math.min(u.premium, whole ? price : x.price);
            c.coin = (whole ? price : x.price) - c.premium;
            c.batch = batch ? 1 : 0;
            c.time = J.now();
            u.premium -= c.premium;
            u.coin -= c.coin;
            Perks.spendBonus(u, c.premium);
            u.costs.add(0, c);
        }
        for (int n : locked) u.unlocked.add(key(x, n));
        b.store.changed();
        return locked.size();
    }

    /** Chapter numbers of this book's chapter ids (0 for a chapter not of this book). */
    static List<Integer> ids(Book x, List<Object> chapterIds) {
        List<Integer> out = new ArrayList<>();
        for (Object id : chapterIds) out.add(x.number(J.num(id)));
        return out;
    }

    static Map<String, Object> chapterJson(Book x, int n, String content) {
        return J.o("id", x.chapterId(n), "name", x.title(n), "vip", x.paid(n) ? 1 : 0, "content", content,
                "utime", (int) (x.created + 86400L * 7 * n), "chapter_code", n);
    }

    /**
     * A chapter: free or bought ones come with their text; a locked one is bought when
     * auto_subscribe is 1 and the coins suffice, else it comes empty with code 9008 (locked) or
     * 9006 (not enough coins). Chapter id 0 is the first chapter.
     */
    private static Object chapter(Backend b, Req r) {
        Book x = b.catalog.book(r.path(0));
        int n = r.path(1) == 0 ? 1 : x.number(r.path(1));
        if (n == 0) throw new ApiError(404, 6003, "This chapter does not exist");
        User u = r.userOrNull();
        int code = 0, bought = 0;
        String desc = "";
        if (!open(u, x, n)) {
            if (u != null && r.i("auto_subscribe") == 1 && u.coin + u.premium >= x.price) {
                bought = unlockAll(b, u, x, List.of(n), false);
            } else {
                code = u != null && r.i("auto_subscribe") == 1 ? 9006 : 9008;
                desc = code == 9006 ? "Not enough coins to unlock this chapter" : "Unlock this chapter to read on";
            }
        }
        boolean readable = open(u, x, n);
        Map<String, Object> chapter = chapterJson(x, n, readable ? Catalog.encode(x.id, x.chapterId(n), x.text(n)) : "");
        if (n > 1) chapter.put("prev_chapter", chapterJson(x, n - 1, ""));
        if (n < x.count()) chapter.put("next_chapter", chapterJson(x, n + 1, ""));
        Map<String, Object> out = J.o("success", readable ? 1 : 0, "code", code, "desc", desc, "chapter", chapter,
                "this_subscribe", bought, "subscribe_price", x.paid(n) ? x.price : 0,
                "hint", J.o("discount", 0, "discount_relief", "", "read_tips", x.paid(n) ? "Unlock this chapter for " + x.price + " coins" : "",
                        "is_new_book", false, "original_price", x.price, "vip_price", "", "dedicated_premium", 0, "price", x.paid(n) ? x.price : 0,
                        "buy_vip_tips", "", "cost_type", 0));
        if (u != null) out.put("balance", balance(u));
        return out;
    }

    private static Object batchTips(Backend b, Req r) {
        User u = r.user();
        Book x = b.catalog.book(r.i("book_id"));
        List<Integer> locked = new ArrayList<>();
        for (int n : ids(x, r.list("chapter_id"))) if (n > 0 && !open(u, x, n) && !locked.contains(n)) locked.add(n);
        locked.sort(Comparator.naturalOrder());
        int price = locked.size() * x.price;
        return J.o("start_chapter_title", locked.isEmpty() ? "" : x.title(locked.get(0)),
                "end_chapter_title", locked.isEmpty() ? "" : x.title(locked.get(locked.size() - 1)), "count", locked.size(),
                "origin_price", price, "real_price", price(u, x, locked), "dedicated_premium", 0, "discount", 0, "discount_relief", "");
    }

    /** The next chapter_num locked chapters from begin_chapter_id on. */
    private static List<Integer> nextLocked(User u, Book x, int begin, int count) {
        List<Integer> out = new ArrayList<>();
        for (int n = Math.max(1, x.number(begin)); n <= x.count() && out.size() < count; n++) if (!open(u, x, n)) out.add(n);
        return out;
    }

    private static Object batch3(Backend b, Req r) {
        User u = r.user();
        Book x = b.catalog.book(r.i("book_id"));
        unlockAll(b, u, x, nextLocked(u, x, r.i("begin_chapter_id"), r.i("chapter_num", 1)), true);
        return J.o();
    }

    /**
     * Offers to download the next 1 or 3 chapters from begin_chapter_id, or all from there
     * (chapter_num -1), unlocking the locked ones among them; chapter_id is a batch's last chapter.
     */
    private static Object downloadList(Backend b, Req r) {
        User u = r.user();
        Book x = b.catalog.book(r.i("book_id"));
        int first = Math.max(1, x.number(r.i("begin_chapter_id")));
        List<Object> options = new ArrayList<>();
        for (int size : new int[]{1, 3, -1}) {
            int last = size < 0 ? x.count() : first + size - 1;
            if (size > 0 && last >= x.count()) continue;
            List<Integer> locked = new ArrayList<>();
            for (int n = first; n <= last; n++) if (!open(u, x, n)) locked.add(n);
            int price = locked.size() * x.price;
            options.add(J.o("chapter_num", size, "chapter_title", x.title(first), "chapter_code_desc", size < 0 ? "All remaining" : "Next " + size,
                    "count", locked.size(), "discount", 0, "discount_relief", "", "if_discount_price", 0, "origin_price", price,
                    "real_price", price(u, x, locked), "discount_desc", "", "chapter_id", x.chapterId(last)));
        }
        return J.o("data", options, "whole_subscribe", 0, "dedicated_premium", 0, "default_selected_number", 0);
    }

    private static Object ordered(Backend b, Req r) {
        User u = r.user();
        Book x = b.catalog.book(r.i("book_id"));
        List<Object> bought = new ArrayList<>();
        for (int n = 1; n <= x.count(); n++) if (x.paid(n) && open(u, x, n)) bought.add(x.chapterId(n));
        List<Integer> locked = nextLocked(u, x, 0, x.count());
        String whole = x.wholePrice > 0 ? String.valueOf(price(u, x, locked)) : "", original = x.wholePrice > 0 ? String.valueOf(locked.size() * x.price) : "";
        return J.o("chapter_ids", bought, "free_limit_time", 0, "discount_time", 0, "discount_relief", "", "whole_subscribe", wholeOwned(u, x),
                "book_vip", 0, "discount", "", "whole_original_price", original, "whole_price", whole, "vip_whole_price", "", "user_vip_expiry", 0,
                "coin", u.coin, "premium", u.premium, "dedicated_premium", 0);
    }

    // --- the cloud shelf: books (tid = book id) and folders (with items) ---

    private static ShelfItem find(List<ShelfItem> list, String tid) {
        for (ShelfItem i : list) {
            if (i.items == null && i.tid.equals(tid)) return i;
            if (i.items != null) { ShelfItem in = find(i.items, tid); if (in != null) return in; }
        }
        return null;
    }

    private static void remove(List<ShelfItem> list, String tid) {
        list.removeIf(i -> i.items == null && i.tid.equals(tid));
        for (ShelfItem i : list) if (i.items != null) remove(i.items, tid);
    }

    /** status 1 puts a book on the shelf (into folder parent_tid when named), 0 takes it off. */
    private static Object shelfSave(Backend b, Req r) {
        User u = r.user();
        Book x = b.catalog.book(r.i("tid"));
        String tid = String.valueOf(x.id), folder = r.s("parent_tid");
        remove(u.shelf, tid);
        if (r.i("status", 1) == 1) {
            ShelfItem item = new ShelfItem();
            item.tid = tid;
            item.name = x.name;
            item.order = Float.parseFloat(r.s("order", "0"));
            item.order_file = Float.parseFloat(r.s("order_file", "0"));
            item.top = r.i("top");
            item.added = J.now();
            List<ShelfItem> into = u.shelf;
            if (!folder.isEmpty() && !folder.equals("0")) {
                ShelfItem f = null;
                for (ShelfItem i : u.shelf) if (i.items != null && (i.tid.equals(folder) || i.name.equals(folder))) f = i;
                if (f == null) { f = new ShelfItem(); f.tid = folder; f.name = folder; f.items = new ArrayList<>(); u.shelf.add(f); }
                into = f.items;
            }
            into.add(item);
        }
        b.store.changed();
        return J.msg(r.i("status", 1) == 1 ? "Added to the library" : "Removed from the library");
    }

    /** CloudBookShelfModel for a shelf book, with the book's current state. */
    private static Map<String, Object> shelfBook(Backend b, ShelfItem i, Book x) {
        return J.o("tid", i.tid, "name", x.name, "section_id", x.section, "book_status", x.status, "book_update", x.updated(),
                "book_chapters", x.count(), "last_chapter_id", x.chapterId(x.count()), "last_chapter_title", x.title(x.count()), "isGive", 0,
                "book_cover", Catalog.img(b, x), "book_score", String.valueOf(Catalog.score(b, x)), "badge_text", "", "badge_color", "",
                "order", i.order, "order_file", i.order_file, "top", i.top);
    }

    private static List<Object> shelfJson(Backend b, List<ShelfItem> list, boolean flat) {
        List<Object> out = new ArrayList<>();
        for (ShelfItem i : list) {
            if (i.items != null && flat) out.addAll(shelfJson(b, i.items, true));
            else if (i.items != null) out.add(J.o("tid", i.tid, "name", i.name, "order", i.order, "top", i.top, "items", shelfJson(b, i.items, false)));
            else if (b.catalog.bookOrNull(J.num(i.tid)) != null) out.add(shelfBook(b, i, b.catalog.book(J.num(i.tid))));
        }
        return out;
    }

    private static Object shelfPull(Backend b, Req r) {
        User u = r.user();
        boolean first = !u.shelfPulled;
        u.shelfPulled = true;
        b.store.changed();
        return J.o("is_first_pull", first, "list", shelfJson(b, u.shelf, false));
    }

    private static ShelfItem fromJson(Backend b, Map<?, ?> m, ShelfItem old) {
        ShelfItem i = new ShelfItem();
        i.tid = J.str(m.get("tid"));
        i.order = m.get("order") == null ? 0 : (float) ((Number) m.get("order")).doubleValue();
        i.order_file = m.get("order_file") == null ? 0 : (float) ((Number) m.get("order_file")).doubleValue();
        i.top = m.get("top") == null ? 0 : J.num(m.get("top"));
        i.added = old != null ? old.added : J.now();
        if (m.get("items") instanceof List) {
            i.name = m.get("name") == null ? i.tid : J.str(m.get("name"));
            i.items = new ArrayList<>();
            for (Object o : (List<?>) m.get("items")) if (o instanceof Map) i.items.add(fromJson(b, (Map<?, ?>) o, null));
        } else {
            Book x = b.catalog.bookOrNull(J.num(i.tid));
            i.name = x == null ? "" : x.name;
        }
        return i;
    }

    /**
     * The app's whole shelf: hidden 1 (its first upload after a first pull) adds what the cloud
     * lacks; otherwise the upload becomes the cloud shelf. Answers with the shelf's books.
     */
    private static Object shelfSync(Backend b, Req r) {
        User u = r.user();
        List<ShelfItem> pushed = new ArrayList<>();
        for (Object o : r.list("list")) if (o instanceof Map) pushed.add(fromJson(b, (Map<?, ?>) o, find(u.shelf, J.str(((Map<?, ?>) o).get("tid")))));
        if (r.i("hidden") == 1) {
            for (ShelfItem i : pushed) if (i.items != null || find(u.shelf, i.tid) == null) u.shelf.add(i);
        } else {
            u.shelf = pushed;
        }
        u.shelfPulled = true;
        b.store.changed();
        return shelfJson(b, u.shelf, true);
    }

    /** Books to suggest for the shelf: not on it, not read, not turned down. */
    private static List<Object> shelfSuggestions(Backend b, Req r) {
        User u = r.user();
        List<Object> out = new ArrayList<>();
        for (Book x : Shop.forReader(b, r)) {
            if (out.size() == 3 || find(u.shelf, String.valueOf(x.id)) != null || u.dislikes.contains(x.id)) continue;
            out.add(J.o("book_id", x.id, "book_name", x.name, "section_id", x.section, "book_cover", Catalog.img(b, x),
                    "badge_text", "", "badge_color", "", "group_id", x.genre));
        }
        return out;
    }

    // --- reading history ---

    /** Entries "bookId_chapterId_readTime". */
    private static Object historySave(Backend b, Req r) {
        User u = r.user();
        for (Object o : r.list("books")) {
            String[] p = J.str(o).split("_");
            if (p.length < 3 || b.catalog.bookOrNull(Integer.parseInt(p[0])) == null) continue;
            Store.Read read = u.history.getOrDefault(p[0], new Store.Read());
            read.book = Integer.parseInt(p[0]);
            read.chapter = Integer.parseInt(p[1]);
            read.time = Long.parseLong(p[2]);
            u.history.put(p[0], read);
        }
        b.store.changed();
        return J.msg("Saved");
    }

    private static Object historyDelete(Backend b, Req r) {
        User u = r.user();
        for (Object o : r.list("book_id")) u.history.remove(J.str(o));
        b.store.changed();
        return J.msg("Deleted");
    }

    private static Map<String, Object> readItem(Backend b, Store.Read read, Book x) {
        int n = Math.max(1, x.number(read.chapter));
        return J.o("book_id", x.id, "book_name", x.name, "chapter_id", x.chapterId(n), "chapter_title", x.title(n), "chapter_code", n,
                "position", read.position, "readtime", read.time, "book_cover", Catalog.img(b, x), "section_id", x.section,
                "book_update", x.updated(), "last_chapter_code", x.count());
    }

    private static Object historyPull(Backend b, Req r) {
        User u = r.user();
        List<Store.Read> reads = new ArrayList<>(u.history.values());
        reads.sort(Comparator.comparingLong((Store.Read x) -> x.time).reversed());
        int offset = r.s("next_offset").matches("\\d+") ? Integer.parseInt(r.s("next_offset")) : 0, limit = r.i("limit", 20);
        List<Object> data = new ArrayList<>();
        for (Store.Read read : J.page(reads, offset, limit)) {
            Book x = b.catalog.bookOrNull(read.book);
            if (x != null) data.add(readItem(b, read, x));
        }
        return J.o("data", data, "total", reads.size(), "next_offset", J.next(offset, limit, reads.size()), "next_id", "");
    }

    private static Object readLog(Backend b, Req r) {
        User u = r.user();
        Book x = b.catalog.book(r.i("book_id"));
        Store.Read read = u.history.get(String.valueOf(x.id));
        if (read == null) return J.o("book_id", x.id, "chapter_id", 0, "chapter_title", "", "position", 0, "readtime", 0);
        Map<String, Object> item = readItem(b, read, x);
        return J.o("book_id", x.id, "chapter_id", item.get("chapter_id"), "chapter_title", item.get("chapter_title"), "position", read.position, "readtime", read.time);
    }

    // --- chapter reports: a reported chapter is hidden ("shielded") for its reporter ---

    private static Object complain(Backend b, Req r) {
        User u = r.user();
        Book x = b.catalog.book(r.i("book_id"));
        int n = x.number(r.i("chapter_id"));
        if (n == 0) throw new ApiError(404, 6003, "This chapter does not exist");
        String k = key(x, n);
        boolean fresh = u.reported.add(k);
        if (fresh) b.store.d.chapterReports.merge(k, 1, Integer::sum);
        b.store.changed();
        return J.o("code", 0, "desc", fresh ? "Thank you for the report" : "You reported this chapter already",
                "data", J.o("number", b.store.d.chapterReports.get(k), "is_shield", 1, "status", true));
    }

    private static Object shieldList(Backend b, User u) {
        Map<String, Object> byBook = J.o();
        for (String k : u.reported) {
            String[] p = k.split(":");
            @SuppressWarnings("unchecked")
            List<Object> ids = (List<Object>) byBook.computeIfAbsent(p[0], id -> new ArrayList<>());
            ids.add(Integer.parseInt(p[1]));
        }
        List<Object> out = new ArrayList<>();
        byBook.forEach((book, ids) -> out.add(J.o("book_id", Integer.parseInt(book), "chapter_ids", ids)));
        return J.o("shield_list", out);
    }
}
