// Stands in for the ad-strategy routes of the app's servers, which can't be had here. Part of
// StubServer: the strategy (which ad positions show which ad types, and the launch-ad timings) comes
// from catalogue.json; each account's ad-free rewards left by position are counted down here as the
// app reports rewarded videos watched. It also serves the launch screen's config and its ads (a
// catalogue book and the first campaign).
package stubserver;

import static stubserver.StubServer.cat;
import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.StubServer.Account;
import stubserver.StubServer.Req;

final class AdApi {
    /** The app reports ad-free rewards by the name it shows for the position. */
    private static final Map<String, String> POSITIONS = Map.of(
            "免广-底通右上角", "read_bottom_top_right", "免广-插页兜底底部", "read_interstitial_bottom");

    private AdApi() {
    }

    static void register() {
        route(r -> ok(strategy(r)), "/store/ad/strategy/get", "/store/ad/report/misTouch");
        route(AdApi::rewarded, "/store/ad/report/rewarded");
        registerOpenScreen();
    }

    /**
     * The launch screen's config (AdOpenScreeConfigBean: shows a day, seconds in the background
     * before a return shows it, seconds it shows) and its ads (AdOpenScreeConfigBeanV2): the current
     * one a book of the catalogue with its cover, the next one the first campaign's page.
     */
    static void registerOpenScreen() {
        route(r -> ok(Map.of("displayCount", 3, "hotStartLimitTime", 60, "displayTime", 3, "openScreenTimeOut", 1,
                "google_adId_android", "")), "/common/open_screen/config");
        route(r -> {
            String end = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 30L * 86_400_000));
            StubServer.Catalogue.Book b = cat.books.get(0);
            String cover = r.base + "/cover/" + b.id + ".png";
            Map<String, Object> book = StubServer.m("adId", "901", "name", b.name, "desc", b.description, "imgUrl", cover,
                    "url", "", "endDate", end, "delClientCache", false, "imgUrlId", 1, "adType", "book",
                    "bookImgUrl", cover, "bookId", String.valueOf(b.id), "bookName", b.name);
            Map<String, Object> campaign = StubServer.m("adId", "902", "name", cat.tasks.get(0).name, "desc", "",
                    "imgUrl", r.base + "/web/images/invite.png", "url", r.base + "/event/page?campaign_id=" + cat.tasks.get(0).id,
                    "endDate", end, "delClientCache", false, "imgUrlId", 2, "adType", "operation", "bookImgUrl", "", "bookId", "", "bookName", "");
            return ok(Map.of("current", book, "next", campaign));
        }, "/activity/ad/openScreenV2");
    }

    /** The strategy for the account, with the ad-free rewards it has left. */
    static JsonObject strategy(Req r) {
        Account a = r.account();
        JsonObject s = cat.ad_strategy.deepCopy();
        for (JsonElement e : s.getAsJsonArray("adShowConfig")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("xminNoADContentLeftCount")) {
                int used = a.adFreeUsed.getOrDefault(item.get("position").getAsString(), 0);
                item.addProperty("xminNoADContentLeftCount", Math.max(0, item.get("xminNoADContentLeftCount").getAsInt() - used));
            }
        }
        return s;
    }

    /** A rewarded video watched for ad-free time: one reward fewer left at that position. */
    static Object rewarded(Req r) {
        String position = POSITIONS.getOrDefault(r.s("position"), r.s("position"));
        for (JsonElement e : strategy(r).getAsJsonArray("adShowConfig")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("position").getAsString().equals(position) && item.has("xminNoADContentLeftCount")) {
                if (item.get("xminNoADContentLeftCount").getAsInt() <= 0) {
                    return err(40002, "no ad-free rewards left");
                }
                r.account().adFreeUsed.merge(position, 1, Integer::sum);
                return ok(strategy(r));
            }
        }
        return err(40001, "no ad-free reward at " + r.s("position"));
    }
}
