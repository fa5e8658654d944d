// Stand-in for the app's backend, which can't be had: the catalogue (catalog.json) and the book
// shapes the app's models read, with counts worked out from what users did in the store.
package backend;

import backend.Backend.ApiError;
import backend.Backend.J;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class Catalog {
    public static final class Genre { public int id, section; public String name = ""; }

    public static final class Book {
        public int id, authorId, section, genre, status, price, free, wholePrice;
        public long created;
        public double score;
        public String name = "", author = "", sub = "", intro = "";
        public List<String> tags = new ArrayList<>();
        public List<List<String>> chapters = new ArrayList<>();

        int chapterId(int n) { return id * 100 + n; }
        int count() { return chapters.size(); }
        int words() { int w = 0; for (List<String> c : chapters) w += c.get(1).split("\\s+").length; return w; }
        /** Chapter number (1-based) of a chapter id of this book, or 0. */
        int number(int chapterId) { int n = chapterId - id * 100; return chapterId / 100 == id && n >= 1 && n <= count() ? n : 0; }
        String title(int n) { return chapters.get(n - 1).get(0); }
        String text(int n) { return chapters.get(n - 1).get(1); }
        boolean paid(int n) { return n > free && price > 0; }
        long updated() { return created + 86400L * 7 * count(); }
        String shortIntro() { int i = intro.indexOf(". "); return i < 0 ? intro : intro.substring(0, i + 1); }
    }

    public static final class Data { public List<Genre> genres = new ArrayList<>(); public List<Book> books = new ArrayList<>(); }

    final List<Genre> genres;
    final List<Book> books;

    private Catalog(Data d) {
        genres = d.genres;
        books = d.books;
    }

    /** From the class path (backend/catalog.json), else from stubs/backend/catalog.json under the working folder. */
    static Catalog load() throws IOException {
        String text;
        try (InputStream in = Catalog.class.getResourceAsStream("/backend/catalog.json")) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(new File(System.getProperty("backend.catalog", "stubs/backend/catalog.json")).toPath()), StandardCharsets.UTF_8);
        }
        return new Catalog(Backend.MOSHI.adapter(Data.class).fromJson(text));
    }

    Book book(int id) {
        for (Book b : books) if (b.id == id) return b;
        throw new ApiError(404, 6001, "This book does not exist");
    }

    Book bookOrNull(int id) {
        for (Book b : books) if (b.id == id) return b;
        return null;
    }

    Genre genre(int id) {
        for (Genre g : genres) if (g.id == id) return g;
        return genres.get(0);
    }

    /** Books of a section (the app sends its language's: 7, English); a section no book has (the app's default, 1) gives all. */
    List<Book> section(int section) {
        List<Book> out = new ArrayList<>();
        for (Book b : books) if (b.section == section) out.add(b);
        return out.isEmpty() ? new ArrayList<>(books) : out;
    }

    /** Chapter text as cipher.ChapterCipher decodes it: Base64 of UTF-8 XOR "bookId:chapterId". */
    static String encode(int bookId, int chapterId, String text) {
        byte[] key = (bookId + ":" + chapterId).getBytes(StandardCharsets.UTF_8);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (bytes[i] ^ key[i % key.length]);
        return Base64.getEncoder().encodeToString(bytes);
    }

    /** A plain cover: the book's own colour with a lighter band. */
    static byte[] cover(int bookId) throws IOException {
        BufferedImage img = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((bookId * 0.137f) % 1f, 0.55f, 0.75f));
        g.fillRect(0, 0, 240, 320);
        g.setColor(Color.getHSBColor((bookId * 0.137f) % 1f, 0.25f, 0.95f));
        g.fillRect(20, 200, 200, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // --- shapes the app's models read; counts come from the store ---

    static Map<String, Object> img(Backend be, Book b) {
        return J.o("vert", be.url() + "img/cover/" + b.id + ".png");
    }

    static int readers(Backend be, Book b) {
        int n = 0;
        for (Store.User u : be.store.d.users.values()) if (u.history.containsKey(String.valueOf(b.id))) n++;
        return n;
    }

    /** The catalogue's score counts as one vote beside each user's (the mean of the marks they gave; 0 is no mark). */
    static double score(Backend be, Book b) {
        double sum = b.score;
        int n = 1;
        for (Store.User u : be.store.d.users.values()) {
            Store.Score s = u.scores.get(String.valueOf(b.id));
            if (s != null) { sum += s.quality > 0 ? (s.quality + s.story) / 2.0 : s.story; n++; }
        }
        return Math.round(sum / n * 10) / 10.0;
    }

    static int votes(Backend be, Book b) {
        int n = 0;
        for (Store.User u : be.store.d.users.values()) if (u.scores.containsKey(String.valueOf(b.id))) n++;
        return n;
    }

    static Map<String, Object> author(Backend be, Book b) {
        int fans = 0;
        for (Store.User u : be.store.d.users.values()) if (u.followed.contains(b.authorId)) fans++;
        return J.o("author_avatar", "", "author_name", b.author, "user_id", b.authorId, "fans_number", fans, "author_home_link", "");
    }

    /** BookModel: every key, as its adapter requires them all. */
    static Map<String, Object> book(Backend be, Book b) {
        int readers = readers(be, b);
        return J.o("book_id", b.id, "section_id", b.section, "user_id", b.authorId, "book_name", b.name,
                "author_name", b.author, "book_label", b.tags.isEmpty() ? "" : b.tags.get(0), "book_intro", b.intro,
                "book_short_intro", b.shortIntro(), "book_tags", String.join(",", b.tags), "book_update", b.updated(),
                "book_chapters", b.count(), "last_chapter_id", b.chapterId(b.count()), "last_chapter_title", b.title(b.count()),
                "book_words", b.words(), "book_status", b.status, "class_name", be.catalog.genre(b.genre).name,
                "subclass_name", b.sub, "whole_subscribe", b.wholePrice > 0, "vote_number", votes(be, b), "read_num", readers,
                "badge_text", b.price == 0 ? "Free" : "", "evaluation", "", "book_cover", img(be, b), "book_score", score(be, b),
                "book_addon_icon", "", "book_create_time", b.created, "copyright", "", "isOriginal", 1, "age_class", "all",
                "author_info", author(be, b), "total_pv", String.valueOf(readers), "vip_book_label", 0, "book_vip", 0,
                "is_vip_preempt", 0, "subclass_id", b.genre, "class_id", b.genre, "limit_time", 0, "group_id", b.genre);
    }

    static List<Object> books(Backend be, List<Book> list) {
        List<Object> out = new ArrayList<>();
        for (Book b : list) out.add(book(be, b));
        return out;
    }
}
