// Stand-in for the app's backend, which can't be had: a small HTTP server on loopback that serves
// the endpoints the app calls, doing the work on its own store (Store) and catalogue (Catalog).
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    /** A handler: reads the request, returns what is sent back as JSON. */
    interface H { Object run(Req r) throws Exception; }

    /** Thrown by a handler: sent as HTTP status with the error body {code, desc} the app reads. */
    static final class ApiError extends RuntimeException {
        final int status, code;
        ApiError(int status, int code, String desc) { super(desc); this.status = status; this.code = code; }
    }

    static final Moshi MOSHI = new Moshi.Builder().build();
    static final JsonAdapter<Object> JSON = MOSHI.adapter(Object.class);

    /**
     * Decides whether a store purchase (product id, purchase token) was paid. It stands for the
     * store's server-side check; nothing confirms a purchase outside the tests.
     */
    static volatile BiPredicate<String, String> purchaseVerifier = (sku, token) -> false;

    /** TEST ONLY: lets a test confirm purchases (e.g. those its billing stand-in made). */
    public static void setPurchaseVerifierForTests(BiPredicate<String, String> verifier) {
        purchaseVerifier = verifier;
    }

    final Store store;
    final Catalog catalog;
    final File dataDir;
    private final HttpServer server;
    private final Map<String, H> routes = new LinkedHashMap<>();
    private final List<Object[]> patterns = new ArrayList<>();

    private Backend(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        dataDir.mkdirs();
        catalog = Catalog.load();
        store = Store.load(new File(dataDir, "store.json"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        Account.register(this);
        Shop.register(this);
        Reading.register(this);
        Social.register(this);
        Wallet.register(this);
        Perks.register(this);
        Operations.register(this);
        server.start();
    }

    public static Backend start(int port, File dataDir) {
        try {
            return new Backend(port, dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("backend did not start: " + e, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8808;
        File dir = new File(args.length > 1 ? args[1] : "backend-data");
        Backend b = start(port, dir);
        System.out.println("backend: serving " + b.url() + " with data in " + dir.getAbsolutePath());
    }

    /** Registers a handler; "{x}" path segments match digits and are read with r.path(i). */
    void on(String path, H h) {
        if (path.contains("{")) {
            patterns.add(new Object[]{Pattern.compile(path.replaceAll("\\{\\w+}", "(\\\\d+)")), h});
        } else {
            routes.put(path, h);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        try {
            Req r = new Req(this, ex);
            H h = routes.get(path);
            for (int i = 0; h == null && i < patterns.size(); i++) {
                Matcher m = ((Pattern) patterns.get(i)[0]).matcher(path);
                if (m.matches()) {
                    h = (H) patterns.get(i)[1];
                    for (int g = 1; g <= m.groupCount(); g++) r.pathVars.add(m.group(g));
                }
            }
            if (h == null && path.startsWith("img/")) { image(ex, path); return; }
            if (h == null && path.endsWith(".html")) { page(ex, path); return; }
            if (h == null && path.startsWith("offline/")) { Operations.serveZip(this, ex, path); return; }
            if (h == null) throw new ApiError(404, 404, "no such endpoint: " + path);
            synchronized (store) {
                out = h.run(r);
                store.saveIfDirty();
            }
        } catch (ApiError e) {
            status = e.status;
            out = J.o("code", e.code, "desc", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = J.o("code", -2, "desc", String.valueOf(e));
        }
        send(ex, status, "application/json; charset=utf-8", JSON.toJson(out == null ? J.o() : out).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** Covers are drawn from the book id; avatars are the files users uploaded. */
    private void image(HttpExchange ex, String path) throws IOException {
        Matcher m = Pattern.compile("img/(cover|avatar)/(\\d+)\\.(png|jpg)").matcher(path);
        byte[] body = null;
        if (m.matches() && m.group(1).equals("cover")) body = Catalog.cover(Integer.parseInt(m.group(2)));
        if (m.matches() && m.group(1).equals("avatar")) {
            File f = new File(dataDir, "avatars/" + m.group(2) + ".jpg");
            if (f.isFile()) body = java.nio.file.Files.readAllBytes(f.toPath());
        }
        if (body == null) { send(ex, 404, "text/plain", new byte[0]); return; }
        send(ex, 200, m.group(1).equals("cover") ? "image/png" : "image/jpeg", body);
    }

    /** The H5 pages (terms, privacy, help and the like): a plain page named after the file. */
    private void page(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        String title = name.replaceAll("([a-z])([A-Z])", "$1 $2").replace('_', ' ');
        title = Character.toUpperCase(title.charAt(0)) + title.substring(1);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>This page is served by the local stand-in backend; it holds no text for "
                + title + ".</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** One request: its parameters (query, form, JSON body, multipart) and its user. */
    static final class Req {
        final Backend b;
        final HttpExchange ex;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<String> pathVars = new ArrayList<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        Object json;

        Req(Backend b, HttpExchange ex) throws IOException {
            this.b = b;
            this.ex = ex;
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text);
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (!text.isBlank()) {
                try { json = JSON.fromJson(text); } catch (Exception e) { throw new ApiError(400, -4, "bad JSON body"); }
                if (json instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                        if (!(e.getValue() instanceof Map || e.getValue() instanceof List) && e.getValue() != null) {
                            params.putIfAbsent(String.valueOf(e.getKey()), J.str(e.getValue()));
                        }
                    }
                }
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        /** Parts named in Content-Disposition; JSON-encoded values (Retrofit's @Part) lose their quotes. */
        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (head.contains("filename=")) {
                    files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    String v = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    params.put(name.group(1), v.length() > 1 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v);
                }
            }
        }

        String s(String name) { return s(name, ""); }

        String s(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }

        int i(String name) { return i(name, 0); }

        int i(String name, int def) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) return def;
            try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw new ApiError(400, 400, name + " is not a number"); }
        }

        int path(int i) { return Integer.parseInt(pathVars.get(i)); }

        /** A JSON body field that is a list (e.g. ids), as ints or strings. */
        List<Object> list(String name) {
            Object v = json instanceof Map ? ((Map<?, ?>) json).get(name) : null;
            return v instanceof List ? new ArrayList<>((List<?>) v) : new ArrayList<>();
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String token() {
            return header("Authorization").replaceFirst("^Bearer\\s*", "").trim();
        }

        /** The signed-in user, or null for a guest without a token. An unknown token is an error. */
        Store.User userOrNull() {
            String t = token();
            if (t.isEmpty() || t.equals("null")) return null;
            Store.User u = b.store.byToken(t);
            if (u == null) throw new ApiError(401, 5003, "Your login has expired, please log in again");
            return u;
        }

        /** The user a call needs: without a valid token the app gets the code that logs it out. */
        Store.User user() {
            Store.User u = userOrNull();
            if (u == null) throw new ApiError(401, 5002, "Please log in first");
            return u;
        }
    }

    /** Small JSON builders: objects keep key order; numbers, strings, booleans, maps and lists. */
    static final class J {
        static Map<String, Object> o(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
            return m;
        }

        static List<Object> l(Object... items) {
            return new ArrayList<>(Arrays.asList(items));
        }

        /** MessageModel {code, desc, message}. */
        static Map<String, Object> msg(String desc) {
            return o("code", 0, "desc", desc, "message", desc);
        }

        /** A parsed JSON value as an object (empty if it is none). */
        @SuppressWarnings("unchecked")
        static Map<String, Object> map(Object v) {
            return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
        }

        static List<Object> list(Object v) {
            return v instanceof List ? new ArrayList<>((List<?>) v) : new ArrayList<>();
        }

        static String str(Object v) {
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return String.valueOf(v);
        }

        static int num(Object v) {
            return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(str(v).trim());
        }

        /** The items from offset, at most limit of them. */
        static <T> List<T> page(List<T> list, int offset, int limit) {
            int from = Math.max(0, Math.min(offset, list.size()));
            return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(limit, 0))));
        }

        /** next_offset of a page: where the next page starts, -1 after the last. */
        static int next(int offset, int limit, int size) {
            return offset + limit < size ? offset + limit : -1;
        }

        static long now() {
            return System.currentTimeMillis() / 1000;
        }
    }
}
