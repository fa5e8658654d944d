// Stand-in for the app's backend, which can't be had: what its operators set up, read from
// operations.json (the data folder's, else the one beside catalog.json) on each request, so that
// it can be edited before a run: the latest app version, the pop-ups and the H5 offline packages.
// It answers as a server would: a version newer than the app's, the pop-ups running now for the
// asking user's kind, and each package at its newest, its zip made here from the files listed.
package backend;

import backend.Backend.ApiError;
import backend.Backend.J;
import backend.Backend.Req;
import backend.Store.User;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Operations {
    /** An end time for pop-ups that have none: 2100-01-01. */
    static final long NEVER = 4102444800L;

    static void register(Backend b) {
        b.on("v1/version.update_tips", r -> version(r, J.map(data(b).get("version"))));
        b.on("v1/popup.list", r -> popupList(b, r));
        b.on("v1/popup.user_action_config", r -> J.o("expire_time", J.now() + 3600, "pops", pops(b, r)));
        b.on("v1/popup.user_action", r -> actions(b, r, r.s("pop_position")));
        b.on("v1/offline_package.top_resource", r -> packages(b));
    }

    /** The data folder's operations.json, else the shipped one (class path, or stubs/backend under the working folder). */
    static Map<String, Object> data(Backend b) throws IOException {
        File own = new File(b.dataDir, "operations.json");
        String text;
        if (own.isFile()) {
            text = Files.readString(own.toPath());
        } else {
            try (InputStream in = Operations.class.getResourceAsStream("/backend/operations.json")) {
                text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8) : Files.readString(new File("stubs/backend/operations.json").toPath());
            }
        }
        return J.map(Backend.JSON.fromJson(text));
    }

    /** "1.10.2" is newer than "1.9": dotted numbers compared part by part. */
    static boolean newer(String version, String than) {
        String[] a = version.split("\\."), c = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, c.length); i++) {
            int x = i < a.length ? part(a[i]) : 0, y = i < c.length ? part(c[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int part(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** AppVersionNewModel: the latest version if it is newer than X-App-Version, else version_code 0 (no update). */
    private static Object version(Req r, Map<String, Object> v) {
        String app = r.header("X-App-Version");
        String name = J.str(v.getOrDefault("name", ""));
        if (!newer(name, app)) {
            return J.o("content", "", "download_url", "", "forced_update", 0, "site_name", "", "title", "",
                    "update_version", 0, "version", app, "version_code", 0, "index_default_position_test", false);
        }
        int code = J.num(v.getOrDefault("code", 0));
        return J.o("content", J.str(v.getOrDefault("notes", "")), "download_url", J.str(v.getOrDefault("url", "")),
                "forced_update", Boolean.TRUE.equals(v.get("forced")) ? 1 : 0, "site_name", "", "title", "Version " + name,
                "update_version", code, "version", name, "version_code", code, "index_default_position_test", false);
    }

    /** The user's kinds: "all", and "new" (registered within a day) or not, "guest" or "account". No or an unknown token: a new guest. */
    private static List<String> kinds(Req r) {
        User u;
        try { u = r.userOrNull(); } catch (ApiError e) { u = null; }
        List<String> out = new ArrayList<>(List.of("all"));
        if (u == null || J.now() - u.reg < 86400) out.add("new");
        out.add(u == null || u.guest ? "guest" : "account");
        return out;
    }

    /** Seconds since 1970: a number as it is, a date ("2026-12-01", UTC) or an instant ("2026-12-01T10:00:00Z"). */
    static long time(Object v, long none) {
        if (v == null || J.str(v).isEmpty()) return none;
        if (v instanceof Number) return ((Number) v).longValue();
        String s = J.str(v);
        return s.contains("T") ? Instant.parse(s).getEpochSecond() : LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
    }

    /** The pop-ups on [page] that run now (start and end exclusive, as the app checks) and are for this user's kind. */
    private static List<Map<String, Object>> running(Backend b, Req r, String page) throws IOException {
        List<String> kinds = kinds(r);
        long now = J.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : J.list(data(b).get("popups"))) {
            Map<String, Object> p = J.map(o);
            if (page != null && !page.equals(J.str(p.getOrDefault("page", "APP")))) continue;
            if (!kinds.contains(J.str(p.getOrDefault("users", "all")))) continue;
            if (time(p.get("start"), 0) < now && now < time(p.get("end"), NEVER)) out.add(p);
        }
        return out;
    }

    private static List<Object> rect(Object v) {
        return v instanceof List ? J.list(v) : J.l(0, 0, 0, 0);
    }

    /** UserActionPopActionDetailModel: the link is its action; shown once, or again after "repeat" seconds. */
    private static Map<String, Object> detail(Map<String, Object> p) {
        int repeat = J.num(p.getOrDefault("repeat", 0));
        return J.o("id", J.num(p.get("id")), "title", J.str(p.getOrDefault("title", "")), "desc", J.str(p.getOrDefault("desc", "")),
                "action", J.str(p.getOrDefault("link", "")), "action_name", J.str(p.getOrDefault("button", "")),
                "start_time", time(p.get("start"), 0), "end_time", time(p.get("end"), NEVER), "update_time", time(p.get("start"), 0),
                "image", J.str(p.getOrDefault("image", "")), "popup_weight", J.num(p.getOrDefault("weight", 0)),
                "isLoop", repeat > 0 ? 2 : 1, "loop_time", repeat, "show_type", J.num(p.getOrDefault("show", 1)),
                "cancel_rect", rect(p.get("cancel_rect")), "confirm_rect", rect(p.get("confirm_rect")), "books", J.l(),
                "pop_position", J.str(p.getOrDefault("page", "APP")), "action_condition", "", "action_condition_num", "",
                "event_id", J.str(p.get("id")), "group_id", "");
    }

    /** A page's pop-ups by trigger; where two share a trigger, the heavier (then the later listed) one. */
    private static Map<String, Object> actions(Backend b, Req r, String page) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> p : running(b, r, page)) {
            String trigger = J.str(p.getOrDefault("trigger", "enter"));
            Object had = out.get(trigger);
            if (had == null || J.num(J.map(had).get("popup_weight")) <= J.num(p.getOrDefault("weight", 0))) out.put(trigger, detail(p));
        }
        return out;
    }

    /** UserActionDialogDataModel.pops: each page that has pop-ups running, with them by trigger. */
    private static Map<String, Object> pops(Backend b, Req r) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> p : running(b, r, null)) {
            String page = J.str(p.getOrDefault("page", "APP"));
            if (!page.equals("home") && !out.containsKey(page)) out.put(page, J.o("runtime", false, "actions", actions(b, r, page)));
        }
        return out;
    }

    /**
     * PopupActListModel: the store's pop-ups (page "home"); pop_position is the kind of user the app
     * shows them to (1 new, 2 signed in before, 0 none), here the asking user's.
     */
    private static Object popupList(Backend b, Req r) throws IOException {
        List<String> kinds = kinds(r);
        int position = kinds.contains("new") ? 1 : r.token().isEmpty() ? 0 : 2;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : running(b, r, "home")) {
            list.add(J.o("id", J.num(p.get("id")), "title", J.str(p.getOrDefault("title", "")), "desc", J.str(p.getOrDefault("desc", "")),
                    "image", J.str(p.getOrDefault("image", "")), "url", J.str(p.getOrDefault("link", "")),
                    "start_time", time(p.get("start"), 0), "end_time", time(p.get("end"), NEVER), "pop_position", position,
                    "icon", "", "cancel_rect", rect(p.get("cancel_rect")), "confirm_rect", rect(p.get("confirm_rect"))));
        }
        return J.o("list", list, "total", list.size());
    }

    /** The newest entry of each package name. */
    private static Map<String, Map<String, Object>> newest(Backend b) throws IOException {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Object o : J.list(data(b).get("packages"))) {
            Map<String, Object> p = J.map(o);
            String name = J.str(p.get("name"));
            Map<String, Object> had = out.get(name);
            if (had == null || J.num(had.get("update_time")) < J.num(p.get("update_time"))) out.put(name, p);
        }
        return out;
    }

    /** The package list; the app fetches those newer than the ones it holds (update_time). */
    private static Object packages(Backend b) throws IOException {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : newest(b).values()) {
            int time = J.num(p.get("update_time"));
            items.add(J.o("update_time", time, "name", J.str(p.get("name")), "url", b.url() + "offline/" + p.get("name") + "-" + time + ".zip",
                    "size", zip(p).length));
        }
        return J.o("code", 200, "desc", "", "data", J.o("enable", items.isEmpty() ? 0 : 1, "items", items));
    }

    /** A package's zip: its "files" (path in the zip: text). */
    private static byte[] zip(Map<String, Object> p) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, Object> f : J.map(p.get("files")).entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(J.str(f.getValue()).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** offline/<name>-<update_time>.zip, while that version is the newest. */
    static void serveZip(Backend b, HttpExchange ex, String path) throws IOException {
        for (Map<String, Object> p : newest(b).values()) {
            if (path.equals("offline/" + p.get("name") + "-" + J.num(p.get("update_time")) + ".zip")) {
                Backend.send(ex, 200, "application/zip", zip(p));
                System.out.println("backend: sent the offline package " + path);
                return;
            }
        }
        Backend.send(ex, 404, "text/plain", new byte[0]);
    }
}
