// Stands in for the app's account, payment, welfare, feedback, cloud and community servers: every
// answer is computed from what the server has been sent (accounts and sessions, coins, purchases,
// sign-ins, reading time, comments, book lists, feedback, the cloud shelf and notes) and from
// catalogue.json. No money moves here: coins and VIP periods are granted only when the app reports
// a store purchase (once per purchase token); web orders stay unpaid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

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
        route(UserApi::bindThird, "/user/bind/third");
        route(UserApi::mergeAssets, "/user/asset/merge");
        // The account page's bound ways: third-party bindings can't be told apart (see bindThird), so none is listed.
        route(r -> ok(m("phone", r.account().phone, "email", r.account().email, "bind_list", List.of())), "/user/bind/list");
        route(UserApi::bindPhone, "/user/sbind/phone");
        route(UserApi::cancelAccount, "/user/cancellation/add");
        route(r -> { r.account().cancelDate = ""; return ok("ok"); }, "/user/cancellation/del");
        // the notice the cancel page shows in its web view (act.*.example/cancel)
        route(r -> StoreApi.webPage("Before you delete your account", "Your account, bookshelf, coins and vouchers are deleted " + CANCEL_DAYS
                + " days after you apply. Until then you can sign in and withdraw the application."), "/cancel");
        route(r -> ok(m("successful", state.sessions.remove(r.account().token) != null ? 1 : 0)), "/user/logout");
        route(r -> ok(userInfo(r.account())), "/user/info", "/user/profile/get");
        route(UserApi::userInfoV2, "/user/info/v2");
        route(UserApi::updateProfile, "/user/profile/update");
        route(UserApi::pushSwitch, "/common/push_switch/report");
        route(UserApi::mailVerify, "/user/smail/verify");
        route(UserApi::mailActivate, "/user/smail/activate");
        route(UserApi::mailBind, "/user/smail/bind/pcode");
        route(UserApi::mailForget, "/user/smail/password/forget");
        route(UserApi::phoneCode, "/user/spcode/send");
        // coins, top-up and chapter purchase
        route(UserApi::chargeList, "/account/charge", "/account/charge/v2");
        route(r -> ok(m("recharge_list", List.of(m("id", 36, "name", "Google Play", "weight", 1, "is_hot", 1, "jump_url", "")))), "/account/charge/page");
        route(UserApi::chargeOrder, "/account/charge/info/android");
        route(UserApi::chargeNotify, "/account/charge/googleplay/notify");
        route(UserApi::chargeResult, "/account/charge/result/android");
        route(r -> ok(m("data", r.account().recharges)), "/account/recharge/list");
        route(r -> pageOf(r, bookRecords(r)), "/account/asset/list");
        route(r -> pageOf(r, rewards(r.account())), "/account/others_recharge/list");
        route(r -> pageOf(r, purchases(r)), "/account/chapters/list", "/account/single_chapter/list");
        route(UserApi::ownedChapters, "/account/asset/getUserAssetChapterIds");
        route(UserApi::feeChapter, "/download/fee_tpl/chapter", "/download/fee_tpl/chapter/new_batch");
        route(UserApi::buyChapter, "/download/chapter");
        route(UserApi::batchOptions, "/download/batchV3");
        route(UserApi::buyChapters, "/download/chapter/batchNew");
        route(UserApi::chargePage, "/account/charge/pageV3");
        // Renewing coin packs: the catalogue sells none, so the page lists none and the user has no renewal.
        route(r -> ok(m("renewCoinList", List.of(), "userInfo", userInfo(r.account()))), "/account/charge/renew_coin/page");
        route(UserApi::codaPay, "/account/charge/info/codapay");
        // VIP subscription
        route(UserApi::vipSubscribe, "/account/charge/google/vip_subscribe");
        route(UserApi::vipMine, "/account/vip_info/package/mine", "/account/vip_info/package/mineV2");
        route(r -> ok(m("list", cashierList(r.account()))), "/account/cashier/list");
        route(UserApi::vipSubscription, "/account/charge/vip/subscription");
        route(UserApi::vipReceived, "/account/charge/vip/received");
        route(UserApi::vipReceive, "/account/charge/vip_right/receive");
        // welfare: tasks, sign-in, rewards
        route(UserApi::welfare, "/itask/utask/detail_list_new_v2", "/itask/utask/detail_list");
        route(UserApi::drawTasks, "/itask/utask/draw_all", "/itask/utask/draw_all_new");
        route(r -> sign(r, r.s("signDate", today())), "/activity/sign/new/signing");
        route(r -> sign(r, r.s("reSignDate", "")), "/activity/sign/new/resign");
        route(UserApi::signEnter, "/activity/newInfo", "/activity/reward_video_ad/getNewInfo");
        route(UserApi::readReport, "/activity/bookworm/report");
        route(UserApi::obtainGift, "/activity/gift/obtain");
        route(UserApi::coupons, "/user/voucher/list");
        route(r -> ok(rewardInfo(r.account())), "/activity/reward_video_ad/getInfo");
        route(UserApi::rewardReceive, "/activity/reward_video_ad/receive_rewards");
        route(r -> ok(m("reward_video_activity", rewardInfo(r.account()))), "/activity/client/activityEntry");
        route(UserApi::taskReport, "/user/scomm/task_report");
        route(UserApi::readData, "/activity/read_data/report");
        // feedback
        route(UserApi::feedbackSubmit, "/helpcenter/feedback/submit", "/helpcenter/feedback/reply");
        route(r -> pageOf(r, r.account().feedback), "/helpcenter/feedback/list");
        route(UserApi::feedbackInfo, "/helpcenter/feedback/info");
        route(UserApi::feedbackImage, "/helpcenter/feedback/image/upload");
        route(UserApi::avatarUpload, "/api.php?userUploadPhoto");
        route(r -> new StubServer.Raw(200, "image/jpeg", state.images.getOrDefault(r.s("id"), new byte[0])), "/helpcenter/feedback/image");
        // the network check's test pages, which hold "ok"
        route(r -> new StubServer.Raw(200, "text/plain", "ok".getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                "/check/network.html", "/group1/M00/77/AD/wKgHPVVa2CWEV2TCAAAAAHkj3Uc317259337.txt");
        // cloud shelf and notes
        route(UserApi::cloudUpload, "/cloud/storage2/uploadData");
        route(UserApi::cloudDownload, "/cloud/storage2/downloadData");
        route(UserApi::cloudShelf, "/cloud/storage2/getCloudBookList", "/cloud/storage2/getCloudBookListV2");
        route(UserApi::cloudShelfInfo, "/cloud/storage2/getCloudBookInfoV2");
        route(UserApi::cloudShelfDelete, "/cloud/storage2/delBooks");
        route(UserApi::cloudNotebooks, "/cloud/storage2/getUserNotebooks");
        route(UserApi::cloudVersions, "/cloud/storage2/getUserDataVer");
        route(UserApi::cloudDelete, "/cloud/storage2/delMarkOrNote");
        // comments and book lists
        route(r -> ok(commentPage(r, r.s("topic_id"), r.s("type"), r.i("page", 1), r.i("size", 10))), "/store/comment/list");
        route(UserApi::commentDetail, "/store/comment/detail", "/store/comment/info");
        route(UserApi::commentAdd, "/store/comment/add");
        route(UserApi::commentLike, "/store/comment/like");
        route(UserApi::commentDelete, "/store/comment/delete");
        route(UserApi::bookList, "/cmnt/booklist/");
        route(UserApi::bookListDetail, "/app.php?Booklist.Detail");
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

    /** A visitor account per device, made on first start and again once the last one is bound to an address. */
    static Object autoLogin(Req r) {
        String device = r.s("device_id", r.s("aaid", "device"));
        String name = state.devices.get(device);
        if (name == null || !state.account(name).email.isEmpty() || !state.account(name).phone.isEmpty()) {
            name = state.newAccount().name;
            state.devices.put(device, name);
        }
        Account a = state.account(name);
        state.session(a);
        return ok(loginBody(a, false));
    }

    /** "Mails" a 6-digit code to the address (kept: StubServer.sentCode) and returns it. */
    static String mail(String to) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        state.codes.put(to, code);
        state.codeSent.put(to, System.currentTimeMillis());
        return code;
    }

    /** Sends a code to the address, or checks one sent earlier and then signs its owner in (pcodeV2). */
    static Object sendCode(Req r) {
        String to = r.s("email", r.s("phone"));
        if (to.isEmpty()) {
            return err(40001, "no address");
        }
        if (!r.s("pcode").isEmpty()) {
            return r.s("pcode").equals(state.codes.get(to)) ? codeSignIn(r, r.s("email"), r.s("phone")) : err(40002, "wrong code");
        }
        mail(to);
        return ok(m("sent", true, "signed", state.byField(r.s("email"), r.s("phone")) != null));
    }

    /**
     * A new address gets an account: the visitor account named, while it has none, else a new one
     * (never the shared "guest" of requests that name no account).
     */
    static Account register(String visitor, String email, String phone, String password) {
        Account guest = "guest".equals(visitor) ? null : state.accounts.get(visitor);
        Account a = guest != null && guest.email.isEmpty() && guest.phone.isEmpty() ? guest : state.newAccount();
        a.email = email;
        a.phone = phone;
        a.password = password;
        a.regType = email.isEmpty() ? "phone" : "email";
        a.nick = email.isEmpty() ? phone : email.replaceAll("@.*", "");
        return a;
    }

    /** The code proved the address: its owner signs in, or it registers with the password given at sign-up. */
    static Object codeSignIn(Req r, String email, String phone) {
        String to = email.isEmpty() ? phone : email;
        state.codes.remove(to);
        Map<String, String> signUp = state.activations.remove(to);
        Account a = state.byField(email, phone);
        boolean bound = a == null;
        if (a == null) {
            a = register(signUp == null ? r.user() : signUp.get("user"), email, phone, signUp == null ? "" : signUp.get("password"));
        }
        state.session(a);
        return ok(loginBody(a, bound));
    }

    static Object mailVerify(Req r) {
        return r.s("email").isEmpty() ? err(40001, "no address") : ok(m("signed", state.byField(r.s("email"), "") != null));
    }

    /** Sign-up (type login) or binding (type bind) by e-mail: keeps the password and mails a code. */
    static Object mailActivate(Req r) {
        String email = r.s("email");
        if (!email.contains("@")) {
            return err(40001, "no e-mail address");
        }
        if (r.s("password").length() < 6) {
            return err(40004, "password too short");
        }
        Account owner = state.byField(email, "");
        if (owner != null && !owner.name.equals(r.user())) {
            return err(40007, "e-mail already registered");
        }
        state.activations.put(email, Map.of("password", r.s("password"), "type", r.s("type", "login"), "user", r.user()));
        mail(email);
        return ok(m("sent", true));
    }

    /** Checks the code mailed for a binding and binds the address to the account that asked. */
    static Object mailBind(Req r) {
        String email = r.s("email");
        if (email.isEmpty() || !r.s("pcode").equals(state.codes.get(email))) {
            return err(40002, "wrong code");
        }
        Map<String, String> signUp = state.activations.remove(email);
        Account a = state.account(signUp == null ? r.user() : signUp.get("user"));
        Account owner = state.byField(email, "");
        if (owner != null && owner != a) {
            return err(40007, "e-mail already registered");
        }
        state.codes.remove(email);
        a.email = email;
        a.password = signUp == null ? a.password : signUp.get("password");
        a.regType = "0".equals(a.regType) ? "email" : a.regType;
        return ok(m("email", email, "name", a.name));
    }

    /** Mails a password-reset code to a registered address. */
    static Object mailForget(Req r) {
        if (state.byField(r.s("email"), "") == null) {
            return err(40401, "no account with this e-mail");
        }
        mail(r.s("email"));
        return ok(m("sent", true));
    }

    static final int CODE_INTERVAL = 60;

    /** Texts a code to a phone number, once a minute (flag 1: for a password reset, so it must be registered). */
    static Object phoneCode(Req r) {
        String phone = r.s("phone");
        if (phone.isEmpty()) {
            return err(40001, "no phone number");
        }
        if ("1".equals(r.s("flag")) && state.byField("", phone) == null) {
            return err(40401, "no account with this number");
        }
        long since = (System.currentTimeMillis() - state.codeSent.getOrDefault(phone, 0L)) / 1000;
        if (since < CODE_INTERVAL) {
            return m("code", 40006, "msg", "code sent a moment ago", "body", m("interval", CODE_INTERVAL, "remains", CODE_INTERVAL - since));
        }
        mail(phone);
        return ok(m("interval", CODE_INTERVAL, "remains", CODE_INTERVAL));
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
            a = register(r.s("user_name"), email, phone, r.s("password"));
            bound = true;
        }
        state.codes.remove(email.isEmpty() ? phone : email);
        state.session(a);
        return ok(loginBody(a, bound));
    }

    /** Moves the device (visitor) account's coins and purchases to the account signed in with (result 0). */
    static Object mergeAssets(Req r) {
        Account from = state.accounts.get(r.s("visitorUser"));
        Account to = state.accounts.get(r.s("securityUser"));
        if (from == null || to == null) {
            return err(40401, "no such account");
        }
        if (from != to) {
            if (from.coins > 0) {
                to.credit(from.coins, "merge");
                from.coins = 0;
            }
            to.bought.addAll(from.bought);
            from.bought.clear();
            to.purchases.addAll(0, from.purchases);
            from.purchases.clear();
            to.recharges.addAll(0, from.recharges);
            from.recharges.clear();
        }
        return ok(m("result", 0));
    }

    static final int CANCEL_DAYS = 7;

    /** An application to cancel the account: it is deleted CANCEL_DAYS later unless withdrawn (cancellation/del). */
    static Object cancelAccount(Req r) {
        Account a = r.account();
        if (a.cancelDate.isEmpty()) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, CANCEL_DAYS);
            a.cancelDate = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        }
        return ok(m("cancelStatus", 1, "cancelCountDown", CANCEL_DAYS, "cancelDate", a.cancelDate));
    }

    /** Binds a phone number, proved by its texted code, to the account that asks; a number another account holds is refused. */
    static Object bindPhone(Req r) {
        String phone = r.s("phone");
        if (phone.isEmpty() || !r.s("pcode").equals(state.codes.get(phone))) {
            return err(40002, "wrong code");
        }
        Account a = r.account();
        Account owner = state.byField("", phone);
        if (owner != null && owner != a) {
            return err(40007, "phone already bound");
        }
        state.codes.remove(phone);
        a.phone = phone;
        return ok(loginBody(a, false));
    }

    /**
     * Binds a third-party sign-in (Google, Facebook, LINE, WeChat) to the sender's account, which
     * then counts as signed in. bindinfo's Data holds the platform's id and token under a key that
     * only the maker's private RSA key opens, so the stand-in can't tell one third-party account
     * from another and checks only that the sign-in data came.
     */
    static Object bindThird(Req r) {
        JsonObject info;
        try {
            info = JsonParser.parseString(r.s("bindinfo")).getAsJsonObject();
        } catch (RuntimeException e) {
            return err(40001, "no sign-in data");
        }
        if (!info.has("Data") || info.get("Data").getAsString().isEmpty()) {
            return err(40001, "no sign-in data");
        }
        Account a = r.account();
        a.regType = a.regType.equals("0") ? "third" : a.regType;
        return ok(m("name", a.name, "reg_type", a.regType));
    }

    static Map<String, Object> userInfo(Account a) {
        return m("name", a.name, "nick", a.nick, "avatar", a.avatar, "email", a.email, "phone", a.phone, "reg_type", a.regType,
                "coin_amount", a.coins, "voucher_amount", a.vouchers, "free_coins", 0, "coupon_total", a.vouchers, "coupon_expire", 0,
                "level", 0, "status", "1", "create_time", a.created, "has_bindings", !a.email.isEmpty() || !a.phone.isEmpty(),
                "ad_remain_count", 0, "recharge_voucher", 0, "cancelStatus", a.cancelDate.isEmpty() ? 0 : 1, "cancelCountDown", a.cancelDate.isEmpty() ? 0 : CANCEL_DAYS, "device", "", "login_ip", "127.0.0.1",
                "version_id", "", "third_bind_email", a.email);
    }

    static Object userInfoV2(Req r) {
        Account a = r.account();
        return ok(m("is_login", !a.regType.equals("0"), "login_type", a.regType, "recharge_count", a.recharges.size(),
                "is_recharge", !a.recharges.isEmpty(), "is_purchase", !a.bought.isEmpty(), "is_read", a.readMinutes > 0,
                "is_voucher", a.vouchers > 0, "coupon_consume_status", 0, "icoin_consume_status", a.bought.isEmpty() ? 0 : 1,
                "create_time", a.created));
    }

    /** The profile editor sends its fields as one JSON form field, data: {nick, sex, birth}. */
    static Object updateProfile(Req r) {
        Account a = r.account();
        JsonObject data = r.s("data").isEmpty() ? new JsonObject() : JsonParser.parseString(r.s("data")).getAsJsonObject();
        String nick = data.has("nick") ? data.get("nick").getAsString() : r.s("nick", r.s("nickname", a.nick));
        if (nick.trim().isEmpty()) {
            return err(40001, "no nickname");
        }
        a.nick = nick;
        a.avatar = r.s("avatar", a.avatar);
        return ok(userInfo(a));
    }

    /** Keeps the account's switch (1 on, 0 off) for a kind of push message. */
    static Object pushSwitch(Req r) {
        if (r.s("push_type").isEmpty()) {
            return err(40001, "no push type");
        }
        r.account().pushSwitches.put(r.s("push_type"), r.i("switch", 0));
        return ok(m("push_type", r.s("push_type"), "switch", r.i("switch", 0)));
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
        recharged(a, m("order_id", order, "token", token, "receive_time", now(), "recharging_type", 36, "gift_type", 0,
                "total_amount", String.valueOf(p.coins), "display", true));
        for (Map<String, Object> o : ORDERS.values()) {
            if (a.name.equals(o.get("user")) && o.get("fee_id").equals("coins_" + p.id)) {
                o.put("paid", true);
            }
        }
        return ok(m("order_id", order, "amount", String.valueOf(p.price), "coin", p.coins, "balance", a.coins));
    }

    /** Keeps a top-up's record, newest first, and pays what a top-up brings (an invitee's gift). */
    static void recharged(Account a, Map<String, Object> record) {
        a.recharges.add(0, record);
        WelfareApi.toppedUp(a);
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
                "is_vouchers_allowed", true, "is_recharging_needed", price > a.coins + a.vouchers, "fee_unit", 20, "book_type", 0,
                "price_per_unit", String.valueOf(b.price));
        Map<String, Object> body = m("fee_info", info, "is_download", fee == 0, "button_show", 0, "voucher_list", fee == 0 ? List.of() : usableCoupons(a, b));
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
            Map<String, Object> coupon = coupon(r, b);
            int price = discounted(b.price, coupon);
            if (a.coins + a.vouchers < price) {
                return m("code", 40201, "msg", "not enough coins", "body", m("coin_balance", a.coins, "price", price));
            }
            pay(a, price, coupon, "chapter " + b.name + " " + c);
            sell(a, b, c, price);
        }
        return ok(StoreApi.downloadInfo(r, b, c));
    }

    /** Records chapter c of b as bought by a for price (paid already). */
    static void sell(Account a, Book b, int c, int price) {
        a.bought.add(b.id + ":" + c);
        shelve(a, b);
        a.purchases.add(0, m("book_id", b.id, "book_name", b.name, "chapter_id", c, "chapter_name", b.chapters.get(c - 1).name,
                "price", price, "create_time", now()));
    }

    /** The batch-buy options from start_chapter_id: 1, 5 or 10 chapters, and the rest of the book (BatchBuyItemList). */
    static Object batchOptions(Req r) {
        Book b = StoreApi.book(r);
        if (b == null) {
            return err(404, "no such book");
        }
        int left = b.chapters.size() - Math.max(1, r.i("start_chapter_id", 1)) + 1;
        java.util.TreeSet<Integer> counts = new java.util.TreeSet<>();
        for (int n : new int[]{1, 5, 10, left}) {
            if (n >= 1 && n <= left) {
                counts.add(n);
            }
        }
        List<Object> list = new ArrayList<>();
        for (int n : counts) {
            list.add(m("isSelected", 0, "discount", 1, "chapterCount", n, "id", n));
        }
        return ok(m("discountInfo", list));
    }

    /** Buys chapter_count chapters from start_chapter_id with coins, all or none; those owned cost nothing. */
    static Object buyChapters(Req r) {
        Book b = StoreApi.book(r);
        int start = Math.max(1, r.i("start_chapter_id", 1));
        if (b == null || start > b.chapters.size()) {
            return err(404, "no such chapter");
        }
        Account a = r.account();
        int end = Math.min(b.chapters.size(), start + Math.max(1, r.i("chapter_count", 1)) - 1);
        List<Integer> fee = new ArrayList<>();
        for (int c = start; c <= end; c++) {
            if (!a.owns(b, c)) {
                fee.add(c);
            }
        }
        Map<String, Object> coupon = fee.isEmpty() ? null : coupon(r, b);
        int price = discounted(fee.size() * b.price, coupon);
        if (a.coins + a.vouchers < price) {
            return m("code", 40201, "msg", "not enough coins", "body", m("coin_balance", a.coins, "price", price));
        }
        if (!fee.isEmpty()) {
            pay(a, price, coupon, "chapters " + b.name + " " + fee.get(0) + "-" + fee.get(fee.size() - 1));
        }
        for (int i = 0; i < fee.size(); i++) { // the first chapter's record takes what the even split leaves
            sell(a, b, fee.get(i), price / fee.size() + (i == 0 ? price % fee.size() : 0));
        }
        Map<String, Object> info = StoreApi.downloadInfo(r, b, start);
        info.put("end_chapter_id", end);
        List<Object> chapters = new ArrayList<>();
        for (int c = start; c <= end; c++) {
            chapters.add(((List<?>) StoreApi.downloadInfo(r, b, c).get("chapters")).get(0));
        }
        info.put("chapters", chapters);
        return ok(info);
    }

    // ---- coupons and vouchers spent on chapters ----------------------------------------------------

    /** The sender's open coupons that book b takes (no limit, or limited to b), newest first: the fee reply's voucher_list. */
    static List<Map<String, Object>> usableCoupons(Account a, Book b) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : a.coupons) {
            boolean open = (Integer) c.get("status") == 0 && now().compareTo((String) c.get("expireTime")) < 0;
            Object limit = c.get("voucherLimitType");
            if (open && (Integer.valueOf(0).equals(limit) || Integer.valueOf(1).equals(limit) && String.valueOf(b.id).equals(c.get("voucherLimitValue")))) {
                list.add(c);
            }
        }
        return list;
    }

    /** The usable coupon that the purchase names (voucher_key), or null. */
    static Map<String, Object> coupon(Req r, Book b) {
        for (Map<String, Object> c : usableCoupons(r.account(), b)) {
            if (!r.s("voucher_key").isEmpty() && r.s("voucher_key").equals(c.get("key"))) {
                return c;
            }
        }
        return null;
    }

    /** A price after the coupon's discount, rounded down to a multiple of 6 as the app shows it (FeeResultBean.getRealPrice). */
    static int discounted(int price, Map<String, Object> coupon) {
        if (coupon == null) {
            return price;
        }
        int off = (int) (price * ((Number) coupon.get("discount")).floatValue());
        return off - off % 6;
    }

    /** Takes price from the vouchers first, then the coins, and uses the coupon up. */
    static void pay(Account a, int price, Map<String, Object> coupon, String what) {
        int fromVouchers = Math.min(a.vouchers, price);
        a.vouchers -= fromVouchers;
        if (price > fromVouchers) {
            a.credit(fromVouchers - price, what);
        }
        if (coupon != null) {
            coupon.put("status", 1);
            coupon.put("useTime", now());
        }
    }

    // ---- VIP subscription ------------------------------------------------------------------------
    // The app's store purchase reports its token to vip_subscribe: only then is a period granted,
    // once per token. The coins that come with it are drawn a day at a time (vip_right/receive).

    static final long DAY = 24L * 3600 * 1000;

    static StubServer.Catalogue.VipProduct vipProduct(String id) {
        for (StubServer.Catalogue.VipProduct v : cat.vip_products) {
            if (!id.isEmpty() && (id.equals(v.id) || id.equals(v.external))) {
                return v;
            }
        }
        return null;
    }

    static String price(double p) {
        return String.format(java.util.Locale.ROOT, "$%.2f", p);
    }

    /** A product as the cashier lists show it (VipProductCashierV2). */
    static Map<String, Object> cashierItem(Account a, StubServer.Catalogue.VipProduct v, boolean first) {
        List<Object> rights = new ArrayList<>();
        v.rights.forEach(t -> rights.add(m("content", t, "imgUrl", "")));
        boolean mineNow = a.vipStatus() == 1 && v.id.equals(a.vipProduct);
        return m("productId", v.id, "externalProductId", v.external, "isIntroducePriceAllowed", false,
                "introducePrice", m("currency", "USD", "amount", (float) v.price),
                "pkTitleShow", List.of(m("language", "en", "vipStatus", a.vipStatus(), "content", v.name, "imgUrl", "")),
                "pkUpperShow", v.name, "pkAmountShow", price(v.price), "pkLowerShow", v.daily_coins + " coins a day",
                "pkButtonShow", mineNow ? "Subscribed" : "Subscribe", "introducePriceShow", "", "pkRightShow", rights,
                "pkMineTitleShow", List.of(m("vipStatus", a.vipStatus(), "content", v.name)),
                "pkMineButtonShow", mineNow ? "Subscribed" : "Subscribe", "pkIconShow", "", "pkEntryShow", v.name,
                "pkBottomIconShow", "", "selectItem", first);
    }

    static List<Object> cashierList(Account a) {
        List<Object> list = new ArrayList<>();
        for (StubServer.Catalogue.VipProduct v : cat.vip_products) {
            list.add(cashierItem(a, v, list.isEmpty()));
        }
        return list;
    }

    /** A product as the subscription page shows it (VipProductCashier). */
    static List<Object> vipCashier() {
        List<Object> list = new ArrayList<>();
        for (StubServer.Catalogue.VipProduct v : cat.vip_products) {
            list.add(m("productId", v.id, "externalProductId", v.external, "isIntroducePriceAllowed", false,
                    "introducePrice", m("currency", "USD", "amount", (float) v.price), "titleShow", v.name, "subTitleShow", v.rights.get(0),
                    "nameShow", v.name, "cornerShow", "", "normalPriceShow", price(v.price), "introducePriceShow", "",
                    "priceShow", price(v.price), "firstGetRightShow", v.rights.get(0), "rightShow", v.rights, "productCycleType", v.cycle));
        }
        return list;
    }

    /** /account/vip_info/package/mine and mineV2 (VipSubscribeInfo). */
    static Object vipMine(Req r) {
        Account a = r.account();
        StubServer.Catalogue.VipProduct v = vipProduct(a.vipProduct);
        Map<String, Object> info = v == null ? null : m("user", a.name, "productId", v.id, "payType", 2, "vipStatus", a.vipStatus(),
                "expireTime", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(a.vipExpire)), "pkRightShow", cashierItem(a, v, true).get("pkRightShow"),
                "pkMineTitleShow", List.of(m("vipStatus", a.vipStatus(), "content", v.name)), "pkMineButtonShow", "Subscribed");
        long left = a.vipExpire - System.currentTimeMillis();
        return ok(m("vip_info", info, "pay_info", List.of(m("payType", 2, "rechargeType", 36, "tag", "Google Play", "cashier_list", cashierList(a))),
                "rule_content", "Subscriptions renew through Google Play until cancelled.", "vip_status", a.vipStatus(),
                "expireDays", left > 0 ? (int) ((left + DAY - 1) / DAY) : 0));
    }

    /** Coins the subscriber may still draw in the current period, and may draw today. */
    static int vipRemain(Account a) {
        StubServer.Catalogue.VipProduct v = vipProduct(a.vipProduct);
        if (v == null || a.vipStatus() != 1) {
            return 0;
        }
        int daysLeft = (int) ((a.vipExpire - System.currentTimeMillis() + DAY - 1) / DAY);
        return v.daily_coins * (daysLeft - (today().equals(a.vipReceivedDay) ? 1 : 0));
    }

    static Object vipSubscription(Req r) {
        Account a = r.account();
        StubServer.Catalogue.VipProduct v = vipProduct(a.vipProduct);
        List<Object> subs = new ArrayList<>();
        if (v != null) {
            subs.add(m("productId", v.id, "nameShow", v.name, "vipStatus", a.vipStatus(), "periodStartTime", a.vipStart,
                    "periodExpireTime", a.vipExpire, "remainAmount", vipRemain(a), "receivedAmount", a.vipReceived,
                    "cycleType", v.cycle == 3 ? 3 : 2));
        }
        List<Object> books = new ArrayList<>();
        for (Book b : StoreApi.ranked("score", 0)) {
            books.add(m("resourceId", String.valueOf(b.id), "type", "book", "resourceName", b.name,
                    "book", m("bookId", b.id, "bookName", b.name, "picUrl", StoreApi.cover(r, b), "tag", String.join(",", b.tags))));
        }
        return ok(m("vip_product_cashier_list", m("list", vipCashier(), "tip", m("highLight", "", "url", "", "desc", "Cancel any time in Google Play.")),
                "vip_subscription_info", subs,
                "operation_rec_position", m("id", 1, "name", "Best rated", "sectionIds", "1", "sectionList", books, "uvCountLimit", 0)));
    }

    static Object vipReceived(Req r) {
        Account a = r.account();
        StubServer.Catalogue.VipProduct v = vipProduct(a.vipProduct);
        boolean can = v != null && a.vipStatus() == 1 && !today().equals(a.vipReceivedDay);
        return ok(m("desc", can ? "Draw today's " + v.daily_coins + " VIP coins" : a.vipStatus() == 1 ? "Drawn today" : "Not a VIP",
                "amount", can ? v.daily_coins : 0));
    }

    /** Draws today's VIP coins, once a day while the subscription runs. */
    static Object vipReceive(Req r) {
        Account a = r.account();
        StubServer.Catalogue.VipProduct v = vipProduct(a.vipProduct);
        if (v == null || a.vipStatus() != 1) {
            return err(40301, "not a VIP");
        }
        if (today().equals(a.vipReceivedDay)) {
            return err(40005, "already drawn today");
        }
        a.vipReceivedDay = today();
        a.vipReceived += v.daily_coins;
        a.credit(v.daily_coins, "reward vip " + today());
        return ok(m("desc", v.daily_coins + " coins drawn"));
    }

    /** The app reports a subscription its store confirmed: a period of the product, once per purchase token. */
    static Object vipSubscribe(Req r) {
        StubServer.Catalogue.VipProduct v = vipProduct(r.s("product_id"));
        v = v != null ? v : vipProduct(r.s("external_product_id"));
        String token = r.s("purchase_token");
        if (v == null || token.isEmpty()) {
            return err(40001, "no product or purchase token");
        }
        Account a = r.account();
        if (a.vipTokens.add(token)) {
            long now = System.currentTimeMillis();
            a.vipStart = a.vipStatus() == 1 && v.id.equals(a.vipProduct) ? a.vipStart : now;
            a.vipExpire = Math.max(now, a.vipStatus() == 1 && v.id.equals(a.vipProduct) ? a.vipExpire : now) + v.days * DAY;
            a.vipProduct = v.id;
            recharged(a, m("order_id", r.s("third_order_id", "o" + state.next()), "token", token, "receive_time", now(),
                    "recharging_type", 2, "gift_type", 0, "total_amount", price(v.price), "display", true));
        }
        return ok(m("product_id", v.id, "price", v.price, "vip_status", a.vipStatus(), "expire_time", a.vipExpire));
    }

    // ---- top-up page and web orders --------------------------------------------------------------

    static List<Object> chargeItems() {
        List<Object> items = new ArrayList<>();
        for (Pack p : cat.recharge_packs) {
            items.add(m("id", String.valueOf(p.id), "fee_id", "coins_" + p.id, "coin", p.coins, "amount", p.price, "dolar", p.price,
                    "currency", "USD", "amount_show", price(p.price), "base_amount_show", price(p.price), "default_selected", items.isEmpty() ? 1 : 0));
        }
        return items;
    }

    /** /account/charge/pageV3 (RechargeWayListV2): Google Play with the coin packs and the VIP products. */
    static Object chargePage(Req r) {
        Map<String, Object> google = m("weight", 1, "id", 36, "name", "Google Play", "is_hot", 1, "content", "", "jump_url", "",
                "is_recharge", !r.account().recharges.isEmpty(), "items", chargeItems(),
                "vip_product_cashier_list", m("list", vipCashier(), "tip", m("highLight", "", "url", "", "desc", "")));
        return ok(m("show_type", TopUpApi.wayShowType, "recharge_list", List.of(google), "paymentTokenID", List.of(), "doubleFold", 0));
    }

    /**
     * A web-payment order for a coin pack: kept unpaid, its page is the order's status. No payment
     * is taken here, so it never credits anything.
     */
    static Object codaPay(Req r) {
        Pack p = pack(r.s("fee_id"));
        if (p == null) {
            return err(40401, "no such pack");
        }
        String id = "o" + state.next();
        ORDERS.put(id, m("order_id", id, "user", r.user(), "fee_id", "coins_" + p.id, "amount", p.price, "paid", false,
                "recharge_type", r.i("recharge_type", 0)));
        return ok(m("data", m("order_id", id, "trade_id", "t" + id, "jump_url", r.base + "/account/charge/result/android?order_id=" + id,
                "bind_card_url", "")));
    }

    /** The books the sender bought chapters of, a record each with what they cost (BookPriceInfo; 600 coins a price unit). */
    static List<Map<String, Object>> bookRecords(Req r) {
        Map<String, Map<String, Object>> byBook = new LinkedHashMap<>();
        for (Map<String, Object> p : r.account().purchases) {
            Book b = cat.book(String.valueOf(p.get("book_id")));
            if (b == null) {
                continue;
            }
            StubServer.Catalogue.Category c = cat.category(b.category);
            Map<String, Object> rec = byBook.computeIfAbsent(String.valueOf(b.id), k -> m("bookId", k, "bookName", b.name,
                    "bookAuthor", b.author, "picUrl", StoreApi.cover(r, b), "coins", 0, "couPrice", "0", "coin", 0, "coupon", 0,
                    "lastDownTime", p.get("create_time"), "bookType", c == null ? "" : c.name, "feeUnit", 20,
                    "completeState", b.complete ? "1" : "0", "copyrightCode", "", "lang", 0));
            rec.put("coins", (int) rec.get("coins") + ((Number) p.get("price")).intValue());
            // half a coin more, so that the app's (int) (600 * price) gives back the coins exactly
            rec.put("price", String.format(java.util.Locale.ROOT, "%.6f", ((int) rec.get("coins") + 0.5) / 600.0));
        }
        return new ArrayList<>(byBook.values());
    }

    // ---- rewarded videos -------------------------------------------------------------------------

    static Map<String, Object> rewardInfo(Account a) {
        StubServer.Catalogue.RewardVideo v = cat.reward_video;
        long now = System.currentTimeMillis();
        long day = now - millisToday();
        int today = (int) a.adRewards.stream().filter(t -> t >= day).count();
        int hour = (int) a.adRewards.stream().filter(t -> t >= now - 3600_000L).count();
        int left = Math.max(0, v.per_day - today);
        return m("adCountHour", v.per_hour, "adCountDay", v.per_day, "rewardType", 1, "rewardCount", v.reward, "adId", v.ad_id,
                "rewardTotalCountDisplay", today * v.reward, "url", "", "adAuthority", left > 0 && hour < v.per_hour,
                "adCountLimitToday", left == 0, "leftAdWatchCountDay", left);
    }

    static long millisToday() {
        Calendar c = Calendar.getInstance();
        return ((c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND)) * 1000 + c.get(Calendar.MILLISECOND);
    }

    /** A watched ad's vouchers, within the day's and the hour's limits. */
    static Object rewardReceive(Req r) {
        Account a = r.account();
        Map<String, Object> info = rewardInfo(a);
        if (r.i("ad_id", 0) != cat.reward_video.ad_id) {
            return err(40401, "no such ad");
        }
        if (!(Boolean) info.get("adAuthority")) {
            return err(40005, "no more rewarded ads now");
        }
        a.adRewards.add(System.currentTimeMillis());
        a.vouchers += cat.reward_video.reward;
        return ok(m("vouchers", a.vouchers));
    }

    // ---- reading reports -------------------------------------------------------------------------

    /** /user/scomm/task_report: data=[{type:1, data:{features}}, {type:2, data:{date:{d1:[{bid,time}], e1..}}}], kept by day. */
    static Object taskReport(Req r) {
        Account a = r.account();
        JsonArray data = JsonParser.parseString(r.s("data", "[]")).getAsJsonArray();
        for (JsonElement e : data) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("data") && o.get("type").getAsInt() == 1) {
                a.taskDays.put("features", o.get("data"));
            } else if (o.has("data")) {
                o.getAsJsonObject("data").entrySet().forEach(day -> a.taskDays.put(day.getKey(), day.getValue()));
            }
        }
        return ok(m("days", a.taskDays.size()));
    }

    /**
     * /activity/read_data/report: report_type 0 = seconds read per book ({today:{day, book:[{time}]}, history:[..]}),
     * 1 = seconds the app was used ({today:{day, sessions:[..]}, history:[..]}). Both are added up by day.
     */
    static Object readData(Req r) {
        Account a = r.account();
        boolean reading = r.i("report_type", 0) == 0;
        JsonObject data = JsonParser.parseString(r.s("read_data", "{}")).getAsJsonObject();
        List<JsonElement> days = new ArrayList<>();
        if (data.has("today") && data.get("today").isJsonObject()) {
            days.add(data.get("today"));
        }
        if (data.has("history")) {
            data.getAsJsonArray("history").forEach(days::add);
        }
        for (JsonElement e : days) {
            JsonObject day = e.getAsJsonObject();
            String date = day.has("day") && !day.get("day").isJsonNull() ? day.get("day").getAsString() : today();
            int seconds = 0;
            for (JsonElement x : day.has(reading ? "book" : "sessions") ? day.getAsJsonArray(reading ? "book" : "sessions") : new JsonArray()) {
                seconds += reading ? x.getAsJsonObject().get("time").getAsInt() : x.getAsInt();
            }
            (reading ? a.readSeconds : a.useSeconds).merge(date, seconds, Integer::sum);
        }
        return ok(m("read_seconds", a.readSeconds.getOrDefault(today(), 0), "use_seconds", a.useSeconds.getOrDefault(today(), 0)));
    }

    // ---- welfare ---------------------------------------------------------------------------------

    static int progress(Account a, Task t) {
        return "sign".equals(t.type) ? a.signDays.size() : "video".equals(t.type) ? a.events.getOrDefault(24, 0) : minutesRead(a);
    }

    /** Today's reading: the minutes the read-time task reported, or the seconds the readers reported when they closed, whichever is more. */
    static int minutesRead(Account a) {
        return Math.max(a.readMinutes, a.readSeconds.getOrDefault(today(), 0) / 60);
    }

    static Map<String, Object> taskItem(Account a, Task t) {
        boolean finished = progress(a, t) >= t.quota;
        boolean drawn = a.drawnTasks.contains(t.id);
        return m("id", String.valueOf(t.id), "display_name", t.name, "description", t.name, "show_type", "",
                "gift_list", List.of(m("amount", String.valueOf(t.reward), "gift_id", t.id, "pic_url", "", "type_id", 284, "type_name", "coins")),
                "status", m("can_draw", finished && !drawn, "is_canceled", false, "is_drawed", drawn, "is_finished", finished, "is_rewarded", drawn),
                "target_info", m("current", Math.min(progress(a, t), t.quota), "user_current", progress(a, t), "quota", t.quota,
                        "name", t.name, "target_id", t.id, "type_id", "sign".equals(t.type) ? 2 : "video".equals(t.type) ? 24 : 1, "mode", 0, "stay_time", 0),
                "op_info", m("type", "", "url", "video".equals(t.type) ? "native://watchad" : "read".equals(t.type) ? "native://bookstore" : "", "url_desc", ""));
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
            days.add(m("signDate", d, "signStatus", a.signDays.contains(d) ? 2 : d.equals(today()) ? 3 : d.compareTo(today()) < 0 ? 1 : 4, "isToday", d.equals(today()) ? 1 : 0,
                    "currentGift", String.valueOf(cat.sign_rewards[i % cat.sign_rewards.length])));
        }
        List<Object> reads = new ArrayList<>();
        for (Task t : cat.tasks) {
            if ("read".equals(t.type)) {
                reads.add(m("step", reads.size() + 1, "readTimeConfig", t.quota, "amount", t.reward,
                        "receiveStatus", a.drawnTasks.contains(t.id), "awardKey", String.valueOf(t.id)));
            }
        }
        return ok(m("task_info", List.of(m("main_title", "Daily tasks", "task_tag", "daily", "main_task_type", 2, "content", tasks,
                        "ext_content", m("user_curr_min", minutesRead(a), "max_curr_min", 30))),
                "sign_info", m("signActivity", m("id", 1, "actName", "Daily sign-in", "subtitle", "Sign in every day for vouchers",
                                "reSignNum", 1, "reSignRule", "One missed day a week may be signed later", "coinNum", a.coins,
                                "signRule", m("textList", List.of(m("langue", "en", "title", "Rules", "rule", "Rewards grow over 7 days in a row."))))
                        , "signDateList", days),
                "read_task_info", m("readList", reads, "readTimeNow", minutesRead(a) * 60, "actId", 2, "activityName", "Reading time")));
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
        a.vouchers += prize; // the sign-in's prize is vouchers, as the app shows it
        return ok(m("prizeAmount", String.valueOf(prize), "multiple", 1, "surplusDays", 7 - (n - 1) % 7 - 1, "expireTime", 0, "expireDateUnit", 0));
    }

    static Object signEnter(Req r) {
        boolean signed = r.account().signDays.contains(today());
        int next = cat.sign_rewards[streak(r.account()) % cat.sign_rewards.length];
        return ok(m("tap_info", m("tap", signed ? 0 : 1, "content", signed ? "Signed in today" : "Sign in today for " + next + " vouchers")));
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

    /**
     * A one-off gift (a watched ad, a pop-up), once per gift key; type 2 without a key is the video after today's sign-in.
     * It pays once, in the form its page reads: type 2 as vouchers (the welfare page's total), type coin as coins, any
     * other (the tip dialog's gift, a recommended book's coupon key) as a coupon of gift_amount percent off (the coupon list).
     */
    static Object obtainGift(Req r) {
        Account a = r.account();
        String key = r.s("gift_key");
        if (key.isEmpty() && "2".equals(r.s("gift_type")) && a.signDays.contains(today())) {
            key = "sign-video " + today();
        }
        if (key.isEmpty() || !a.gifts.add(key)) {
            return ok(m("successful", false));
        }
        int off = Math.max(0, Math.min(r.i("gift_amount", 0), 100));
        if ("2".equals(r.s("gift_type"))) {
            a.vouchers += off;
            return ok(m("successful", true));
        }
        a.coupons.add(0, m("key", key, "voucherName", off + "% off", "voucherDesc", r.s("gift_type"), "discount", (100 - off) / 100f,
                "status", 0, "grantTime", now(), "expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + COUPON_DAYS * 86_400_000L)),
                "voucherLimitType", 0, "voucherLimitValue", ""));
        return ok(m("successful", true));
    }

    static final int COUPON_DAYS = 30;

    /** /user/voucher/list: use_status 0 pages the open coupons, 3 the used and the expired (marked 2), newest first. */
    static Object coupons(Req r) {
        boolean open = r.i("use_status", 0) == 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : r.account().coupons) {
            boolean expired = now().compareTo((String) c.get("expireTime")) >= 0;
            if (open == ((Integer) c.get("status") == 0 && !expired)) {
                Map<String, Object> shown = new LinkedHashMap<>(c);
                shown.put("status", expired && (Integer) c.get("status") == 0 ? 2 : c.get("status"));
                list.add(shown);
            }
        }
        return pageOf(r, list);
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

    /** The user's new avatar picture (a form upload): kept, served like feedback pictures, and set on the account. */
    static Object avatarUpload(Req r) {
        if (r.file == null || r.file.length == 0) {
            return err(1, "no picture");
        }
        String id = String.valueOf(state.next());
        state.images.put(id, r.file);
        Account a = r.account();
        a.avatar = r.base + "/helpcenter/feedback/image?id=" + id;
        return ok(m("avatar", a.avatar));
    }

    static Object feedbackImage(Req r) {
        String id = String.valueOf(state.next());
        byte[] image = r.file != null ? r.file : r.body;
        state.images.put(id, image);
        String url = r.base + "/helpcenter/feedback/image?id=" + id;
        return ok(m("url", url, "pic_url", url, "image_url", url, "size", image.length));
    }

    // ---- cloud shelf and notes ---------------------------------------------------------------------
    // Bodies come zipped. The lists, downloadData and getUserDataVer answer as a zip with one entry
    // (ZipUtils.unzipBytes); uploadData, delMarkOrNote and getCloudBookInfoV2 in plain JSON.
    // The shelf is the books the account bought chapters of; the notes are kept as uploadData sends them.

    static Map<String, Object> cloudOk(Object res) {
        return m("status", "0", "msg", "OK", "res", res);
    }

    static JsonObject cloudBook(Account a, String id) {
        return a.cloud.computeIfAbsent(id, k -> {
            JsonObject o = new JsonObject();
            o.add("bookmarks", new JsonObject());
            o.add("booknotes", new JsonObject());
            o.add("delList", new JsonArray());
            return o;
        });
    }

    /** Takes a mark or note off a book and lists it in delList, so that the other devices drop it too. */
    static void dropMark(JsonObject kept, String unique) {
        kept.getAsJsonObject("bookmarks").remove(unique);
        kept.getAsJsonObject("booknotes").remove(unique);
        if (!kept.getAsJsonArray("delList").contains(new JsonPrimitive(unique))) {
            kept.getAsJsonArray("delList").add(unique);
        }
    }

    /** {usr, rgt, books:[{bookbase, bookmarks:[], booknotes:[], delList:[uniquecheck]}]}. */
    static Object cloudUpload(Req r) {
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
                        String unique = mo.has("uniquecheck") ? mo.get("uniquecheck").getAsString() : String.valueOf(state.next());
                        kept.getAsJsonObject(kind).add(unique, mo);
                        kept.getAsJsonArray("delList").remove(new JsonPrimitive(unique));
                    }
                }
            }
            if (in.has("delList")) {
                for (JsonElement u : in.getAsJsonArray("delList")) {
                    dropMark(kept, u.getAsString());
                }
            }
        }
        return cloudOk(books.size());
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
        out.add("delList", kept.getAsJsonArray("delList").deepCopy());
        return out;
    }

    /** {versionlist:[{bookid ...}]}: the kept books asked for (all when none is named). */
    static Object cloudDownload(Req r) throws Exception {
        Account a = r.account();
        List<String> asked = new ArrayList<>();
        if (r.json != null && r.json.has("versionlist")) {
            for (JsonElement e : r.json.getAsJsonArray("versionlist")) {
                JsonObject v = e.getAsJsonObject();
                asked.add(v.has("bookid") ? v.get("bookid").getAsString() : "");
            }
        }
        JsonArray res = new JsonArray();
        a.cloud.forEach((id, kept) -> {
            if (kept.has("bookbase") && (asked.isEmpty() || asked.contains(id))) {
                res.add(cloudOut(kept));
            }
        });
        return StubServer.zip(cloudOk(res));
    }

    /** getUserDataVer?bookids=u1,u2: each book's [{uniquecheck, marktime}] of its marks and notes (none when unknown). */
    static Object cloudVersions(Req r) throws Exception {
        Account a = r.account();
        JsonArray res = new JsonArray();
        for (String id : r.s("bookids").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject kept = a.cloud.get(id.trim());
            JsonObject v = new JsonObject();
            v.addProperty("bookid", id.trim());
            for (String kind : new String[]{"bookmarks", "booknotes"}) {
                JsonArray list = new JsonArray();
                if (kept != null) {
                    kept.getAsJsonObject(kind).entrySet().forEach(e -> {
                        JsonObject item = new JsonObject();
                        item.addProperty("uniquecheck", e.getKey());
                        item.add("marktime", e.getValue().getAsJsonObject().get("marktime"));
                        list.add(item);
                    });
                }
                v.add(kind + "VerList", list);
            }
            res.add(v);
        }
        return StubServer.zip(cloudOk(res));
    }

    static Object cloudNotebooks(Req r) throws Exception {
        JsonArray res = new JsonArray();
        r.account().cloud.values().forEach(kept -> {
            if (kept.has("bookbase")) {
                res.add(cloudOut(kept).get("bookbase"));
            }
        });
        return StubServer.zip(cloudOk(res));
    }

    /** Puts a bought book on the cloud shelf, or back on it when it was taken off. */
    static void shelve(Account a, Book b) {
        long[] e = a.shelf.get(b.id);
        if (e == null || e[1] == 1) {
            a.shelf.put(b.id, new long[]{System.currentTimeMillis(), 0});
        }
    }

    /** What the app needs to download a shelf book (CloudBookParser.parseBookInfo). */
    static Map<String, Object> shelfBookInfo(Req r, Book b) {
        StubServer.Catalogue.Category c = cat.category(b.category);
        return m("downloadUrl", r.base + "/download/book?book_id=" + b.id + "&whole=1&usr=" + r.user(), "Version", b.chapters.size(),
                "getDrmAuth", false, "bookCatalog", m("type", 0, "data", m("genreName", c == null ? "" : c.name, "genreId", b.category, "orderId", 0)));
    }

    /** A shelf book as getCloudBookListV2 (CloudUtil.parseBookmarks) and getCloudBookList (CloudUtil.parseBook) read it. */
    static Map<String, Object> shelfBook(Req r, int id, long[] e, boolean full) {
        Book b = cat.book(String.valueOf(id));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(e[0]));
        Map<String, Object> out = m("bookid", id, "name", b.name, "author", b.author, "ctime", time, "lcid", 0, "type", 0,
                "status", e[1], "language", 0);
        if (full) {
            JsonObject kept = r.account().cloud.get(String.valueOf(id));
            out.putAll(shelfBookInfo(r, b));
            out.put("updatetime", time);
            out.put("noteCount", kept == null ? 0 : kept.getAsJsonObject("booknotes").size());
        }
        return out;
    }

    /** getCloudBookList?pageIndex= (20 a page, the shelf's books) and getCloudBookListV2?updateTime= (all that changed after it, ms). */
    static Object cloudShelf(Req r) throws Exception {
        boolean v2 = r.path.endsWith("V2");
        long since = v2 ? Long.parseLong(r.s("updateTime", "0")) : 0;
        List<Object> books = new ArrayList<>();
        r.account().shelf.forEach((id, e) -> {
            if (v2 ? e[0] > since : e[1] == 0) {
                books.add(shelfBook(r, id, e, !v2));
            }
        });
        if (v2) {
            return StubServer.zip(cloudOk(m("bookList", books)));
        }
        int page = Math.max(1, r.i("pageIndex", 1));
        return StubServer.zip(cloudOk(m("bookList", slice(books, page, 20), "total", books.size(), "totalPages", Math.max(1, (books.size() + 19) / 20))));
    }

    /** getCloudBookInfoV2?bookId=: res.bookInfo is a JSON string. */
    static Object cloudShelfInfo(Req r) {
        long[] e = r.account().shelf.get(r.i("bookId", 0));
        Book b = cat.book(r.s("bookId"));
        if (e == null || e[1] == 1 || b == null) {
            return m("status", "1", "msg", "not on the cloud shelf");
        }
        return cloudOk(m("bookInfo", StubServer.GSON.toJson(shelfBookInfo(r, b))));
    }

    /** delBooks?bookIds=1,2 takes books off the shelf (listed with status 1 from then). */
    static Object cloudShelfDelete(Req r) {
        Account a = r.account();
        for (String id : r.s("bookIds").split(",")) {
            long[] e = id.trim().matches("\\d+") ? a.shelf.get(Integer.valueOf(id.trim())) : null;
            if (e != null && e[1] == 0) {
                e[0] = System.currentTimeMillis();
                e[1] = 1;
            }
        }
        return cloudOk(a.shelf.size());
    }

    /** delMarkOrNote {delItems:[{type, bookid, uniquecheks:[]}]}: drops those marks and notes, or the whole notebook when none is named. */
    static Object cloudDelete(Req r) {
        Account a = r.account();
        if (r.json != null && r.json.has("delItems")) {
            for (JsonElement e : r.json.getAsJsonArray("delItems")) {
                JsonObject item = e.getAsJsonObject();
                String id = item.has("bookid") ? item.get("bookid").getAsString() : "";
                JsonArray uniques = item.has("uniquecheks") ? item.getAsJsonArray("uniquecheks") : new JsonArray();
                JsonObject kept = a.cloud.get(id);
                if (kept != null && uniques.size() == 0) {
                    a.cloud.remove(id);
                }
                for (JsonElement u : uniques) {
                    if (kept != null) {
                        dropMark(kept, u.getAsString());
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
        return m("id", String.valueOf(c.id), "parent_id", c.parent.isEmpty() ? 0 : Integer.parseInt(c.parent), "content", c.content, "vote", c.vote, "agree", c.likes.size(),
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

    /** Likes a comment, or takes the like back; a book-list comment (cmnt_id) is liked once (31201 after). */
    static Object commentLike(Req r) {
        if (!r.s("cmnt_id").isEmpty()) {
            Object[] at = findListComment(r.s("cmnt_id"));
            if (at == null) {
                return err(40401, "no such comment");
            }
            Comment c = (Comment) at[3];
            return c.likes.add(r.user()) ? ok(m("agree", c.likes.size(), "is_like", true)) : m("code", 31201, "msg", "already liked");
        }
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

    static final int LIST_PAGE = 10;
    static final int SUB_PAGE = 3;

    /** The categories of a list's books, as its tags. */
    static List<String> listTags(BookList l) {
        List<String> tags = new ArrayList<>();
        for (Map<String, Object> e : l.books) {
            Book b = cat.book(String.valueOf(e.get("id")));
            StubServer.Catalogue.Category c = b == null ? null : cat.category(b.category);
            if (c != null && !tags.contains(c.name)) {
                tags.add(c.name);
            }
        }
        return tags;
    }

    static Map<String, Object> listItem(Req r, BookList l) {
        Book first = l.books.isEmpty() ? null : cat.book(String.valueOf(l.books.get(0).get("id")));
        return m("id", l.id, "name", l.name, "description", l.description, "count", l.books.size(), "total", l.books.size(),
                "like", l.likes.size(), "fav_num", l.favorites.size(), "comment_num", l.comments.size(), "create_by", l.owner,
                "user_name", l.owner, "user_nick", state.account(l.owner).nick, "avatar", state.account(l.owner).avatar,
                "create_time", l.created, "update_time", l.updated, "favorite_time", l.favorites.getOrDefault(r.user(), ""),
                "is_public", l.isPublic, "can_add", l.canAdd, "type", 1, "status", "1", "user_level", 0,
                "likable", l.likes.contains(r.user()) ? "false" : "true", "favorite_able", l.favorites.containsKey(r.user()) ? "false" : "true",
                "cover", first == null ? "" : StoreApi.cover(r, first), "tags", listTags(l));
    }

    static List<Object> listBooks(Req r, BookList l) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : l.books) {
            Book b = cat.book(String.valueOf(e.get("id")));
            if (b != null) {
                out.add(m("id", String.valueOf(b.id), "name", b.name, "author", b.author, "cover", StoreApi.cover(r, b),
                        "description", String.valueOf(e.getOrDefault("desc", "")), "is_isbn", "0", "like", 0, "can_add_bookshelf", "1",
                        "referee", state.account(l.owner).nick));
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

    static List<Object> items(Req r, List<BookList> lists) {
        List<Object> out = new ArrayList<>();
        for (BookList l : lists) {
            out.add(listItem(r, l));
        }
        return out;
    }

    static List<BookList> select(java.util.function.Predicate<BookList> which) {
        List<BookList> out = new ArrayList<>();
        for (BookList l : state.bookLists.values()) {
            if (which.test(l)) {
                out.add(l);
            }
        }
        return out;
    }

    static Object lists(Req r, java.util.function.Predicate<BookList> which) {
        List<Object> out = items(r, select(which));
        int page = r.i("page", 1);
        return ok(m("book_lists", slice(out, page, r.i("size", 20)), "total", out.size(), "page", pageInfo(out.size(), page, r.i("size", 20))));
    }

    /** The public lists of a class (booklist_classes in the data file): the most liked, or the newest first. */
    static List<BookList> classLists(StubServer.Catalogue.Rank k) {
        List<BookList> out = select(x -> "1".equals(x.isPublic));
        if ("likes".equals(k.order)) {
            out.sort((x, y) -> y.likes.size() - x.likes.size());
        } else {
            out.sort((x, y) -> Integer.parseInt(y.id) - Integer.parseInt(x.id));
        }
        return out;
    }

    static StubServer.Catalogue.Rank listClass(String id) {
        for (StubServer.Catalogue.Rank k : cat.booklist_classes) {
            if (k.id.equals(id)) {
                return k;
            }
        }
        return cat.booklist_classes.get(0);
    }

    /** Rows start..start+size-1 (start counts from 1) as {total, book_lists}. */
    static Map<String, Object> window(Req r, List<BookList> all, int start, int size) {
        List<Object> rows = items(r, all);
        int from = Math.min(rows.size(), Math.max(0, start - 1));
        return m("total", rows.size(), "book_lists", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    static Object indexPage(Req r) {
        List<Object> sections = new ArrayList<>();
        for (StubServer.Catalogue.Rank k : cat.booklist_classes) {
            List<BookList> all = classLists(k);
            int size = Math.min(all.size(), 5);
            sections.add(m("id", k.id, "class_name", k.name, "size", size, "has_more", all.size() > size ? "yes" : "no",
                    "booklist_info", window(r, all, 1, size)));
        }
        return ok(sections);
    }

    static Map<String, Object> additionItem(Req r, StubServer.Addition a) {
        Book b = cat.book(a.bookId);
        return m("id", a.id, "book_id", a.bookId, "name", a.name, "book_name", a.name, "author", a.author,
                "cover", b == null ? "" : StoreApi.cover(r, b), "cmnt_id", String.valueOf(a.comment.id),
                "nick_name", state.account(a.comment.user).nick, "user_name", a.comment.user, "like_num", a.likes.size());
    }

    static List<Object> additions(Req r, List<StubServer.Addition> list) {
        List<Object> out = new ArrayList<>();
        for (StubServer.Addition a : list) {
            out.add(additionItem(r, a));
        }
        return out;
    }

    /** A book-list comment or reply as BookListParser reads it (its own replies as "reply"/"reply_all"). */
    static Map<String, Object> listComment(Req r, Comment c) {
        Account a = state.account(c.user);
        return m("id", String.valueOf(c.id), "user_name", c.user, "user_nick", a.nick, "avatar", a.avatar, "time", c.created,
                "content", c.content, "parent", c.parent, "reply", c.replies.size(), "reply_all", c.replies.size(),
                "agree", c.likes.size(), "addition_books", additions(r, c.books));
    }

    /** The comment with this id in any book list, with the list, top comment and floor it sits in. */
    static Object[] findListComment(String id) {
        for (BookList l : state.bookLists.values()) {
            for (Comment top : l.comments) {
                if (String.valueOf(top.id).equals(id)) {
                    return new Object[]{l, top, null, top};
                }
                for (Comment floor : top.replies) {
                    if (String.valueOf(floor.id).equals(id)) {
                        return new Object[]{l, top, floor, floor};
                    }
                    for (Comment sub : floor.replies) {
                        if (String.valueOf(sub.id).equals(id)) {
                            return new Object[]{l, top, floor, sub};
                        }
                    }
                }
            }
        }
        return null;
    }

    /** A comment on the list, or a reply to one of its comments (parent); book_info_list suggests books. */
    static Object submitComment(Req r, BookList l) {
        String content = r.s("content").trim();
        JsonArray books = r.s("book_info_list").isEmpty() ? new JsonArray() : JsonParser.parseString(r.s("book_info_list")).getAsJsonArray();
        if (content.isEmpty() && books.size() == 0) {
            return err(40001, "empty comment");
        }
        Object[] at = r.s("parent").isEmpty() ? null : findListComment(r.s("parent"));
        if (!r.s("parent").isEmpty() && (at == null || at[0] != l)) {
            return err(40401, "no such comment");
        }
        Comment c = new Comment(l.id, r.user(), content, 0, r.s("parent"));
        if (at == null) {
            l.comments.add(0, c);
        } else {
            ((Comment) (at[2] == null ? at[1] : at[2])).replies.add(c);
        }
        for (int i = 0; i < books.size() && i < 5; i++) {
            JsonObject o = books.get(i).getAsJsonObject();
            String id = o.has("book_id") ? o.get("book_id").getAsString() : "";
            Book b = cat.book(id);
            if (b != null || !id.isEmpty()) {
                StubServer.Addition a = new StubServer.Addition(id, b != null ? b.name : o.has("book_name") ? o.get("book_name").getAsString() : "",
                        b != null ? b.author : o.has("book_author") ? o.get("book_author").getAsString() : "", c);
                c.books.add(a);
                l.additions.add(0, a);
            }
        }
        Account a = r.account();
        return ok(m("id", String.valueOf(c.id), "time", c.created, "content", c.content, "user_name", a.name, "user_nick", a.nick));
    }

    /** The reply panel of a comment: the comment, a page of its replies, each with its first replies. */
    static Object replyPanel(Req r, Comment c) {
        List<Object> floors = new ArrayList<>();
        for (Comment floor : slice(c.replies, Math.max(1, r.i("p", 1)), LIST_PAGE)) {
            List<Object> subs = new ArrayList<>();
            for (Comment sub : slice(floor.replies, 1, SUB_PAGE)) {
                subs.add(listComment(r, sub));
            }
            Map<String, Object> f = listComment(r, floor);
            f.put("reply_list", subs);
            floors.add(f);
        }
        return ok(m("cmnt", listComment(r, c), "reply_list", floors, "parent_info", List.of()));
    }

    static Object deleteListComment(Req r, Object[] at) {
        Comment c = (Comment) at[3];
        BookList l = (BookList) at[0];
        if (!c.user.equals(r.user()) && !l.owner.equals(r.user())) {
            return err(40301, "not your comment");
        }
        l.comments.remove(c);
        ((Comment) at[1]).replies.remove(c);
        if (at[2] != null) {
            ((Comment) at[2]).replies.remove(c);
        }
        l.additions.removeIf(a -> a.comment == c);
        return ok(m("successful", true));
    }

    static Object bookList(Req r) {
        String action = r.path.substring(r.path.lastIndexOf('/') + 1).replaceAll("^client_", "").replaceAll("_v\\d+$", "");
        String user = r.user();
        switch (action) {
            case "add_booklist":
            case "create_booklist": {
                BookList l = new BookList(user, r.s("name", r.s("title", "My book list")));
                l.description = r.s("description");
                putBooks(l, r.s("books"));
                state.bookLists.put(l.id, l);
                return ok(m("id", l.id, "booklist_id", l.id));
            }
            case "my_list":
            case "my_showbk_list":
                return lists(r, x -> x.owner.equals(user));
            case "get_favorite":
                return lists(r, x -> x.favorites.containsKey(user));
            case "all_tags": {
                // groups of tags as the channel's tag sections read them (name, values); a list's tags are its categories
                List<Object> tags = new ArrayList<>();
                cat.categories.forEach(c -> tags.add(c.name));
                return ok(List.of(m("name", "categories", "values", tags)));
            }
            case "indexpage":
                return indexPage(r);
            case "list":
            case "list_by_class": {
                StubServer.Catalogue.Rank k = listClass(r.s("class_id"));
                return ok(m("class_name", k.name, "booklist_info", window(r, classLists(k), r.i("start", 1), r.i("size", LIST_PAGE))));
            }
            case "list_by_tag":
                return ok(window(r, select(x -> "1".equals(x.isPublic) && listTags(x).contains(r.s("tag"))), r.i("start", 1), r.i("size", LIST_PAGE)));
            case "booklists_of_book":
                return ok(window(r, select(x -> "1".equals(x.isPublic) && x.books.stream().anyMatch(e -> r.s("book_id").equals(String.valueOf(e.get("id"))))),
                        r.i("start", 1), r.i("size", LIST_PAGE)));
            case "list_booklist_comment":
            case "delete_comment":
            case "reply_allist":
            case "reply_specialist":
            case "cancel_like_comment":
                return listComments(r, action);
            default:
                break;
        }
        BookList l = state.bookLists.get(r.s("booklist_id", r.s("id")));
        if (l == null) {
            return err(40401, "no such book list");
        }
        boolean mine = l.owner.equals(user);
        switch (action) {
            case "delete_booklist":
            case "delete_book":
            case "update_booklist":
                if (!mine) {
                    return err(40301, "not your book list");
                }
                if (action.equals("delete_booklist")) {
                    state.bookLists.remove(l.id);
                } else if (action.equals("delete_book")) {
                    l.books.removeIf(e -> String.valueOf(e.get("id")).equals(r.s("book_id")));
                } else {
                    l.name = r.s("name", l.name);
                    l.description = r.s("description", l.description);
                    l.isPublic = r.s("is_public", l.isPublic);
                    l.canAdd = r.s("can_add", l.canAdd);
                    // books carries the books whose descriptions were edited (saveBookList)
                    for (JsonElement e : JsonParser.parseString(r.s("books", "[]")).getAsJsonArray()) {
                        JsonObject o = e.getAsJsonObject();
                        l.books.stream().filter(x -> o.get("id").getAsString().equals(String.valueOf(x.get("id"))))
                                .forEach(x -> x.put("desc", o.has("desc") ? o.get("desc").getAsString() : ""));
                    }
                }
                l.updated = now();
                return ok(listItem(r, l));
            case "add_books": {
                if (!mine) {
                    return err(40301, "not your book list");
                }
                for (JsonElement e : JsonParser.parseString(r.s("books", "[]")).getAsJsonArray()) {
                    String id = e.getAsJsonObject().get("id").getAsString();
                    if (l.books.stream().anyMatch(x -> id.equals(String.valueOf(x.get("id"))))) {
                        return m("code", 31206, "msg", "already in the list");
                    }
                    l.books.add(m("id", id, "desc", ""));
                }
                l.updated = now();
                return ok(m("id", l.id));
            }
            case "add_favorite":
                l.favorites.put(user, now());
                return ok(listItem(r, l));
            case "del_favorite":
                l.favorites.remove(user);
                return ok(listItem(r, l));
            case "like":
                if (!l.likes.remove(user)) {
                    l.likes.add(user);
                }
                return ok(listItem(r, l));
            case "submit_booklist_comment":
            case "qreply":
                return submitComment(r, l);
            case "more_books_info":
                return ok(slice(listBooks(r, l), r.i("page", 1), r.i("size", LIST_PAGE)));
            case "get_addition_books":
                return ok(slice(additions(r, l.additions), r.i("page", 1), r.i("size", LIST_PAGE)));
            case "like_addition":
            case "delete_addition": {
                StubServer.Addition a = null;
                for (StubServer.Addition x : l.additions) {
                    a = x.id.equals(r.s("addition_id")) ? x : a;
                }
                if (a == null) {
                    return err(40401, "no such addition");
                }
                if (action.equals("like_addition")) {
                    return a.likes.add(user) ? ok(additionItem(r, a)) : m("code", 31201, "msg", "already liked");
                }
                if (!mine && !a.comment.user.equals(user)) {
                    return err(40301, "not your book list");
                }
                l.additions.remove(a);
                a.comment.books.remove(a);
                return ok(m("successful", true));
            }
            case "booklist_info":
                return ok(detail(r, l));
            default:
                return err(40401, "no such action: " + action);
        }
    }

    /** The list's detail: its info, its first books and the books readers suggested for it. */
    static Map<String, Object> detail(Req r, BookList l) {
        Map<String, Object> body = listItem(r, l);
        body.put("books", slice(listBooks(r, l), 1, r.i("size", LIST_PAGE)));
        body.put("addition_books", m("total", l.additions.size(), "addition_books", slice(additions(r, l.additions), 1, LIST_PAGE)));
        return body;
    }

    /** app.php?ca=Booklist.Detail: the same detail, by booklist_id (or the id the share link carries). */
    static Object bookListDetail(Req r) {
        BookList l = state.bookLists.get(r.s("booklist_id", r.s("id")));
        return l == null ? err(40401, "no such book list") : ok(detail(r, l));
    }

    static Object listComments(Req r, String action) {
        if (action.equals("list_booklist_comment")) {
            BookList l = state.bookLists.get(r.s("booklist_id"));
            if (l == null) {
                return err(40401, "no such book list");
            }
            List<Object> out = new ArrayList<>();
            for (Comment c : slice(l.comments, Math.max(1, r.i("p", 1)), LIST_PAGE)) {
                out.add(listComment(r, c));
            }
            return ok(m("count", l.comments.size(), "list", out));
        }
        Object[] at = findListComment(r.s("cmnt_id"));
        if (at == null) {
            return err(40401, "no such comment");
        }
        Comment c = (Comment) at[3];
        switch (action) {
            case "delete_comment":
                return deleteListComment(r, at);
            case "reply_allist":
                return replyPanel(r, c);
            case "reply_specialist": {
                List<Object> subs = new ArrayList<>();
                for (Comment sub : slice(c.replies, Math.max(1, r.i("p", 1)), SUB_PAGE)) {
                    subs.add(listComment(r, sub));
                }
                return ok(m("reply_list", subs));
            }
            default:
                c.likes.remove(r.user());
                return ok(m("agree", c.likes.size()));
        }
    }

    private UserApi() {
    }
}
