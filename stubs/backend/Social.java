// Stand-in for the app's backend, which can't be had: comments (post, list, delete, vote, report),
// book scores and gifts to books, kept in the store.
package backend;

import backend.Backend.ApiError;
import backend.Backend.J;
import backend.Backend.Req;
import backend.Catalog.Book;
import backend.Store.Comment;
import backend.Store.User;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Social {
    /** Gifts a reader can give a book (the app's gift sheet offers these ids): prize id, name, price in coins. */
    static final Object[][] PRIZES = {{162, "Coffee", 100}, {163, "Rose", 200}, {164, "Trophy", 500}, {165, "Castle", 1000}, {166, "Crown", 2000}, {193, "Galaxy", 5000}};

    static void register(Backend b) {
        b.on("v1/comment.list", r -> list(b, r));
        b.on("v1/comment.post", r -> post(b, r));
        b.on("v1/comment.del", r -> delete(b, r));
        b.on("v1/comment.vote2", r -> vote(b, r));
        b.on("v1/comment.complaint_save", r -> report(b, r));
        b.on("v1/comment.whatParagraph", r -> paragraphs(b, r));
        b.on("v1/book.user_score", r -> score(b, r));
        b.on("v1/score.post", r -> postScore(b, r));
        b.on("v1/book.reward2", r -> gift(b, r));
        b.on("v1/reward.ranking", r -> fans(b, r.i("book_id"), r.i("limit", 20), false));
        b.on("v1/reward.reward_rank", r -> fans(b, r.i("book_id"), 3, true));
        b.on("v1/reward.history", r -> giftHistory(b, r));
        b.on("v1/user.getUserPrizeListByPack", r -> { r.user(); return J.l(); });
    }

    private static Comment comment(Backend b, int id) {
        for (Comment c : b.store.d.comments) if (c.id == id && !c.deleted) return c;
        throw new ApiError(404, 9091, "This comment was deleted");
    }

    /** CommentModel as this server sends it (replies nested under reply_list). */
    private static Map<String, Object> json(Backend b, Comment c, User viewer) {
        User author = b.store.user(c.user);
        Book x = b.catalog.bookOrNull(c.book);
        List<Object> replies = new ArrayList<>();
        for (Comment reply : b.store.d.comments) if (reply.parent == c.id && !reply.deleted) replies.add(json(b, reply, viewer));
        Map<String, Object> out = J.o("comment_id", c.id, "comment_type", c.type, "comment_target", c.book, "comment_top", 0,
                "comment_good", c.voters.size() >= 3 ? 1 : 0, "comment_parent_id", c.parent, "user_id", c.user, "comment_title", "",
                "comment_content", c.content, "comment_timeseconds", (int) c.time, "comment_time", Instant.ofEpochSecond(c.time).toString().substring(0, 10),
                "sender", 0, "vote_num", c.voters.size(), "is_vote", viewer != null && c.voters.contains(viewer.id) ? 1 : 0,
                "user_nick", author == null ? "" : author.nick, "user_avatar", author == null || author.avatar.isEmpty() ? "" : b.url() + author.avatar,
                "is_vip", false, "is_author", x != null && x.authorId == c.user, "reply_list", replies, "discount_vip", false,
                "user_vip_level", 0, "user_vip_type", 0);
        if (x != null && c.chapter > 0 && x.number(c.chapter) > 0) {
            out.put("chapter", J.o("chapter_id", c.chapter, "book_id", x.id, "chapter_title", x.title(x.number(c.chapter))));
        }
        if (x != null) {
            out.put("book", J.o("book_id", x.id, "book_name", x.name, "book_status", x.status, "class_name", b.catalog.genre(x.genre).name,
                    "book_words", x.words(), "book_cover", Catalog.img(b, x)));
        }
        return out;
    }

    /**
     * A book's top-level comments: comment_type 1 book, 2 chapter, 5 paragraph (0: all);
     * chapter_id and what_paragraph narrow them; order 1 (the app's "most liked") puts the most voted first, else newest.
     * Comments the viewer reported or by users the viewer blocked are left out.
     */
    private static Object list(Backend b, Req r) {
        User viewer = r.userOrNull();
        int type = r.i("comment_type"), chapter = r.i("chapter_id"), paragraph = r.i("what_paragraph", -1);
        List<Comment> found = new ArrayList<>();
        for (Comment c : b.store.d.comments) {
            if (c.deleted || c.parent > 0 || c.book != r.i("comment_target")) continue;
            if (type > 0 && c.type != type || chapter > 0 && c.chapter != chapter || paragraph >= 0 && type == 5 && c.paragraph != paragraph) continue;
            if (viewer != null && (c.reporters.contains(viewer.id) || viewer.blocked.contains(String.valueOf(c.user)))) continue;
            found.add(c);
        }
        Comparator<Comment> newest = Comparator.comparingLong((Comment c) -> -c.time).thenComparingInt(c -> -c.id);
        found.sort(r.i("order") == 1 ? Comparator.comparingInt((Comment c) -> -c.voters.size()).thenComparing(newest) : newest);
        int offset = r.i("offset"), limit = r.i("limit", 15);
        List<Object> data = new ArrayList<>();
        for (Comment c : J.page(found, offset, limit)) data.add(json(b, c, viewer));
        return J.o("data", data, "total", found.size(), "next_offset", J.next(offset, limit, found.size()), "next_id", "");
    }

    /** PostCommentResultModel; a reply (parent_id) tells the parent's author in their messages. */
    private static Object post(Backend b, Req r) {
        User u = r.user();
        String text = r.s("comment_content").trim();
        if (text.isEmpty()) throw new ApiError(400, 9092, "Please write a comment");
        if (text.length() > 2000) throw new ApiError(400, 9093, "A comment has at most 2000 characters");
        Book x = b.catalog.book(r.i("comment_target"));
        Comment c = new Comment();
        c.id = b.store.nextId();
        c.book = x.id;
        c.chapter = x.number(r.i("chapter_id")) > 0 ? r.i("chapter_id") : 0;
        c.paragraph = r.i("what_paragraph");
        c.type = c.chapter == 0 ? 1 : r.i("comment_type") == 5 ? 5 : 2;
        c.parent = r.i("parent_id");
        c.user = u.id;
        c.content = text;
        c.time = J.now();
        if (c.parent > 0) {
            Comment parent = comment(b, c.parent);
            User to = b.store.user(parent.user);
            if (to != null && to != u) b.store.message(to, 3, u.nick + " replied to your comment", text);
        }
        b.store.d.comments.add(c);
        return J.o("code", 0, "desc", "Your comment was posted", "data", J.o("comment_id", String.valueOf(c.id)));
    }

    private static Object delete(Backend b, Req r) {
        User u = r.user();
        Comment c = comment(b, r.i("comment_id"));
        if (c.user != u.id) throw new ApiError(403, 9090, "You can only delete your own comments");
        c.deleted = true;
        b.store.changed();
        return J.msg("Deleted");
    }

    private static Object vote(Backend b, Req r) {
        User u = r.user();
        Comment c = comment(b, r.i("comment_id"));
        if (r.s("type").equals("cancel")) c.voters.remove(u.id); else c.voters.add(u.id);
        b.store.changed();
        return J.msg(r.s("type").equals("cancel") ? "Vote cancelled" : "Voted");
    }

    private static Object report(Backend b, Req r) {
        User u = r.user();
        Comment c = comment(b, r.i("comment_id"));
        boolean fresh = c.reporters.add(u.id);
        b.store.changed();
        return J.o("code", 0, "desc", fresh ? "Thank you for the report" : "You reported this comment already",
                "data", J.o("number", c.reporters.size(), "is_shield", 1, "status", true));
    }

    /** Paragraph number to the count of its comments, in one chapter. */
    private static Object paragraphs(Backend b, Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Comment c : b.store.d.comments) {
            if (!c.deleted && c.parent == 0 && c.type == 5 && c.book == r.i("comment_target") && c.chapter == r.i("chapter_id")) {
                out.merge(String.valueOf(c.paragraph), 1, (p, q) -> (Integer) p + 1);
            }
        }
        return out;
    }

    private static Object score(Backend b, Req r) {
        User u = r.user();
        Store.Score s = u.scores.get(String.valueOf(b.catalog.book(r.i("book_id")).id));
        return J.o("is_score", s != null, "score_target", r.i("book_id"), "score_time", s == null ? 0 : s.time,
                "score", J.o("translation_quality", s == null ? 0 : s.quality, "story_development", s == null ? 0 : s.story, "story_theme", 0));
    }

    private static Object postScore(Backend b, Req r) {
        User u = r.user();
        Book x = b.catalog.book(r.i("score_target"));
        int quality = r.i("translation_quality"), story = r.i("story_development");
        if (quality < 0 || quality > 5 || story < 1 || story > 5) throw new ApiError(400, 9094, "Marks go from 1 to 5");
        Store.Score s = new Store.Score();
        s.quality = quality;
        s.story = story;
        s.time = J.now();
        u.scores.put(String.valueOf(x.id), s);
        b.store.changed();
        return J.msg("Thank you for rating");
    }

    /** A gift costs the prize's price, bonus first, then coins. */
    private static Object gift(Backend b, Req r) {
        User u = r.user();
        Book x = b.catalog.book(r.i("book_id"));
        Object[] prize = null;
        for (Object[] p : PRIZES) if ((int) p[0] == r.i("prize_id")) prize = p;
        if (prize == null) throw new ApiError(400, 9095, "No such gift");
        int price = (int) prize[2];
        if (u.coin + u.premium < price) throw new ApiError(400, 9006, "Not enough coins for this gift");
        Store.Gift g = new Store.Gift();
        g.user = u.id;
        g.book = x.id;
        g.prize = (int) prize[0];
        g.premium = Math.min(u.premium, price);
        g.coin = price - g.premium;
        g.time = J.now();
        u.premium -= g.premium;
        u.coin -= g.coin;
        Perks.spendBonus(u, g.premium);
        b.store.d.gifts.add(g);
        b.store.changed();
        return J.o("code", 0, "desc", "Thank you for your " + prize[1], "coin", u.coin, "premium", u.premium);
    }

    private static Map<String, Object> fan(Backend b, int userId, int num, long time, String desc, int rank) {
        User u = b.store.user(userId);
        return J.o("user_id", userId, "num", num, "cost_time", time, "avatar_url", u == null || u.avatar.isEmpty() ? "" : b.url() + u.avatar,
                "prize_desc", desc, "name", u == null ? "" : u.nick, "ranking", rank, "user_vip_level", 0, "user_vip_type", 0);
    }

    /** Givers of a book ranked by what they gave. */
    private static Object fans(Backend b, int bookId, int limit, boolean topThree) {
        b.catalog.book(bookId);
        Map<Integer, int[]> byUser = new LinkedHashMap<>();
        Map<Integer, Long> last = new LinkedHashMap<>();
        int count = 0;
        for (Store.Gift g : b.store.d.gifts) {
            if (g.book != bookId) continue;
            count++;
            byUser.computeIfAbsent(g.user, k -> new int[1])[0] += g.coin + g.premium;
            last.put(g.user, g.time);
        }
        List<Integer> users = new ArrayList<>(byUser.keySet());
        users.sort(Comparator.comparingInt((Integer id) -> -byUser.get(id)[0]));
        List<Object> list = new ArrayList<>();
        for (int id : J.page(users, 0, limit)) {
            Map<String, Object> f = fan(b, id, byUser.get(id)[0], last.get(id), "", list.size() + 1);
            list.add(topThree ? J.o("num", f.get("num"), "user_id", id, "avatar_url", f.get("avatar_url"), "name", f.get("name")) : f);
        }
        return J.o("list", list, "reward_num", count, "fuzzy_reward_num", String.valueOf(count));
    }

    private static Object giftHistory(Backend b, Req r) {
        List<Store.Gift> gifts = new ArrayList<>();
        for (Store.Gift g : b.store.d.gifts) if (g.book == r.i("book_id")) gifts.add(0, g);
        List<Object> out = new ArrayList<>();
        for (Store.Gift g : J.page(gifts, r.i("offset"), r.i("limit", 15))) {
            String name = "";
            for (Object[] p : PRIZES) if ((int) p[0] == g.prize) name = (String) p[1];
            out.add(fan(b, g.user, g.coin + g.premium, g.time, name, 0));
        }
        return out;
    }
}
