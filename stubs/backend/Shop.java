// Stand-in for the app's backend, which can't be had: the store side (home, channels, rankings,
// genres, search, book details), all worked out from the catalogue and what readers did.
package backend;

import backend.Backend.J;
import backend.Backend.Req;
import backend.Catalog.Book;
import backend.Store.User;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sets up the store routes, building each answer from b.catalog books ordered by sorted (1 by
 * readers then score, 2 newest first, 3 by score), paged with J.page and wrapped by Catalog.books
 * or rec. Home shelves are picked by index into SHELVES; an out-of-range id falls back to 1, and
 * channel "completed" maps to 3, with any other channel mapping to 1. forReader leaves out books
 * in the reader's history and puts preferred genres first, while related leaves out the given book
 * and puts its genre first. find filters books by keyword, tag, genre, status and section. On the
 * first page of a non-empty keyword search, the keyword is counted into store.d.searches, which
 * hotWords reads. Rank ids combine type * 100 with the genre.
 */
final class Shop {
    static final String LINK = "storyapp://navigator/";
    static final String[] SHELVES = {"", "Popular", "New releases", "Completed", "For you", "Top rated"};

    static void register(Backend b) {
        b.on("v1/index.channelList", r -> J.o("list", J.l(J.o("channel_id", "completed", "name", "Completed"))));
        b.on("v1/recommend.index2", r -> home(b, r));
        b.on("v1/index.exclusive", r -> J.l(shelf(b, r, channelShelf(r.s("channel_id")))));
        b.on("v1/channel.index", r -> J.o("title", SHELVES[channelShelf(r.s("channel_id"))], "data", J.l(shelf(b, r, channelShelf(r.s("channel_id"))))));
        b.on("v1/item_recommend.index", r -> J.o("title", SHELVES[shelfId(r.i("id"))], "data", J.l(shelf(b, r, shelfId(r.i("id"))))));
        b.on("v1/recommend.get_more", r -> shelf(b, r, shelfId(r.i("tj_id"))));
        b.on("v1/recommend.discoun_book", r -> rec(b, "Discounts", 105, r.i("id"), new ArrayList<>()));
        b.on("v1/index.guessyoulike", r -> Catalog.books(b, J.page(forReader(b, r), r.i("offset"), r.i("limit", 10))));
        b.on("v1/index.updateBookList", r -> J.o("title", "Latest updates",
                "list", Catalog.books(b, J.page(sorted(b, b.catalog.section(r.i("section")), 2), r.i("offset"), r.i("limit", 12)))));
        b.on("v1/recommend.get", r -> J.o("name", "Recommended", "items", Catalog.books(b, J.page(forReader(b, r), 0, r.i("num", 6))),
                "type", 105, "limit_time", 0, "pos_id", 4));
        b.on("v1/book.hot_list", r -> J.o("name", "Readers also liked", "items", Catalog.books(b, J.page(related(b, r.i("book_id")), 0, r.i("limit", 6))),
                "type", 105, "limit_time", 0, "pos_id", 1));
        b.on("v1/recommend.get_with_content", r -> endPage(b, r));
        b.on("v1/index.quickentry", r -> J.o("list", J.o()));
        b.on("v1/bookRank.list", r -> rankTabs(b));
        b.on("v1/bookRank.book_list", r -> rankBooks(b, r));
        b.on("v1/recommend.tag_group_list", r -> genreGroups(b));
        b.on("v1/search.list", r -> search(b, r));
        b.on("v1/search.book_name", r -> bookNames(b, r));
        b.on("v1/search.filter", r -> searchFilter(b, r));
        b.on("v1/search.hot_words", r -> J.o("words", hotWords(b)));
        b.on("v1/search.hot_book", r -> J.o("pos_id", 1, "title", "Hot books", "books", Catalog.books(b, J.page(sorted(b, b.catalog.books, 1), 0, 6))));
        b.on("v1/book.show", r -> Catalog.book(b, b.catalog.book(r.i("book_id"))));
        b.on("v1/book.batch", r -> batch(b, r));
        b.on("v1/book/{book_id}/simple_chapters", r -> catalogue(b, r));
        b.on("v1/book.extention", r -> extension(b, r));
        b.on("v1/book.free_info", r -> freeInfo(b, r));
        b.on("v1/report.tortBookUrl", r -> J.l(J.o("title", "Report infringement", "intro", "Tell us if this book breaks your rights.",
                "type", "url", "url", b.url() + "v1/h5/common/infringementReport.html?book_id=" + b.catalog.book(r.i("book_id")).id)));
        b.on("v1/share.info", r -> share(b, r));
        b.on("v1/book.getBookInfoByBookLastPage", r -> lastPage(b, r));
    }

    /** 1: popular (readers, then score), 2: newest, 3: top rated. */
    static List<Book> sorted(Backend b, List<Book> list, int order) {
        List<Book> out = new ArrayList<>(list);
        Comparator<Book> popular = Comparator.comparingInt((Book x) -> Catalog.readers(b, x)).thenComparingDouble(x -> Catalog.score(b, x));
        out.sort(order == 2 ? Comparator.comparingLong((Book x) -> x.created).reversed()
                : order == 3 ? Comparator.comparingDouble((Book x) -> Catalog.score(b, x)).reversed() : popular.reversed());
        return out;
    }

    private static int shelfId(int id) {
        return id >= 1 && id < SHELVES.length ? id : 1;
    }

    private static int channelShelf(String channel) {
        return channel.equals("completed") ? 3 : 1;
    }

    /** The books of one home shelf (see SHELVES) for this reader and section. */
    static List<Book> shelfBooks(Backend b, Req r, int id) {
        List<Book> all = b.catalog.section(r.i("section"));
        switch (id) {
            case 2: return J.page(sorted(b, all, 2), 0, 6);
            case 3: { List<Book> done = new ArrayList<>(); for (Book x : sorted(b, all, 1)) if (x.status == 2) done.add(x); return done; }
            case 4: return J.page(forReader(b, r), 0, 4);
            case 5: return J.page(sorted(b, all, 3), 0, 6);
            default: return J.page(sorted(b, all, 1), 0, 5);
        }
    }

    private static Map<String, Object> shelf(Backend b, Req r, int id) {
        return rec(b, SHELVES[id], id == 1 ? 116 : 105, id, shelfBooks(b, r, id));
    }

    /** StoreRecommendModel. */
    static Map<String, Object> rec(Backend b, String name, int type, int posId, List<Book> books) {
        return J.o("name", name, "title", name, "books", Catalog.books(b, books), "type", type, "pos_id", posId, "limit_time", 0,
                "action_name", "More", "action", LINK + "more/" + posId, "next_id", 0, "show_type", "");
    }

    /** The home page: a banner of the most read books, then the shelves; "For you" follows the reader's genres. */
    private static Object home(Backend b, Req r) {
        List<Object> banners = new ArrayList<>();
        for (Book x : J.page(sorted(b, b.catalog.section(r.i("section")), 1), 0, 3)) {
            banners.add(J.o("id", String.valueOf(x.id), "data_type", "book", "title", x.name, "desc", x.shortIntro(),
                    "app_link", LINK + "novel/detail/" + x.id, "img", Catalog.img(b, x).get("vert"), "pop_position", "", "event_id", "", "group_id", ""));
        }
        Map<String, Object> banner = rec(b, "", 109, 10, new ArrayList<>());
        banner.put("banners", banners);
        List<Object> out = J.l(banner, shelf(b, r, 1), shelf(b, r, 2));
        User u = r.userOrNull();
        if (u != null && !u.prefClasses.isEmpty()) out.add(shelf(b, r, 4));
        out.add(shelf(b, r, 3));
        out.add(shelf(b, r, 5));
        return out;
    }

    /** Books the reader has not opened yet, those of preferred genres first. */
    static List<Book> forReader(Backend b, Req r) {
        User u = r.userOrNull();
        List<Book> out = new ArrayList<>();
        for (Book x : sorted(b, b.catalog.section(r.i("section")), 1)) {
            if (u == null || !u.history.containsKey(String.valueOf(x.id))) out.add(x);
        }
        if (u != null) out.sort(Comparator.comparingInt((Book x) -> u.prefClasses.contains(x.genre) ? 0 : 1));
        return out;
    }

    /** Other books, same genre first. */
    static List<Book> related(Backend b, int bookId) {
        Book book = b.catalog.book(bookId);
        List<Book> out = new ArrayList<>();
        for (Book x : sorted(b, b.catalog.books, 1)) if (x.id != book.id) out.add(x);
        out.sort(Comparator.comparingInt((Book x) -> x.genre == book.genre ? 0 : 1));
        return out;
    }

    /** The book offered at a book's end, with its opening free chapters as plain text. */
    private static Object endPage(Backend b, Req r) {
        List<Book> related = related(b, r.i("book_id"));
        Book x = related.get(Math.min(r.i("offset"), related.size() - 1));
        List<Object> chapters = new ArrayList<>();
        for (int n = 1; n <= Math.min(x.free, r.i("chapter_limit", 1)); n++) {
            chapters.add(J.o("chapter_id", x.chapterId(n), "chapter_title", x.title(n), "content", x.text(n)));
        }
        Map<String, Object> out = Catalog.book(b, x);
        out.putAll(J.o("subclass_id", x.genre, "total_rows", related.size(), "pos_id", 1, "continue_chapter_id", x.chapterId(chapters.size() + 1),
                "recommend_text", "Readers of this book also read", "chapters", chapters));
        return out;
    }

    /** A ranking's rank_id is unique (rank type * 100 + the genre, or + 0 for all): links /ranking/{rank_id} name one. */
    private static Object rankTabs(Backend b) {
        List<Object> tabs = new ArrayList<>();
        String[] titles = {"Popular", "New", "Top rated"};
        for (int t = 1; t <= 3; t++) {
            List<Object> items = J.l(J.o("data_type", 1, "rank_id", t * 100, "rank_title", "All"));
            for (Catalog.Genre g : b.catalog.genres) items.add(J.o("data_type", 1, "rank_id", t * 100 + g.id, "rank_title", g.name));
            tabs.add(J.o("icon_url", "", "icon_url_active", "", "item", items, "rank_type_id", t, "rank_type_title", titles[t - 1]));
        }
        return J.o("list", tabs);
    }

    /** rank_type_id: 1 popular, 2 new, 3 top rated; rank_id % 100: a genre, 0 for all; page counts from 1. */
    private static Object rankBooks(Backend b, Req r) {
        int type = Math.max(1, Math.min(3, r.i("rank_type_id", 1)));
        int genre = r.i("rank_id") % 100;
        List<Book> list = new ArrayList<>();
        for (Book x : sorted(b, b.catalog.section(r.i("section")), type)) if (genre == 0 || x.genre == genre) list.add(x);
        int limit = r.i("limit", 20);
        return J.o("list", Catalog.books(b, J.page(list, (Math.max(1, r.i("page", 1)) - 1) * limit, limit)),
                "rank_type_title", new String[]{"Popular", "New", "Top rated"}[type - 1]);
    }

    private static Object genreGroups(Backend b) {
        List<Object> groups = new ArrayList<>();
        String[] titles = {"For him", "For her"};
        for (int section = 1; section <= 2; section++) {
            List<Object> items = new ArrayList<>();
            for (Catalog.Genre g : b.catalog.genres) {
                if (g.section != section) continue;
                String img = "";
                for (Book x : sorted(b, b.catalog.books, 1)) if (x.genre == g.id) { img = (String) Catalog.img(b, x).get("vert"); break; }
                items.add(J.o("group_id", g.id, "group_img", img, "group_name", g.name, "sort", g.id));
            }
            groups.add(J.o("title", titles[section - 1], "item", items));
        }
        return J.o("list", groups);
    }

    /** Catalogue search: keyword in title, author, tags or intro; filters by genre, tag, status, section. */
    static List<Book> find(Backend b, Req r) {
        String kw = r.s("keyword").trim().toLowerCase(Locale.ROOT);
        String tag = r.s("book_tag").trim().toLowerCase(Locale.ROOT);
        int group = r.i("group_id"), status = r.i("status");
        String section = r.s("section");
        List<Book> out = new ArrayList<>();
        for (Book x : sorted(b, b.catalog.books, Math.max(1, Math.min(3, r.i("order", 1))))) {
            String hay = (x.name + " " + x.author + " " + String.join(" ", x.tags) + " " + x.intro).toLowerCase(Locale.ROOT);
            if (!kw.isEmpty() && !hay.contains(kw)) continue;
            if (!tag.isEmpty() && !x.tags.contains(tag) && !tag.equals(String.valueOf(x.genre))) continue;
            if (group > 0 && x.genre != group || status > 0 && x.status != status) continue;
            if (section.matches("\\d+") && !b.catalog.section(Integer.parseInt(section)).contains(x)) continue;
            out.add(x);
        }
        return out;
    }

    private static Object search(Backend b, Req r) {
        String kw = r.s("keyword").trim().toLowerCase(Locale.ROOT);
        if (!kw.isEmpty() && r.i("offset") == 0) { b.store.d.searches.merge(kw, 1, Integer::sum); b.store.changed(); }
        List<Book> found = find(b, r);
        int offset = r.i("offset"), limit = r.i("limit", 20);
        return J.o("data", Catalog.books(b, J.page(found, offset, limit)), "total", found.size(),
                "next_offset", offset < found.size() ? offset + limit : -1, "next_id", ""); // -1: past the end (the app drops such a page)
    }

    private static Object bookNames(Backend b, Req r) {
        String kw = r.s("book_name").trim().toLowerCase(Locale.ROOT);
        List<Object> names = new ArrayList<>();
        for (Book x : sorted(b, b.catalog.books, 1)) if (!kw.isEmpty() && x.name.toLowerCase(Locale.ROOT).contains(kw)) names.add(J.o("book_name", x.name));
        return J.o("data", J.page(names, r.i("offset"), r.i("limit", 10)), "total", names.size());
    }

    /** The filters, with the number of matching books for each tag (the app adds the "All" choices itself). */
    private static Object searchFilter(Backend b, Req r) {
        Map<String, Object> counts = J.o();
        for (Book x : find(b, r)) for (String t : x.tags) counts.merge(t, 1, (p, q) -> (Integer) p + 1);
        List<Object> tags = new ArrayList<>();
        counts.forEach((t, n) -> tags.add(J.o("tag_name", t, "book_num", n)));
        return J.o("book_tags", tags,
                "book_status", J.l(J.o("status", 1, "status_name", "Ongoing"), J.o("status", 2, "status_name", "Completed")),
                "book_filter", J.l(J.o("id", 1, "code", "1", "name", "Popular"), J.o("id", 2, "code", "2", "name", "Newest"), J.o("id", 3, "code", "3", "name", "Top rated")),
                "is_vip_book", J.l(J.o("vip_book", 0, "value_name", "All")));
    }

    /** The most searched words; before any search, the tags of the most read books. */
    private static List<Object> hotWords(Backend b) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(b.store.d.searches.entrySet());
        entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Object> words = new ArrayList<>();
        for (Map.Entry<String, Integer> e : J.page(entries, 0, 8)) words.add(e.getKey());
        for (Book x : sorted(b, b.catalog.books, 1)) if (words.size() < 8 && !words.contains(x.tags.get(0))) words.add(x.tags.get(0));
        return words;
    }

    private static Object batch(Backend b, Req r) {
        List<Object> out = new ArrayList<>();
        for (Object id : r.list("book_id")) {
            Book x = b.catalog.bookOrNull(J.num(id));
            if (x != null) out.add(Catalog.book(b, x));
        }
        return out;
    }

    /** SimpleBookCatalogModel; sort 1 lists the newest chapter first. */
    private static Object catalogue(Backend b, Req r) {
        Book x = b.catalog.book(r.path(0));
        List<Object> list = new ArrayList<>();
        for (int n = 1; n <= x.count(); n++) {
            Map<String, Object> c = J.o("id", x.chapterId(n), "title", x.title(n), "vip", x.paid(n) ? 1 : 0, "price", x.paid(n) ? x.price : 0,
                    "utime", (int) (x.created + 86400L * 7 * n));
            if (r.i("sort") == 1) list.add(0, c); else list.add(c);
        }
        return J.o("data", list, "total", list.size());
    }

    private static Object extension(Backend b, Req r) {
        Book x = b.catalog.book(r.i("book_id"));
        int gifts = 0;
        for (Store.Gift g : b.store.d.gifts) if (g.book == x.id) gifts++;
        boolean fresh = J.now() - x.created < 30L * 86400;
        return J.o("is_new_book", fresh, "new_book_limit_time", fresh ? x.created + 30L * 86400 : 0, "vote_number", Catalog.votes(b, x),
                "fuzzy_vote_number", String.valueOf(Catalog.votes(b, x)), "reward_num", gifts, "fuzzy_reward_num", String.valueOf(gifts),
                "book_month_ticket", "0");
    }

    private static Object freeInfo(Backend b, Req r) {
        Book x = b.catalog.book(r.i("book_id"));
        return J.o("free_status", x.price == 0 ? 1 : 0, "end_time", 0, "remain_time", 0, "prompt", x.price == 0 ? "This book is free to read" : "");
    }

    private static Object share(Backend b, Req r) {
        Book x = b.catalog.bookOrNull(r.i("target_id"));
        if (x == null) return J.o("content", "Come and read with me", "img", "", "link", b.url() + "v1/h5/share/app.html", "title", "Read with me");
        return J.o("content", x.shortIntro(), "img", Catalog.img(b, x).get("vert"), "link", b.url() + "v1/h5/share/book.html?book_id=" + x.id, "title", x.name);
    }

    private static Object lastPage(Backend b, Req r) {
        Book x = b.catalog.book(r.i("book_id"));
        User u = r.userOrNull();
        return J.o("code", 0, "desc", "", "data", J.o("user_id", x.authorId, "follow_status", u != null && u.followed.contains(x.authorId) ? 1 : 0,
                "book_id", x.id, "is_original_book", 1));
    }
}
