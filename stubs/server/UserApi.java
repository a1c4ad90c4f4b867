// Stands in for the app's account, payment, welfare, feedback, cloud and community servers: every
// answer is computed from what the server has been sent (accounts and sessions, coins, purchases,
// sign-ins, reading time, comments, book lists, feedback, the cloud shelf and notes) and from
// catalogue.json. No money moves here: coins are credited only when the app reports a purchase.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer.Account;
import stubserver.StubServer.BookList;
import stubserver.StubServer.Catalogue.Book;
import stubserver.StubServer.Catalogue.Pack;
import stubserver.StubServer.Catalogue.Task;
import stubserver.StubServer.Comment;
import stubserver.StubServer.Req;

import static stubserver.StubServer.cat;
import static stubserver.StubServer.err;
import static stubserver.StubServer.m;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pageInfo;
import static stubserver.StubServer.route;
import static stubserver.StubServer.slice;
import static stubserver.StubServer.state;
import static stubserver.StubServer.today;

final class UserApi {

    static final Random RANDOM = new Random();

    static void register() {
        // accounts
        route(UserApi::autoLogin, "/user/login/auto", "/user/login/token");
        route(UserApi::sendCode, "/user/login/email/pcodeV2", "/user/login/phone/pcodeV2");
        route(UserApi::login, "/user/login/emailV2", "/user/login/phoneV2");
        route(r -> ok(m("successful", state.sessions.remove(r.account().token) != null ? 1 : 0)), "/user/logout");
        route(r -> ok(userInfo(r.account())), "/user/info", "/user/profile/get");
        route(UserApi::userInfoV2, "/user/info/v2");
        route(UserApi::updateProfile, "/user/profile/update");
        // coins, top-up and chapter purchase
        route(UserApi::chargeList, "/account/charge", "/account/charge/v2");
        route(r -> ok(m("recharge_list", List.of(m("id", 1, "name", "Google Play", "weight", 1, "is_hot", 1, "jump_url", "")))), "/account/charge/page");
        route(UserApi::chargeOrder, "/account/charge/info/android");
        route(UserApi::chargeNotify, "/account/charge/googleplay/notify");
        route(UserApi::chargeResult, "/account/charge/result/android");
        route(r -> ok(m("data", r.account().recharges)), "/account/recharge/list");
        route(r -> pageOf(r, r.account().assets), "/account/asset/list");
        route(r -> pageOf(r, rewards(r.account())), "/account/others_recharge/list");
        route(r -> pageOf(r, purchases(r)), "/account/chapters/list", "/account/single_chapter/list");
        route(UserApi::ownedChapters, "/account/asset/getUserAssetChapterIds");
        route(UserApi::feeChapter, "/download/fee_tpl/chapter", "/download/fee_tpl/chapter/new_batch");
        route(UserApi::buyChapter, "/download/chapter");
        // welfare: tasks, sign-in, rewards
        route(UserApi::welfare, "/itask/utask/detail_list_new_v2", "/itask/utask/detail_list");
        route(UserApi::drawTasks, "/itask/utask/draw_all", "/itask/utask/draw_all_new");
        route(r -> sign(r, r.s("signDate", today())), "/activity/sign/new/signing");
        route(r -> sign(r, r.s("reSignDate", "")), "/activity/sign/new/resign");
        route(UserApi::signEnter, "/activity/newInfo", "/activity/reward_video_ad/getNewInfo");
        route(UserApi::readReport, "/activity/bookworm/report");
        route(UserApi::obtainGift, "/activity/gift/obtain");
        // feedback
        route(UserApi::feedbackSubmit, "/helpcenter/feedback/submit", "/helpcenter/feedback/reply");
        route(r -> pageOf(r, r.account().feedback), "/helpcenter/feedback/list");
        route(UserApi::feedbackInfo, "/helpcenter/feedback/info");
        route(UserApi::feedbackImage, "/helpcenter/feedback/image/upload");
        route(r -> new StubServer.Raw(200, "image/jpeg", state.images.getOrDefault(r.s("id"), new byte[0])), "/helpcenter/feedback/image");
        // the network check's test pages, which hold "ok"
        route(r -> new StubServer.Raw(200, "text/plain", "ok".getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                "/check/network.html", "/group1/M00/77/AD/wKgHPVVa2CWEV2TCAAAAAHkj3Uc317259337.txt");
        // cloud shelf and notes
        route(UserApi::cloudUpload, "/cloud/storage2/uploadData");
        route(UserApi::cloudDownload, "/cloud/storage2/downloadData");
        route(UserApi::cloudBooks, "/cloud/storage2/getCloudBookList", "/cloud/storage2/getCloudBookListV2", "/cloud/storage2/getCloudBookInfoV2");
        route(UserApi::cloudNotebooks, "/cloud/storage2/getUserNotebooks", "/cloud/storage2/getUserDataVer");
        route(UserApi::cloudDelete, "/cloud/storage2/delMarkOrNote", "/cloud/storage2/delBooks");
        // comments and book lists
        route(r -> ok(commentPage(r, r.s("topic_id"), r.s("type"), r.i("page", 1), r.i("size", 10))), "/store/comment/list");
        route(UserApi::commentDetail, "/store/comment/detail", "/store/comment/info");
        route(UserApi::commentAdd, "/store/comment/add");
        route(UserApi::commentLike, "/store/comment/like");
        route(UserApi::commentDelete, "/store/comment/delete");
        route(UserApi::bookList, "/cmnt/booklist/");
    }

    static Object pageOf(Req r, List<?> all) {
        int page = r.i("current_page", r.i("page", 1));
        int size = r.i("page_size", r.i("size", 20));
        return ok(m("data", slice(all, page, size), "page", pageInfo(all.size(), page, size)));
    }

    // ---- accounts --------------------------------------------------------------------------------

    static Map<String, Object> loginBody(Account a, boolean newlyBound) {
        return m("name", a.name, "reg_type", a.regType, "token", a.token, "nick", a.nick, "avatar", a.avatar,
                "zyeid", "z" + a.name, "third_bind_email", a.email, "pcode_sid", a.token, "is_newly_bind", newlyBound,
                "merged_flag", false, "amount", a.coins, "fid", 1, "language", "en", "mergeStatus", 0);
    }

    /** A visitor account per device, made on first start. */
    static Object autoLogin(Req r) {
        String device = r.s("device_id", r.s("aaid", "device"));
        String name = state.devices.get(device);
        if (name == null) {
            name = "u" + state.next();
            state.devices.put(device, name);
        }
        Account a = state.account(name);
        state.session(a);
        return ok(loginBody(a, false));
    }

    /** "Mails" a 6-digit code to the address (kept: StubServer.sentCode), or checks one sent earlier. */
    static Object sendCode(Req r) {
        String to = r.s("email", r.s("phone"));
        if (to.isEmpty()) {
            return err(40001, "no address");
        }
        if (!r.s("pcode").isEmpty()) {
            boolean right = r.s("pcode").equals(state.codes.get(to));
            return right ? ok(m("signed", state.byField(r.s("email"), r.s("phone")) != null)) : err(40002, "wrong code");
        }
        state.codes.put(to, String.format("%06d", RANDOM.nextInt(1000000)));
        return ok(m("sent", true, "signed", state.byField(r.s("email"), r.s("phone")) != null));
    }

    /**
     * E-mail (email + password) or phone (phone + pcode) login. An unknown address registers: it is
     * bound to the sender's visitor account, which keeps its coins and purchases.
     */
    static Object login(Req r) {
        String email = r.s("email");
        String phone = r.s("phone");
        if (email.isEmpty() && phone.isEmpty()) {
            return err(40001, "no account given");
        }
        String code = state.codes.get(email.isEmpty() ? phone : email);
        if (!phone.isEmpty() && (code == null || !code.equals(r.s("pcode")))) {
            return err(40002, "wrong code");
        }
        if (!email.isEmpty() && !r.s("pcode").isEmpty() && !r.s("pcode").equals(code)) {
            return err(40002, "wrong code");
        }
        Account a = state.byField(email, phone);
        boolean bound = false;
        if (a != null && !email.isEmpty() && !a.password.equals(r.s("password"))) {
            return err(40003, "wrong password");
        }
        if (a == null) {
            if (!email.isEmpty() && r.s("password").length() < 6) {
                return err(40004, "password too short");
            }
            Account guest = state.accounts.get(r.s("user_name"));
            a = guest != null && guest.email.isEmpty() && guest.phone.isEmpty() ? guest : state.account("u" + state.next());
            a.email = email;
            a.phone = phone;
            a.password = r.s("password");
            a.regType = email.isEmpty() ? "phone" : "email";
            a.nick = email.isEmpty() ? phone : email.replaceAll("@.*", "");
            bound = true;
        }
        state.codes.remove(email.isEmpty() ? phone : email);
        state.session(a);
        return ok(loginBody(a, bound));
    }

    static Map<String, Object> userInfo(Account a) {
        return m("name", a.name, "nick", a.nick, "avatar", a.avatar, "email", a.email, "phone", a.phone, "reg_type", a.regType,
                "coin_amount", a.coins, "voucher_amount", a.vouchers, "free_coins", 0, "coupon_total", a.vouchers, "coupon_expire", 0,
                "level", 0, "status", "1", "create_time", a.created, "has_bindings", !a.email.isEmpty() || !a.phone.isEmpty(),
                "ad_remain_count", 0, "recharge_voucher", 0, "cancelStatus", 0, "cancelCountDown", 0, "device", "", "login_ip", "127.0.0.1",
                "version_id", "", "third_bind_email", a.email);
    }

    static Object userInfoV2(Req r) {
        Account a = r.account();
        return ok(m("is_login", !a.regType.equals("0"), "login_type", a.regType, "recharge_count", a.recharges.size(),
                "is_recharge", !a.recharges.isEmpty(), "is_purchase", !a.bought.isEmpty(), "is_read", a.readMinutes > 0,
                "is_voucher", a.vouchers > 0, "coupon_consume_status", 0, "icoin_consume_status", a.bought.isEmpty() ? 0 : 1,
                "create_time", a.created));
    }

    static Object updateProfile(Req r) {
        Account a = r.account();
        a.nick = r.s("nick", r.s("nickname", a.nick));
        a.avatar = r.s("avatar", a.avatar);
        return ok(userInfo(a));
    }

    // ---- coins -----------------------------------------------------------------------------------

    static Pack pack(String feeId) {
        for (Pack p : cat.recharge_packs) {
            if (feeId.equals("coins_" + p.id) || feeId.equals(String.valueOf(p.id))) {
                return p;
            }
        }
        return null;
    }

    static Object chargeList(Req r) {
        List<Object> items = new ArrayList<>();
        for (Pack p : cat.recharge_packs) {
            String price = String.format("$%.2f", p.price);
            items.add(m("id", String.valueOf(p.id), "fee_id", "coins_" + p.id, "coin", p.coins, "amount", p.price,
                    "amount_show", price, "base_amount_show", price));
        }
        return ok(m("items", items, "is_recharge", !r.account().recharges.isEmpty()));
    }

    static final Map<String, Map<String, Object>> ORDERS = new LinkedHashMap<>();

    static Object chargeOrder(Req r) {
        Pack p = pack(r.s("fee_id"));
        if (p == null) {
            return err(40401, "no such pack");
        }
        String id = "o" + state.next();
        ORDERS.put(id, m("order_id", id, "user", r.user(), "fee_id", "coins_" + p.id, "amount", p.price, "paid", false));
        return ok(m("order_id", id, "amount", String.valueOf(p.price), "product_id", "coins_" + p.id));
    }

    /** The app reports a purchase the store confirmed: the pack's coins are credited once per token. */
    static Object chargeNotify(Req r) {
        Pack p = pack(r.s("fee_id"));
        String token = r.s("token");
        if (p == null || token.isEmpty()) {
            return err(40001, "no pack or purchase token");
        }
        Account a = r.account();
        for (Map<String, Object> rec : a.recharges) {
            if (token.equals(rec.get("token"))) {
                return ok(m("order_id", rec.get("order_id"), "amount", String.valueOf(p.price), "coin", p.coins, "repeated", true));
            }
        }
        String order = r.s("third_order_id", "o" + state.next());
        a.credit(p.coins, "recharge");
        a.recharges.add(0, m("order_id", order, "token", token, "receive_time", now(), "recharging_type", 1, "gift_type", 0,
                "total_amount", String.valueOf(p.coins), "display", true));
        for (Map<String, Object> o : ORDERS.values()) {
            if (a.name.equals(o.get("user")) && o.get("fee_id").equals("coins_" + p.id)) {
                o.put("paid", true);
            }
        }
        return ok(m("order_id", order, "amount", String.valueOf(p.price), "coin", p.coins, "balance", a.coins));
    }

    static Object chargeResult(Req r) {
        Map<String, Object> o = ORDERS.get(r.s("order_id"));
        return o == null ? err(40401, "no such order") : ok(m("order_id", o.get("order_id"), "status", Boolean.TRUE.equals(o.get("paid")) ? 1 : 0));
    }

    static List<Map<String, Object>> rewards(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rec : a.assets) {
            if (String.valueOf(rec.get("name")).startsWith("reward")) {
                list.add(rec);
            }
        }
        return list;
    }

    static List<Map<String, Object>> purchases(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rec : r.account().purchases) {
            if (r.s("book_id").isEmpty() || r.s("book_id").equals(String.valueOf(rec.get("book_id")))) {
                list.add(rec);
            }
        }
        return list;
    }

    static Object ownedChapters(Req r) {
        Book b = StoreApi.book(r);
        List<Integer> ids = new ArrayList<>();
        for (int c = 1; b != null && c <= b.chapters.size(); c++) {
            if (r.account().owns(b, c)) {
                ids.add(c);
            }
        }
        return ok(ids);
    }

    /** The price of a chapter, or of chapter_count chapters from start_chapter_id, against the balance. */
    static Object feeChapter(Req r) {
        Book b = StoreApi.book(r);
        if (b == null) {
            return err(404, "no such book");
        }
        Account a = r.account();
        int start = Math.max(1, r.i("start_chapter_id", r.i("chapter_id", 1)));
        int end = Math.min(b.chapters.size(), start + Math.max(1, r.i("chapter_count", 1)) - 1);
        int price = 0;
        int fee = 0;
        for (int c = start; c <= end; c++) {
            if (!a.owns(b, c)) {
                price += b.price;
                fee++;
            }
        }
        Map<String, Object> info = m("book_id", String.valueOf(b.id), "book_name", b.name, "author", b.author,
                "start_chapter_id", start, "end_chapter_id", end, "chapter_name", b.chapters.get(start - 1).name,
                "start_chapter_name", b.chapters.get(start - 1).name, "end_chapter_name", b.chapters.get(end - 1).name,
                "fee_chapter_count", fee, "free_chapter_count", end - start + 1 - fee, "chapter_price_unit", b.price,
                "price", price, "original_price", price, "discount", 1, "coin_balance", a.coins, "vouchers_balance", a.vouchers,
                "is_vouchers_allowed", false, "is_recharging_needed", price > a.coins, "fee_unit", 20, "book_type", 0,
                "price_per_unit", String.valueOf(b.price));
        Map<String, Object> body = m("fee_info", info, "is_download", fee == 0, "button_show", 0, "voucher_list", List.of());
        if (fee == 0) {
            body.put("download_info", StoreApi.downloadInfo(r, b, start));
        }
        return ok(body);
    }

    /** Buys a chapter with coins (nothing to pay when it is free or bought) and hands out its download. */
    static Object buyChapter(Req r) {
        Book b = StoreApi.book(r);
        int c = r.i("chapter_id", 0);
        if (b == null || c < 1 || c > b.chapters.size()) {
            return err(404, "no such chapter");
        }
        Account a = r.account();
        if (!a.owns(b, c)) {
            if (a.coins < b.price) {
                return m("code", 40201, "msg", "not enough coins", "body", m("coin_balance", a.coins, "price", b.price));
            }
            a.credit(-b.price, "chapter " + b.name + " " + c);
            a.bought.add(b.id + ":" + c);
            a.purchases.add(0, m("book_id", b.id, "book_name", b.name, "chapter_id", c, "chapter_name", b.chapters.get(c - 1).name,
                    "price", b.price, "create_time", now()));
        }
        return ok(StoreApi.downloadInfo(r, b, c));
    }

    // ---- welfare ---------------------------------------------------------------------------------

    static int progress(Account a, Task t) {
        return "sign".equals(t.type) ? a.signDays.size() : a.readMinutes;
    }

    static Map<String, Object> taskItem(Account a, Task t) {
        boolean finished = progress(a, t) >= t.quota;
        boolean drawn = a.drawnTasks.contains(t.id);
        return m("id", String.valueOf(t.id), "display_name", t.name, "description", t.name, "show_type", "normal",
                "gift_list", List.of(m("amount", String.valueOf(t.reward), "gift_id", t.id, "pic_url", "", "type_id", 284, "type_name", "coins")),
                "status", m("can_draw", finished && !drawn, "is_canceled", false, "is_drawed", drawn, "is_finished", finished, "is_rewarded", drawn),
                "target_info", m("current", Math.min(progress(a, t), t.quota), "user_current", progress(a, t), "quota", t.quota,
                        "name", t.name, "target_id", t.id, "type_id", "sign".equals(t.type) ? 2 : 1, "mode", 0, "stay_time", 0),
                "op_info", m("type", "", "url", "", "url_desc", ""));
    }

    static Object welfare(Req r) {
        Account a = r.account();
        List<Object> tasks = new ArrayList<>();
        for (Task t : cat.tasks) {
            tasks.add(taskItem(a, t));
        }
        if (!r.p.containsKey("isReading")) {
            return ok(tasks);
        }
        List<Object> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -(a.signDays.contains(today()) ? streak(a) - 1 : streak(a)) % 7);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            String d = f.format(day.getTime());
            days.add(m("signDate", d, "signStatus", a.signDays.contains(d) ? 1 : 0, "isToday", d.equals(today()) ? 1 : 0,
                    "currentGift", String.valueOf(cat.sign_rewards[i % cat.sign_rewards.length])));
        }
        List<Object> reads = new ArrayList<>();
        for (Task t : cat.tasks) {
            if ("read".equals(t.type)) {
                reads.add(m("step", reads.size() + 1, "readTimeConfig", t.quota, "amount", t.reward,
                        "receiveStatus", a.drawnTasks.contains(t.id), "awardKey", String.valueOf(t.id)));
            }
        }
        return ok(m("task_info", List.of(m("main_title", "Daily tasks", "task_tag", "daily", "main_task_type", 1, "content", tasks,
                        "ext_content", m("user_curr_min", a.readMinutes, "max_curr_min", 30))),
                "sign_info", m("signActivity", m("id", 1, "actName", "Daily sign-in", "subtitle", "Sign in every day for coins",
                                "reSignNum", 1, "reSignRule", "One missed day a week may be signed later", "coinNum", a.coins,
                                "signRule", m("textList", List.of(m("langue", "en", "title", "Rules", "rule", "Rewards grow over 7 days in a row."))))
                        , "signDateList", days),
                "read_task_info", m("readList", reads, "readTimeNow", a.readMinutes, "actId", 2, "activityName", "Reading time")));
    }

    /** Days signed in a row up to today (or yesterday). */
    static int streak(Account a) {
        Calendar day = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        if (!a.signDays.contains(f.format(day.getTime()))) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        int n = 0;
        while (a.signDays.contains(f.format(day.getTime()))) {
            n++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    static Object sign(Req r, String date) {
        Account a = r.account();
        if (date.isEmpty() || date.compareTo(today()) > 0) {
            return err(40001, "no such day");
        }
        if (!a.signDays.add(date)) {
            return err(40005, "already signed");
        }
        int n = Math.max(1, streak(a));
        int prize = cat.sign_rewards[(n - 1) % cat.sign_rewards.length];
        a.credit(prize, "reward sign-in " + date);
        return ok(m("prizeAmount", String.valueOf(prize), "multiple", 1, "surplusDays", 7 - (n - 1) % 7 - 1, "expireTime", 0, "expireDateUnit", 0));
    }

    static Object signEnter(Req r) {
        boolean signed = r.account().signDays.contains(today());
        int next = cat.sign_rewards[streak(r.account()) % cat.sign_rewards.length];
        return ok(m("tap_info", m("tap", signed ? 0 : 1, "content", signed ? "Signed in today" : "Sign in today for " + next + " coins")));
    }

    /** Draws the finished tasks' rewards (task_id 0 or the json list: all of them). */
    static Object drawTasks(Req r) {
        Account a = r.account();
        int drawn = 0;
        for (Task t : cat.tasks) {
            boolean asked = r.i("task_id", 0) == 0 || r.i("task_id", 0) == t.id;
            if (asked && progress(a, t) >= t.quota && a.drawnTasks.add(t.id)) {
                a.credit(t.reward, "reward task " + t.name);
                drawn++;
            }
        }
        return ok(m("successful", drawn, "code", drawn > 0 ? 0 : 1));
    }

    static Object readReport(Req r) {
        Account a = r.account();
        a.readMinutes += Math.max(0, Math.min(r.i("amount", 0), 60));
        return ok(m("read_minutes", a.readMinutes));
    }

    /** A one-off gift (a watched ad, a pop-up), once per gift key. */
    static Object obtainGift(Req r) {
        Account a = r.account();
        String key = r.s("gift_key");
        if (key.isEmpty() || !a.gifts.add(key)) {
            return ok(m("successful", false));
        }
        a.credit(Math.max(0, Math.min(r.i("gift_amount", 0), 100)), "reward gift " + r.s("gift_type"));
        return ok(m("successful", true));
    }

    // ---- feedback --------------------------------------------------------------------------------

    static List<String> pictures(Req r) {
        List<String> pics = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.s("pic_list", "[]")).getAsJsonArray()) {
                pics.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
        } catch (RuntimeException notAList) {
            pics.clear();
        }
        return pics;
    }

    @SuppressWarnings("unchecked")
    static Object feedbackSubmit(Req r) {
        Account a = r.account();
        if (r.s("content").trim().isEmpty()) {
            return err(40001, "empty feedback");
        }
        Map<String, Object> reply = m("type", 0, "content", r.s("content"), "create_time", now(), "pic_list", pictures(r));
        if (r.path.endsWith("reply")) {
            for (Map<String, Object> fb : a.feedback) {
                if (String.valueOf(fb.get("fb_id")).equals(r.s("record_id"))) {
                    ((List<Object>) fb.get("reply_list")).add(reply);
                    return ok(m("successful", true));
                }
            }
            return err(40401, "no such feedback");
        }
        List<Object> replies = new ArrayList<>(List.of(reply));
        replies.add(m("type", 1, "content", "Thank you, we have received your feedback.", "create_time", now(), "pic_list", List.of()));
        a.feedback.add(0, m("fb_id", state.next(), "content", r.s("content"), "create_date", now(), "status", 0, "reply_list", replies));
        return ok(m("successful", true));
    }

    static Object feedbackInfo(Req r) {
        for (Map<String, Object> fb : r.account().feedback) {
            if (String.valueOf(fb.get("fb_id")).equals(r.s("fb_id"))) {
                return ok(fb);
            }
        }
        return err(40401, "no such feedback");
    }

    static Object feedbackImage(Req r) {
        String id = String.valueOf(state.next());
        state.images.put(id, r.body);
        String url = r.base + "/helpcenter/feedback/image?id=" + id;
        return ok(m("url", url, "pic_url", url, "image_url", url, "size", r.body.length));
    }

    // ---- cloud shelf and notes ---------------------------------------------------------------------
    // Bodies come compressed; replies to upload, download and the lists are gzip, as the app reads them.

    static Map<String, Object> cloudOk(Object res) {
        return m("status", "0", "msg", "OK", "res", res);
    }

    static JsonObject cloudBook(Account a, String id) {
        return a.cloud.computeIfAbsent(id, k -> {
            JsonObject o = new JsonObject();
            o.add("bookmarks", new JsonObject());
            o.add("booknotes", new JsonObject());
            return o;
        });
    }

    /** {usr, rgt, books:[{bookbase, bookmarks:[], booknotes:[]}]}: books, marks and notes are kept by id and uniquecheck. */
    static Object cloudUpload(Req r) throws Exception {
        Account a = r.account();
        JsonArray books = r.json == null || !r.json.has("books") ? new JsonArray() : r.json.getAsJsonArray("books");
        for (JsonElement e : books) {
            JsonObject in = e.getAsJsonObject();
            JsonObject base = in.has("bookbase") ? in.getAsJsonObject("bookbase") : new JsonObject();
            String id = base.has("bookid") ? base.get("bookid").getAsString() : "";
            if (id.isEmpty()) {
                continue;
            }
            JsonObject kept = cloudBook(a, id);
            kept.add("bookbase", base);
            for (String kind : new String[]{"bookmarks", "booknotes"}) {
                if (in.has(kind)) {
                    for (JsonElement mark : in.getAsJsonArray(kind)) {
                        JsonObject mo = mark.getAsJsonObject();
                        kept.getAsJsonObject(kind).add(mo.has("uniquecheck") ? mo.get("uniquecheck").getAsString() : String.valueOf(state.next()), mo);
                    }
                }
            }
        }
        return StubServer.gzip(cloudOk(books.size()));
    }

    static JsonObject cloudOut(JsonObject kept) {
        JsonObject out = new JsonObject();
        JsonObject base = kept.has("bookbase") ? kept.getAsJsonObject("bookbase").deepCopy() : new JsonObject();
        base.addProperty("marknum", kept.getAsJsonObject("bookmarks").size());
        base.addProperty("notenum", kept.getAsJsonObject("booknotes").size());
        out.add("bookbase", base);
        for (String kind : new String[]{"bookmarks", "booknotes"}) {
            JsonArray list = new JsonArray();
            kept.getAsJsonObject(kind).entrySet().forEach(e -> list.add(e.getValue()));
            out.add(kind, list);
        }
        out.add("delList", new JsonArray());
        return out;
    }

    /** {versionlist:[{bookid|uniquecheck ...}]}: the kept books asked for (all when none is named). */
    static Object cloudDownload(Req r) throws Exception {
        Account a = r.account();
        List<String> asked = new ArrayList<>();
        if (r.json != null && r.json.has("versionlist")) {
            for (JsonElement e : r.json.getAsJsonArray("versionlist")) {
                JsonObject v = e.getAsJsonObject();
                asked.add(v.has("bookid") ? v.get("bookid").getAsString() : v.has("uniquecheck") ? v.get("uniquecheck").getAsString() : "");
            }
        }
        JsonArray res = new JsonArray();
        a.cloud.forEach((id, kept) -> {
            if (kept.has("bookbase") && (asked.isEmpty() || asked.contains(id))) {
                res.add(cloudOut(kept));
            }
        });
        return StubServer.gzip(cloudOk(res));
    }

    static Object cloudBooks(Req r) throws Exception {
        Account a = r.account();
        List<Object> books = new ArrayList<>();
        a.cloud.forEach((id, kept) -> {
            if (kept.has("bookbase")) {
                books.add(cloudOut(kept).get("bookbase"));
            }
        });
        int page = Math.max(1, r.i("pageIndex", 1));
        Map<String, Object> res = m("bookList", slice(books, page, 20), "total", books.size(), "totalPages", Math.max(1, (books.size() + 19) / 20));
        return r.path.endsWith("InfoV2") ? ok(res) : StubServer.gzip(cloudOk(res));
    }

    static Object cloudNotebooks(Req r) throws Exception {
        JsonArray res = new JsonArray();
        r.account().cloud.values().forEach(kept -> {
            if (kept.has("bookbase")) {
                res.add(cloudOut(kept).get("bookbase"));
            }
        });
        return r.path.endsWith("Ver") ? cloudOk(res) : StubServer.gzip(cloudOk(res));
    }

    /** delBooks?bookIds=1,2 drops books; delMarkOrNote {delItems:[{type, bookid, uniquecheks:[]}]} drops marks and notes. */
    static Object cloudDelete(Req r) {
        Account a = r.account();
        for (String id : r.s("bookIds").split(",")) {
            a.cloud.remove(id.trim());
        }
        if (r.json != null && r.json.has("delItems")) {
            for (JsonElement e : r.json.getAsJsonArray("delItems")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject kept = a.cloud.get(item.has("bookid") ? item.get("bookid").getAsString() : "");
                if (kept != null && item.has("uniquecheks")) {
                    for (JsonElement u : item.getAsJsonArray("uniquecheks")) {
                        kept.getAsJsonObject("bookmarks").remove(u.getAsString());
                        kept.getAsJsonObject("booknotes").remove(u.getAsString());
                    }
                }
            }
        }
        return cloudOk(a.cloud.size());
    }

    // ---- comments --------------------------------------------------------------------------------

    static Map<String, Object> comment(Comment c, int replies) {
        Account a = state.account(c.user);
        List<Object> list = new ArrayList<>();
        for (Comment reply : slice(c.replies, 1, replies)) {
            list.add(comment(reply, 0));
        }
        return m("id", String.valueOf(c.id), "parent_id", c.parent, "content", c.content, "vote", c.vote, "agree", c.likes.size(),
                "reply", c.replies.size(), "reply_all", c.replies.size(), "create_time", c.created, "status", "1",
                "user", m("name", a.name, "nick", a.nick, "avatar", a.avatar, "is_vip", false), "reply_list", list);
    }

    static Map<String, Object> commentPage(Req r, String topic, String type, int page, int size) {
        List<Comment> all = new ArrayList<>(state.comments.getOrDefault(topic, List.of()));
        if ("hot".equals(type)) {
            all.sort((x, y) -> y.likes.size() - x.likes.size());
        }
        List<Object> data = new ArrayList<>();
        for (Comment c : slice(all, page, size)) {
            data.add(comment(c, r.i("need_reply", 0) > 0 ? 3 : 0));
        }
        return m("data", data, "page", pageInfo(all.size(), page, size));
    }

    static Comment findComment(String id) {
        for (List<Comment> list : state.comments.values()) {
            for (Comment c : list) {
                if (String.valueOf(c.id).equals(id)) {
                    return c;
                }
                for (Comment reply : c.replies) {
                    if (String.valueOf(reply.id).equals(id)) {
                        return reply;
                    }
                }
            }
        }
        return null;
    }

    static Object commentDetail(Req r) {
        Comment c = findComment(r.s("comment_id"));
        if (c == null) {
            return err(40401, "no such comment");
        }
        int page = r.i("page", 1);
        int size = r.i("size", 10);
        List<Object> replies = new ArrayList<>();
        for (Comment reply : slice(c.replies, page, size)) {
            replies.add(comment(reply, 0));
        }
        Book b = cat.book(c.topic);
        Map<String, Object> topic = b == null ? m("id", c.topic) : m("id", c.topic, "name", b.name, "author", b.author,
                "cover", StoreApi.cover(r, b), "desc", b.description, "is_kr_forbid", false);
        Map<String, Object> page1 = pageInfo(c.replies.size(), page, size);
        return ok(m("comments", m("info", comment(c, 0), "reply_list", replies, "page", page1), "topic", topic,
                "reply_list", replies, "page", page1));
    }

    /** A comment on topic_id (a book, a story, a channel), or a reply when comment_id is given. */
    static Object commentAdd(Req r) {
        String content = r.s("content").trim();
        if (content.isEmpty()) {
            return err(40001, "empty comment");
        }
        Comment parent = r.s("comment_id").isEmpty() ? null : findComment(r.s("comment_id"));
        Comment root = parent == null ? null : r.s("root_comment_id").isEmpty() ? parent : findComment(r.s("root_comment_id"));
        if (!r.s("comment_id").isEmpty() && parent == null) {
            return err(40401, "no such comment");
        }
        Comment c = new Comment(r.s("topic_id"), r.user(), content, r.i("vote", 0), parent == null ? "" : String.valueOf(parent.id));
        if (parent == null) {
            state.comments.computeIfAbsent(c.topic, k -> new ArrayList<>()).add(0, c);
        } else {
            (root == null ? parent : root).replies.add(c);
        }
        Account a = r.account();
        return ok(m("id", String.valueOf(c.id), "create_time", c.created, "user_name", a.name, "user_nick", a.nick, "content", c.content));
    }

    static Object commentLike(Req r) {
        Comment c = findComment(r.s("comment_id"));
        if (c == null) {
            return err(40401, "no such comment");
        }
        if (!c.likes.remove(r.user())) {
            c.likes.add(r.user());
        }
        return ok(m("agree", c.likes.size(), "is_like", c.likes.contains(r.user())));
    }

    static Object commentDelete(Req r) {
        Comment c = findComment(r.s("comment_id"));
        if (c == null || !c.user.equals(r.user())) {
            return err(40301, "not your comment");
        }
        state.comments.values().forEach(list -> {
            list.remove(c);
            list.forEach(root -> root.replies.remove(c));
        });
        return ok(m("successful", true));
    }

    // ---- book lists (/cmnt/booklist/client/client_<action>_v1) -------------------------------------

    static Map<String, Object> listItem(Req r, BookList l) {
        Book first = l.books.isEmpty() ? null : cat.book(String.valueOf(l.books.get(0).get("id")));
        return m("id", l.id, "name", l.name, "description", l.description, "count", l.books.size(), "total", l.books.size(),
                "like", l.likes.size(), "fav_num", l.favorites.size(), "comment_num", l.comments.size(), "create_by", l.owner,
                "user_name", l.owner, "user_nick", state.account(l.owner).nick, "avatar", state.account(l.owner).avatar,
                "create_time", l.created, "update_time", l.updated, "favorite_time", l.favorites.getOrDefault(r.user(), ""),
                "is_public", l.isPublic, "can_add", l.canAdd, "type", 1, "status", "1", "user_level", 0,
                "likable", l.likes.contains(r.user()) ? "false" : "true", "favorite_able", l.favorites.containsKey(r.user()) ? "false" : "true",
                "cover", first == null ? "" : StoreApi.cover(r, first), "tags", List.of());
    }

    static List<Object> listBooks(Req r, BookList l) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : l.books) {
            Book b = cat.book(String.valueOf(e.get("id")));
            if (b != null) {
                out.add(m("id", String.valueOf(b.id), "name", b.name, "author", b.author, "cover", StoreApi.cover(r, b),
                        "description", String.valueOf(e.getOrDefault("desc", "")), "is_isbn", "0", "like", 0, "can_add_bookshelf", "1"));
            }
        }
        return out;
    }

    static void putBooks(BookList l, String json) {
        if (json.isEmpty()) {
            return;
        }
        l.books.clear();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            l.books.add(m("id", o.get("id").getAsString(), "desc", o.has("desc") ? o.get("desc").getAsString() : ""));
        }
    }

    static Object lists(Req r, java.util.function.Predicate<BookList> which) {
        List<Object> out = new ArrayList<>();
        for (BookList l : state.bookLists.values()) {
            if (which.test(l)) {
                out.add(listItem(r, l));
            }
        }
        int page = r.i("page", 1);
        return ok(m("book_lists", slice(out, page, r.i("size", 20)), "total", out.size(), "page", pageInfo(out.size(), page, r.i("size", 20))));
    }

    static Object bookList(Req r) {
        String action = r.path.substring(r.path.lastIndexOf('/') + 1);
        String user = r.user();
        BookList l = state.bookLists.get(r.s("booklist_id", r.s("id")));
        if (action.contains("create")) {
            l = new BookList(user, r.s("name", r.s("title", "My book list")));
            l.description = r.s("description");
            putBooks(l, r.s("books"));
            state.bookLists.put(l.id, l);
            return ok(m("id", l.id, "booklist_id", l.id));
        }
        if (action.contains("my_list") || action.contains("my_showbk")) {
            return lists(r, x -> x.owner.equals(user));
        }
        if (action.contains("get_favorite")) {
            return lists(r, x -> x.favorites.containsKey(user));
        }
        if (action.contains("all_tags")) {
            List<Object> tags = new ArrayList<>();
            cat.categories.forEach(c -> tags.add(m("id", c.id, "name", c.name)));
            return ok(tags);
        }
        if (action.contains("list") && !action.contains("comment") && !action.contains("booklist")) {
            return lists(r, x -> "1".equals(x.isPublic));
        }
        if (l == null) {
            return err(40401, "no such book list");
        }
        boolean mine = l.owner.equals(user);
        if (action.contains("delete_booklist")) {
            if (!mine) {
                return err(40301, "not your book list");
            }
            state.bookLists.remove(l.id);
        } else if (action.contains("delete_book")) {
            if (!mine) {
                return err(40301, "not your book list");
            }
            l.books.removeIf(e -> String.valueOf(e.get("id")).equals(r.s("book_id")));
            l.updated = now();
        } else if (action.contains("update") || action.contains("save")) {
            if (!mine) {
                return err(40301, "not your book list");
            }
            l.name = r.s("name", l.name);
            l.description = r.s("description", l.description);
            l.isPublic = r.s("is_public", l.isPublic);
            l.canAdd = r.s("can_add", l.canAdd);
            putBooks(l, r.s("books"));
            l.updated = now();
        } else if (action.contains("del_favorite")) {
            l.favorites.remove(user);
        } else if (action.contains("favorite")) {
            l.favorites.put(user, now());
        } else if (action.contains("like") && !l.likes.remove(user)) {
            l.likes.add(user);
        } else if (action.contains("submit") || action.contains("add_comment") || action.contains("qreply")) {
            if (r.s("content").trim().isEmpty()) {
                return err(40001, "empty comment");
            }
            Comment c = new Comment(l.id, user, r.s("content"), 0, r.s("parent"));
            l.comments.add(0, c);
            return ok(m("id", String.valueOf(c.id), "time", c.created, "content", c.content, "user_name", user, "user_nick", r.account().nick));
        } else if (action.contains("comment")) {
            List<Object> out = new ArrayList<>();
            for (Comment c : l.comments) {
                out.add(m("id", String.valueOf(c.id), "user_name", c.user, "user_nick", state.account(c.user).nick, "time", c.created,
                        "content", c.content, "parent", c.parent, "reply", 0, "agree", c.likes.size(), "avatar", ""));
            }
            return ok(m("comments", slice(out, r.i("p", 1), 20), "total", out.size()));
        } else if (action.contains("more_books") || action.contains("books")) {
            return ok(slice(listBooks(r, l), r.i("page", 1), r.i("size", 10)));
        } else {
            Map<String, Object> body = listItem(r, l);
            body.put("books", slice(listBooks(r, l), 1, r.i("size", 10)));
            body.put("addition_books", m("total", 0, "addition_books", List.of()));
            return ok(body);
        }
        return ok(listItem(r, l));
    }

    private UserApi() {
    }
}
