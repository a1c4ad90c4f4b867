// Stands in for the app's servers (https://api.prodreads.example, api.bookstore.example,
// api.books.example, api.ireaderm.net and the other hosts the code names), which can't be had here.
// A plain HTTP server on 127.0.0.1: start() returns its base URL; the app is pointed at it through the
// "ireader.server" setting (vm.HostOverride). It keeps what it is sent in memory and answers from that
// and from catalogue.json beside this file. The routes are in StoreApi, UserApi and WelfareApi.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class StubServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static Catalogue cat;
    static State state;
    private static HttpServer server;
    private static String base;

    /** Starts the server once on a free port of 127.0.0.1 and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server != null) {
            return base;
        }
        cat = Catalogue.load();
        state = new State();
        StoreApi.register();
        UserApi.register();
        WelfareApi.register();
        CartoonApi.register();
        AdApi.register();
        DelayUnlockApi.register();
        TopUpApi.register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The last code the server "mailed" to an e-mail address or phone number (there is no mail here). */
    public static synchronized String sentCode(String address) {
        return state == null ? null : state.codes.get(address);
    }

    /** The reading preferences the user last sent. */
    public static synchronized String preferTags(String user) {
        return state.account(user).preferTags;
    }

    /** A user's own invitation code (as its invite link carries it). */
    public static synchronized String inviteCode(String user) {
        return WelfareApi.inviteCode(state.account(user));
    }

    /** How many times the comic's chapter head was handed out (a download of the chapter asks for it once). */
    public static synchronized int headsSent(int chapter) {
        return state.comicHeads.getOrDefault(chapter, 0);
    }

    /** Whether the user's cloud notes (as the readers upload them) hold the text. */
    public static synchronized boolean cloudHolds(String user, String text) {
        return state != null && state.account(user).cloud.toString().contains(text);
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }

    static void route(Handler h, String... paths) {
        for (String p : paths) {
            ROUTES.put(p, h);
        }
    }

    static void serve(HttpExchange ex) throws IOException {
        Raw raw;
        try {
            Req r = new Req(ex);
            Handler h = ROUTES.get(r.route);
            for (String prefix : new String[]{"/cover/", "/cmnt/booklist/"}) {
                if (h == null && r.path.startsWith(prefix)) {
                    h = ROUTES.get(prefix);
                }
            }
            Object out;
            synchronized (StubServer.class) {
                out = h == null ? new Raw(404, json(err(404, "no such endpoint: " + r.route))) : h.handle(r);
            }
            raw = out instanceof Raw ? (Raw) out : new Raw(200, json(out));
        } catch (Exception e) {
            raw = new Raw(500, json(err(500, String.valueOf(e))));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, head || raw.data.length == 0 ? -1 : raw.data.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) {
                os.write(raw.data);
            }
        }
    }

    // ---- replies -------------------------------------------------------------------------------

    static final class Raw {
        final int status;
        final String type;
        final byte[] data;

        Raw(int status, byte[] json) {
            this(status, "application/json; charset=utf-8", json);
        }

        Raw(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object body) {
        return m("code", 0, "msg", "OK", "body", body);
    }

    static Map<String, Object> err(int code, String msg) {
        return m("code", code, "msg", msg);
    }

    static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    static Raw file(Object o) {
        return new Raw(200, "application/octet-stream", json(o));
    }

    /** A zip with one entry holding the JSON, as the app's ZipUtils.unzipBytes reads it. */
    static Raw zip(Object o) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("zip"));
            z.write(json(o));
            z.closeEntry();
        }
        return new Raw(200, "application/octet-stream", out.toByteArray());
    }

    /** One page of a list: [items, total, page, size]. */
    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> pageInfo(int total, int page, int size) {
        int count = Math.max(1, (total + size - 1) / size);
        return m("current_page", page, "page_count", count, "record_count", total,
                "current_size", Math.max(0, Math.min(size, total - (page - 1) * size)),
                "currentPage", page, "totalPage", count, "totalRecord", total, "pageSize", size);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A solid w*h PNG in one colour ("#RRGGBB"). */
    static byte[] png(int w, int h, String color) throws IOException {
        int rgb = Integer.parseInt(color.replace("#", ""), 16);
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            pixels.write(0);
            for (int x = 0; x < w; x++) {
                pixels.write(rgb >> 16 & 255);
                pixels.write(rgb >> 8 & 255);
                pixels.write(rgb & 255);
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
            z.write(pixels.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- requests ------------------------------------------------------------------------------

    /** A request: its path, its query, form and top-level JSON fields in p, and who sends it. */
    static final class Req {
        final String method;
        final String path;
        final String route;
        final String base;
        final Map<String, String> p = new HashMap<>();
        final Headers headers;
        final byte[] body;
        JsonObject json;
        byte[] file;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            headers = ex.getRequestHeaders();
            String raw = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            path = raw.length() > 1 && raw.endsWith("/") ? raw.substring(0, raw.length() - 1) : raw;
            query(ex.getRequestURI().getRawQuery());
            body = unpack(readAll(ex.getRequestBody()));
            String type = String.valueOf(headers.getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.startsWith("{") && type.contains("x-www-form-urlencoded")) {
                query(text);
            } else if (type.contains("multipart/form-data") && type.contains("boundary=")) {
                multipart(type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
            } else if (text.startsWith("{")) {
                try {
                    json = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            p.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                } catch (RuntimeException notJson) {
                    json = null;
                }
            }
            base = "http://" + headers.getFirst("Host");
            route = path.endsWith(".php") ? path.substring(path.lastIndexOf('/')) + "?" + s("Act", s("ca", "")) : path;
        }

        /** The form's text fields go in p; the (first) file part's bytes in file. */
        private void multipart(String boundary) {
            byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            for (int at = indexOf(body, mark, 0); at >= 0; ) {
                int next = indexOf(body, mark, at + mark.length);
                int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
                if (next < 0 || head < 0 || head > next) {
                    break;
                }
                String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
                String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=")) {
                    file = file == null ? data : file;
                } else if (!name.equals(headers)) {
                    p.put(name, new String(data, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private void query(String q) {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }

        String s(String key, String def) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        String s(String key) {
            return s(key, "");
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The account the request comes from: its user name, its session token or its cookie, else "guest". */
        String user() {
            String u = s("usr", s("user_name", null));
            u = u == null || u.isEmpty() ? null : u;
            String token = s("rgt", s("token", s("zysid", headers.getFirst("X-ZY-Token"))));
            String cookie = headers.getFirst("Cookie");
            if (token == null && cookie != null && cookie.contains("zysid=")) {
                token = cookie.replaceAll(".*zysid=([^;]*).*", "$1");
            }
            if (u == null && token != null) {
                u = state.sessions.get(token);
            }
            String client = headers.getFirst("X-ZY-Client");
            if (u == null && client != null && client.matches(".*\\b(usr|user_name)=[^&]+.*")) {
                u = decode(client.replaceAll(".*\\b(usr|user_name)=([^&]+).*", "$2"));
            }
            if (u == null && cookie != null) {
                u = state.cookieUser(cookie);
            }
            return u == null || u.isEmpty() ? "guest" : u;
        }

        Account account() {
            return state.account(user());
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i + what.length <= data.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Bodies the app compresses (gzip, or a zip with one entry) are read unpacked. */
    static byte[] unpack(byte[] b) throws IOException {
        if (b.length > 2 && (b[0] & 255) == 0x1f && (b[1] & 255) == 0x8b) {
            return readAll(new GZIPInputStream(new ByteArrayInputStream(b)));
        }
        if (b.length > 4 && b[0] == 'P' && b[1] == 'K' && b[2] == 3 && b[3] == 4) {
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(b));
            return zip.getNextEntry() == null ? b : readAll(zip);
        }
        return b;
    }

    // ---- what the server keeps -----------------------------------------------------------------

    static final class Account {
        final String name;
        String email = "";
        String phone = "";
        String password = "";
        String nick;
        String avatar = "";
        String regType = "0";
        /** The day the account is deleted, once the user has applied to cancel it ("" while it stays). */
        String cancelDate = "";
        /** Reading preferences, as the preference page sends them. */
        String preferTags = "";
        String token = "";
        int coins;
        int vouchers;
        int readMinutes;
        /** Who invited the account (the code it bound), whether its gift was paid (at a top-up), and how many it has invited. */
        String invitedBy;
        boolean invitationGiftPaid;
        int invited;
        final String created = now();
        final Set<String> bought = new HashSet<>();
        final List<Map<String, Object>> recharges = new ArrayList<>();
        final List<Map<String, Object>> assets = new ArrayList<>();
        final List<Map<String, Object>> purchases = new ArrayList<>();
        final TreeSet<String> signDays = new TreeSet<>();
        final Set<Integer> drawnTasks = new HashSet<>();
        final Set<String> gifts = new HashSet<>();
        /** Coupons from claimed gifts, newest first: key, voucherName, discount, status (0 open, 1 used), grantTime, expireTime. */
        final List<Map<String, Object>> coupons = new ArrayList<>();
        /** Cloud notes by book unique: {bookbase, bookmarks{uniquecheck: mark}, booknotes{...}, delList[uniquecheck]}. */
        final Map<String, JsonObject> cloud = new LinkedHashMap<>();
        /** The cloud shelf: the bought books, book id -> {when it last changed (ms), 1 when taken off}. */
        final Map<Integer, long[]> shelf = new LinkedHashMap<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
        /** Seconds read and seconds the app was used, by day, as the app reports them. */
        final Map<String, Integer> readSeconds = new TreeMap<>();
        final Map<String, Integer> useSeconds = new TreeMap<>();
        /** Push-message switches by kind, as the app reports them (1 on, 0 off). */
        final Map<String, Integer> pushSwitches = new TreeMap<>();
        /** The task report's days: date -> its reading rows and features, as last sent. */
        final Map<String, JsonElement> taskDays = new TreeMap<>();
        /** When each rewarded ad was paid (ms). */
        final List<Long> adRewards = new ArrayList<>();
        /** Ad-free rewards used, by ad position. */
        final Map<String, Integer> adFreeUsed = new HashMap<>();
        /** Client events the app reports, by event id (24: a rewarded video watched for the welfare task). */
        final Map<Integer, Integer> events = new HashMap<>();
        /** The VIP subscription: its product, period (ms), the purchase tokens it came from, coins drawn. */
        String vipProduct = "";
        long vipStart;
        long vipExpire;
        int vipReceived;
        String vipReceivedDay = "";
        final Set<String> vipTokens = new HashSet<>();

        Account(String name) {
            this.name = name;
            this.nick = name;
        }

        /** 0: never subscribed, 1: subscribed, 3: expired. */
        int vipStatus() {
            return vipProduct.isEmpty() ? 0 : vipExpire > System.currentTimeMillis() ? 1 : 3;
        }

        boolean owns(Catalogue.Book b, int chapter) {
            return chapter <= b.free_chapters || bought.contains(b.id + ":" + chapter) || DelayUnlockApi.unlocked(name, b.id, chapter);
        }

        /** Adds (or takes, when negative) coins and keeps the change as an asset record. */
        void credit(int amount, String what) {
            coins += amount;
            assets.add(0, m("id", state.next(), "amount", amount, "balance", coins, "name", what, "create_time", now()));
        }
    }

    static final class State {
        final Map<String, Account> accounts = new LinkedHashMap<>();
        final Map<String, String> sessions = new HashMap<>();
        final Map<String, String> codes = new HashMap<>();
        final Map<String, Long> codeSent = new HashMap<>();
        /** Mail sign-ups and bindings waiting for their code: email -> {password, type, user}. */
        final Map<String, Map<String, String>> activations = new HashMap<>();
        final Map<String, String> devices = new HashMap<>();
        final Map<String, List<Comment>> comments = new HashMap<>();
        final Map<String, BookList> bookLists = new LinkedHashMap<>();
        final Map<String, Integer> searches = new LinkedHashMap<>();
        final Map<Integer, Integer> reads = new HashMap<>();
        final Map<Integer, Set<String>> storyVotes = new HashMap<>();
        final Map<String, byte[]> images = new HashMap<>();
        /** Who liked what (store/book/like/add): "type:id" -> user names. */
        final Map<String, Set<String>> likes = new HashMap<>();
        /** How often each chapter head of the comic was handed out, by chapter. */
        final Map<Integer, Integer> comicHeads = new HashMap<>();
        private int seq = 1000;

        Account account(String name) {
            return accounts.computeIfAbsent(name, Account::new);
        }

        /**
         * The account that the app's cookie (Account.updateCookie) names: its zyeid ("z" + name, as
         * the login body gives it, when the app holds one), user name, user type and device, joined
         * without separators; the longest name that fits. A name this server has not met yet (it
         * restarted) is read from the zyeid it gave: "z" + name, followed by the name again.
         */
        String cookieUser(String cookie) {
            String found = null;
            for (Account a : accounts.values()) {
                String named = a.name + a.regType;
                if ((cookie.startsWith(named) || cookie.startsWith("z" + a.name + named))
                        && (found == null || a.name.length() > found.length())) {
                    found = a.name;
                }
            }
            for (int n = 1; found == null && cookie.startsWith("z") && 1 + 2 * n <= cookie.length(); n++) {
                if (cookie.regionMatches(1, cookie, 1 + n, n)) {
                    found = cookie.substring(1, 1 + n);
                }
            }
            return found;
        }

        int next() {
            return ++seq;
        }

        /** A new account, under a name that no account here has (a request may have named one that a server before this one gave). */
        Account newAccount() {
            String name = "u" + next();
            while (accounts.containsKey(name)) {
                name = "u" + next();
            }
            return account(name);
        }

        Account byField(String email, String phone) {
            for (Account a : accounts.values()) {
                if (!email.isEmpty() && email.equalsIgnoreCase(a.email) || !phone.isEmpty() && phone.equals(a.phone)) {
                    return a;
                }
            }
            return null;
        }

        String session(Account a) {
            a.token = "t" + next() + Long.toHexString(System.nanoTime());
            sessions.put(a.token, a.name);
            return a.token;
        }
    }

    static final class Comment {
        final int id = state.next();
        final String topic;
        final String user;
        final String content;
        final int vote;
        final String parent;
        final String created = now();
        final Set<String> likes = new HashSet<>();
        final List<Comment> replies = new ArrayList<>();
        /** Books a book-list comment suggests for the list. */
        final List<Addition> books = new ArrayList<>();

        Comment(String topic, String user, String content, int vote, String parent) {
            this.topic = topic;
            this.user = user;
            this.content = content;
            this.vote = vote;
            this.parent = parent;
        }
    }

    static final class BookList {
        final String id = String.valueOf(state.next());
        final String owner;
        String name;
        String description = "";
        String isPublic = "1";
        String canAdd = "1";
        final String created = now();
        String updated = created;
        final List<Map<String, Object>> books = new ArrayList<>();
        final Set<String> likes = new HashSet<>();
        final Map<String, String> favorites = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
        final List<Addition> additions = new ArrayList<>();

        BookList(String owner, String name) {
            this.owner = owner;
            this.name = name;
        }
    }

    /** A book a reader suggests for someone's book list, with a comment. */
    static final class Addition {
        final String id = String.valueOf(state.next());
        final String bookId;
        final String name;
        final String author;
        final Comment comment;
        final Set<String> likes = new HashSet<>();

        Addition(String bookId, String name, String author, Comment comment) {
            this.bookId = bookId;
            this.name = name;
            this.author = author;
            this.comment = comment;
        }
    }

    // ---- the data file -------------------------------------------------------------------------

    static final class Catalogue {
        List<Category> categories;
        List<Rank> ranks;
        List<Channel> channels;
        WeekUpdate week_update;
        List<Book> books;
        List<Story> chat_stories;
        List<Pack> recharge_packs;
        List<Task> tasks;
        int[] sign_rewards;
        List<VipProduct> vip_products;
        List<Rank> booklist_classes;
        RewardVideo reward_video;
        /** The new-user top-up activity as the app reads it (NewUserRechargeActivityBody): its gifts by item. */
        JsonObject new_user_activity;
        /** The ad strategy as the app reads it: media, adShowConfig (by position), adRequestConfig. */
        JsonObject ad_strategy;

        static final class Category {
            int id;
            String name;
            String color;
        }

        static final class Rank {
            String id;
            String name;
            String order;
        }

        static final class Channel {
            String id;
            String name;
            List<Section> sections;
        }

        /** The store's week-update tab: one page (a channel) per week. */
        static final class WeekUpdate {
            String id;
            String name;
            List<Channel> weeks;
        }

        static final class Section {
            String name;
            String rank;
            int category;
        }

        static final class Book {
            int id;
            String name;
            String author;
            int category;
            List<String> tags;
            double score;
            int reads;
            boolean complete;
            int free_chapters;
            int price;
            String color;
            String description;
            List<Chapter> chapters;
        }

        static final class Chapter {
            String name;
            String text;
        }

        static final class Story {
            /** Who wrote it, for the stories published through the app (null for the file's). */
            String owner;
            int id;
            String name;
            String author;
            String color;
            String des;
            List<StoryChapter> chapters;
        }

        static final class StoryChapter {
            String name;
            List<Map<String, String>> messages;
        }

        static final class Pack {
            int id;
            int coins;
            double price;
        }

        static final class VipProduct {
            String id;
            String external;
            String name;
            int cycle;
            int days;
            double price;
            int daily_coins;
            List<String> rights;
        }

        static final class RewardVideo {
            int ad_id;
            int per_day;
            int per_hour;
            int reward;
        }

        static final class Task {
            int id;
            String name;
            String type;
            int quota;
            int reward;
        }

        /** Reads the file named by -Dstubserver.catalogue, or stubs/server/catalogue.json above the working directory. */
        static Catalogue load() throws IOException {
            String named = System.getProperty("stubserver.catalogue");
            File f = named != null ? new File(named) : null;
            for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); f == null && dir != null; dir = dir.getParentFile()) {
                File c = new File(dir, "stubs/server/catalogue.json");
                f = c.isFile() ? c : null;
            }
            if (f == null) {
                throw new IOException("stubs/server/catalogue.json not found");
            }
            try (Reader in = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(in, Catalogue.class);
            }
        }

        Book book(String id) {
            for (Book b : books) {
                if (String.valueOf(b.id).equals(id)) {
                    return b;
                }
            }
            return null;
        }

        Category category(int id) {
            for (Category c : categories) {
                if (c.id == id) {
                    return c;
                }
            }
            return null;
        }

        Story story(String id) {
            for (Story s : chat_stories) {
                if (String.valueOf(s.id).equals(id)) {
                    return s;
                }
            }
            return null;
        }
    }
}
