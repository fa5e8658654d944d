// Stand-in for the app's backend, which can't be had: its store of users and of what they did
// (shelf, history, purchases, comments, check-ins, ...), kept as one JSON file in the data folder.
package backend;

import com.squareup.moshi.JsonAdapter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {
    public static final class User {
        public int id;
        public String nick = "", email = "", password = "", avatar = "", lang = "", device = "";
        public boolean guest, firstLogin = true;
        public long reg;
        public int coin, premium, monthTickets;
        public List<ShelfItem> shelf = new ArrayList<>();
        public boolean shelfPulled;
        public Map<String, Read> history = new LinkedHashMap<>();
        public Set<String> unlocked = new LinkedHashSet<>();
        public List<Cost> costs = new ArrayList<>();
        public List<Charge> charges = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Bonus> bonuses = new ArrayList<>();
        public List<String> signDays = new ArrayList<>();
        public Map<String, Integer> tasks = new LinkedHashMap<>();
        public List<Integer> prefClasses = new ArrayList<>();
        public List<Tag> prefTags = new ArrayList<>();
        public Map<String, Score> scores = new LinkedHashMap<>();
        public Set<Integer> followed = new LinkedHashSet<>(), dislikes = new LinkedHashSet<>();
        public Set<String> blocked = new LinkedHashSet<>(), reported = new LinkedHashSet<>();
        public List<Msg> messages = new ArrayList<>();
        public List<Feed> feeds = new ArrayList<>();
        public String pushId = "";
        public long readSeconds;
        /** The end of the Premium membership (seconds; 0: never a member). */
        public long vipExpiry;
    }

    /** A shelf entry as the app syncs it: a book (tid = book id) or a folder (items set). */
    public static final class ShelfItem {
        public String tid = "", name = "";
        public float order, order_file;
        public int top;
        public long added;
        public List<ShelfItem> items;
    }

    public static final class Read { public int book, chapter, position; public long time; }
    public static final class Cost { public int id, book, chapter, coin, premium, batch; public long time; }
    public static final class Charge { public String product = "", token = "", orderId = "", channel = ""; public int coin, premium; public float fee; public long time; }
    public static final class Order { public String id = "", product = "", channel = "", book = ""; public int status; public long time; }
    public static final class Bonus { public int id, amount, remain; public long time, end; public String desc = "", book = ""; }
    public static final class Tag { public String value = "", type = ""; }
    public static final class Score { public int quality, story; public long time; }
    public static final class Msg { public int id, type, status; public String title = "", content = ""; public long time; }
    public static final class Feed { public int id, type, parent; public String content = "", system = ""; public long time; }
    public static final class Comment {
        public int id, book, chapter, paragraph, parent, user, type;
        public String content = "";
        public long time;
        public boolean deleted;
        public Set<Integer> voters = new LinkedHashSet<>();
        public Set<Integer> reporters = new LinkedHashSet<>();
    }
    public static final class Gift { public int user, book, prize, coin, premium; public long time; }

    /** All that is kept, in one object. */
    public static final class Data {
        public int seq = 1000;
        public Map<String, User> users = new LinkedHashMap<>();
        public Map<String, Integer> tokens = new LinkedHashMap<>();
        public Map<String, Integer> devices = new LinkedHashMap<>();
        public Map<String, String> emailCodes = new LinkedHashMap<>();
        public Set<String> usedPurchaseTokens = new LinkedHashSet<>();
        public List<Comment> comments = new ArrayList<>();
        public List<Gift> gifts = new ArrayList<>();
        public Map<String, Integer> chapterReports = new LinkedHashMap<>();
        public Map<String, Integer> searches = new LinkedHashMap<>();
    }

    private static final JsonAdapter<Data> ADAPTER = Backend.MOSHI.adapter(Data.class).indent(" ");
    private final File file;
    final Data d;
    private boolean dirty;

    private Store(File file, Data d) {
        this.file = file;
        this.d = d;
    }

    static Store load(File file) throws IOException {
        Data d = file.isFile() ? ADAPTER.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new Data();
        return new Store(file, d);
    }

    /** Marks the store changed; it is written when the request ends. */
    void changed() {
        dirty = true;
    }

    void saveIfDirty() throws IOException {
        if (!dirty) return;
        File tmp = new File(file.getPath() + ".tmp");
        Files.write(tmp.toPath(), ADAPTER.toJson(d).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        dirty = false;
    }

    int nextId() {
        changed();
        return ++d.seq;
    }

    User newUser(boolean guest) {
        User u = new User();
        u.id = nextId();
        u.guest = guest;
        u.nick = (guest ? "Guest" : "Reader") + u.id;
        u.reg = Backend.J.now();
        d.users.put(String.valueOf(u.id), u);
        message(u, 1, "Welcome", "Your account was created. Happy reading!");
        return u;
    }

    User user(int id) {
        return d.users.get(String.valueOf(id));
    }

    User byToken(String token) {
        Integer id = d.tokens.get(token);
        return id == null ? null : user(id);
    }

    /** A new token for the user; earlier ones stay valid until the user logs in elsewhere anew. */
    String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        d.tokens.put(t, u.id);
        changed();
        return t;
    }

    User byEmail(String email) {
        for (User u : d.users.values()) if (!email.isEmpty() && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    void message(User u, int type, String title, String content) {
        Msg m = new Msg();
        m.id = nextId();
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = Backend.J.now();
        u.messages.add(0, m);
    }
}
