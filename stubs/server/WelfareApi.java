// Stands in for the welfare routes of the app's servers (missions, reading rewards, campaigns), which
// can't be had here. Part of StubServer: it works on the same in-memory accounts, and the tasks,
// reading steps and rewards come from catalogue.json. A reward is paid once: tasks, reading steps
// and campaigns share the account's drawn set.
package stubserver;

import static stubserver.StubServer.cat;
import static stubserver.StubServer.err;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Account;
import stubserver.StubServer.Catalogue;
import stubserver.StubServer.Req;

final class WelfareApi {
    private WelfareApi() {
    }

    static void register() {
        route(WelfareApi::readPrize, "/activity/read/receive/prize");
        route(r -> ok(m("level", level(r.account()), "list", m("code", 0, "task_list", missions(r.account())))), "/itask/utask/list");
        route(WelfareApi::missionInfo, "/itask/utask/info");
        route(WelfareApi::missionGifts, "/itask/ugift/list");
        route(WelfareApi::missionReward, "/itask/utask/reward");
        route(r -> ok(m("isnew", r.account().recharges.isEmpty(), "is_presale", 0)), "/store/welfare/init");
        route(WelfareApi::campaignList, "/store/welfare/list");
        route(WelfareApi::campaignInfo, "/activity/campaign/info");
        route(WelfareApi::campaignDraw, "/activity/campaign/gift/draw");
        route(WelfareApi::invitationEntry, "/activity/invitation/entryV2");
        route(WelfareApi::invite, "/user/invitation/inviteV2");
        // the page of the link an account's invite row opens (www.*.example/web/invite?code=...)
        route(r -> StoreApi.webPage("Invite friends", "Your invitation code: " + r.s("code").replaceAll("\\W", "") + ". A friend who fills it in gets "
                + INVITEE_PRIZE + " vouchers with a first top-up, and you get " + INVITER_PRIZE + "."), "/web/invite");
        route(WelfareApi::recBookSheet, "/activity/book/recommend/get");
        route(r -> {
            r.account().events.merge(r.i("event_id", 0), 1, Integer::sum);
            return ok(null);
        }, "/activity/event/report");
    }

    static Catalogue.Task task(String id) {
        for (Catalogue.Task t : cat.tasks) {
            if (String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        return null;
    }

    static boolean finished(Account a, Catalogue.Task t) {
        return UserApi.progress(a, t) >= t.quota;
    }

    /** Pays a finished task's reward once; false when it isn't finished or was paid before. */
    static boolean draw(Account a, Catalogue.Task t) {
        if (t == null || !finished(a, t) || !a.drawnTasks.add(t.id)) {
            return false;
        }
        a.credit(t.reward, "reward task " + t.name);
        return true;
    }

    /** The reading steps (1, 2, ... over the "read" tasks) in step: status 1 when each was paid now. */
    static Object readPrize(Req r) {
        Account a = r.account();
        List<Catalogue.Task> reads = new ArrayList<>();
        for (Catalogue.Task t : cat.tasks) {
            if ("read".equals(t.type)) {
                reads.add(t);
            }
        }
        int paid = 0;
        String[] steps = r.s("step").split(",");
        for (String s : steps) {
            int step;
            try {
                step = Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                return err(40001, "bad step");
            }
            if (step >= 1 && step <= reads.size() && draw(a, reads.get(step - 1))) {
                paid++;
            }
        }
        return ok(m("status", paid == steps.length ? 1 : 0));
    }

    // ---- missions ------------------------------------------------------------------------------

    static Map<String, Object> level(Account a) {
        int exp = a.drawnTasks.size() * 10;
        return m("user_name", a.name, "level", exp / 100 + 1, "points", a.coins, "exp", exp, "max_level", 10,
                "exp_range", (exp / 100 * 100) + "-" + (exp / 100 * 100 + 99), "level_step", 100, "next_gift_level", exp / 100 + 2);
    }

    static Map<String, Object> gift(Catalogue.Task t, Account a) {
        boolean finished = finished(a, t);
        return m("id", t.id, "type_id", 284, "name", t.reward + " coins", "current", Math.min(UserApi.progress(a, t), t.quota),
                "quota", t.quota, "is_drawed", a.drawnTasks.contains(t.id) ? 1 : 0, "can_draw", finished && !a.drawnTasks.contains(t.id),
                "value", m("amount", t.reward, "resource_id", 0), "type_info", m("id", 284, "name", "coins", "pic_url", "", "order_no", 1));
    }

    static Map<String, Object> mission(Account a, Catalogue.Task t) {
        boolean drawn = a.drawnTasks.contains(t.id);
        return m("id", t.id, "name", t.name, "display_name", t.name, "description", t.name, "type_id", 263, "need_draw", 1,
                "status", m("is_finished", finished(a, t), "is_drawed", drawn, "can_draw", finished(a, t) && !drawn),
                "target_list", List.of(m("id", t.id, "name", t.name, "quota", t.quota, "current", Math.min(UserApi.progress(a, t), t.quota))),
                "gift_list", List.of(gift(t, a)));
    }

    static List<Object> missions(Account a) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Task t : cat.tasks) {
            list.add(mission(a, t));
        }
        return list;
    }

    static Object missionInfo(Req r) {
        Catalogue.Task t = task(r.s("task_id"));
        return t == null ? err(40401, "no such task") : ok(mission(r.account(), t));
    }

    static Object missionGifts(Req r) {
        Catalogue.Task t = task(r.s("task_id"));
        return t == null ? err(40401, "no such task") : ok(m("code", 0, "code_desc", "", "gift_list", List.of(gift(t, r.account()))));
    }

    static Object missionReward(Req r) {
        boolean paid = draw(r.account(), task(r.s("task_id")));
        return ok(m("code", paid ? 0 : 1));
    }

    // ---- campaigns: one per task, its reward the gift --------------------------------------------

    static Object campaignList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Task t : cat.tasks) {
            list.add(m("type", 1, "campaign_id", String.valueOf(t.id), "name", t.name, "pic_url", "",
                    "sub_title", t.reward + " coins", "corner", finished(r.account(), t) && !r.account().drawnTasks.contains(t.id) ? 1 : 0));
        }
        return ok(m("list", list));
    }

    static Object campaignInfo(Req r) {
        Account a = r.account();
        Catalogue.Task t = task(r.s("campaign_id"));
        if (t == null) {
            return err(40401, "no such campaign");
        }
        return ok(m("campaign_id", String.valueOf(t.id), "name", t.name, "desc", t.name, "inner_pic", "", "target_type", 2,
                "event_info", m("gift_id", t.id, "is_draw", a.drawnTasks.contains(t.id), "is_finished", finished(a, t),
                        "desc", Math.min(UserApi.progress(a, t), t.quota) + "/" + t.quota,
                        "gift_info", List.of(m("desc", t.reward + " coins", "pic", ""))),
                "button_info", m("jump_url", "", "desc", t.name)));
    }

    static Object campaignDraw(Req r) {
        Catalogue.Task t = task(r.s("campaign_id"));
        boolean paid = t != null && String.valueOf(t.id).equals(r.s("gift_id")) && draw(r.account(), t);
        return ok(m("successful", paid));
    }

    // ---- invitations: each account has a code; a new account binds a friend's code once (its gift comes with a top-up) --

    static final int INVITER_PRIZE = 100;
    static final int INVITEE_PRIZE = 50;

    /** An account's own invitation code, drawn from its name. */
    static String inviteCode(Account a) {
        return Integer.toString(a.name.hashCode() & 0x7fffffff, 36).toUpperCase();
    }

    /** The top-up that claims the gift: the cheapest pack's price, as the top-up page shows it. */
    static String giftTopUp() {
        return UserApi.price(cat.recharge_packs.stream().mapToDouble(p -> p.price).min().orElse(0));
    }

    /** A top-up: an invitee's first since it bound a friend's code pays its gift, once. */
    static void toppedUp(Account a) {
        if (a.invitedBy != null && !a.invitationGiftPaid) {
            a.invitationGiftPaid = true;
            a.vouchers += INVITEE_PRIZE;
        }
    }

    static Object invitationEntry(Req r) {
        Account a = r.account();
        boolean isNew = a.recharges.isEmpty();
        return ok(m("actId", "invite", "type", 0,
                "inviter", m("bookId", "", "picUrl", "", "bookName", "", "deepRead", false, "prizeAmount", INVITER_PRIZE,
                        "canInvite", true, "linkUrl", "https://www.bookapp.example/web/invite?code=" + inviteCode(a)),
                "invitees", m("user", a.invitedBy, "prizeAmount", INVITEE_PRIZE, "invitedAmount", a.invited, "countDown", 0,
                        "isCompleteInvitation", a.invitedBy == null ? 0 : 1, "isCompleteRecharge", a.invitationGiftPaid ? 1 : 0,
                        "actId", "invite", "rechargeAmount", giftTopUp(), "isNewUser", isNew)));
    }

    /** Binds a friend's code: -2009 the account's own, -2001 no such code, -2002 the account bound one already. */
    static Object invite(Req r) {
        Account a = r.account();
        String code = r.s("invitation_code").trim();
        if (code.equalsIgnoreCase(inviteCode(a))) {
            return err(-2009, "own code");
        }
        Account inviter = null;
        for (Account o : StubServer.state.accounts.values()) {
            if (code.equalsIgnoreCase(inviteCode(o))) {
                inviter = o;
            }
        }
        if (inviter == null) {
            return err(-2001, "no such code");
        }
        if (a.invitedBy != null) {
            return err(-2002, "already bound");
        }
        a.invitedBy = inviter.nick;
        inviter.invited++;
        return ok(m("actId", "invite", "countDown", 0, "invitedAmount", inviter.invited, "isCompleteInvitation", 1,
                "isCompleteRecharge", 0, "linkUrl", "", "picUrl", "", "prizeAmount", INVITEE_PRIZE,
                "invCode", inviteCode(inviter), "rechargeAmount", giftTopUp(), "user", inviter.nick, "taskId", "", "type", 0));
    }

    /** The books offered with a sign-in: the three most read that the account hasn't shelved, each with its first chapter. */
    static Object recBookSheet(Req r) {
        List<Object> books = new ArrayList<>();
        for (Catalogue.Book b : StoreApi.ranked("reads", 0)) {
            if (books.size() < 3 && !r.account().shelf.containsKey(b.id) && !b.chapters.isEmpty()) {
                books.add(m("id", b.id, "bookId", b.id, "bookName", b.name, "displayBookName", b.name, "bookAuthor", b.author,
                        "bookDescription", b.description, "picUrl", StoreApi.cover(r, b), "popularCount", StoreApi.reads(b),
                        "popularCountStr", String.valueOf(StoreApi.reads(b)), "tag", String.join(",", b.tags),
                        "chapterName", b.chapters.get(0).name, "chapterContent", b.chapters.get(0).text));
            }
        }
        return ok(m("book_recommend_get", books, "btnDesc", m("btnDesc", "Read now", "userReadStatus", "0")));
    }
}
