/*
 * Routes app analytics to two sinks. The firebase* helpers build a String map of event fields.
 * firebaseEvent(event, map, value) then adds the user name as uid and the language as lang, copies
 * everything plus a long value into a Bundle, and logs it through logFBAEvent. The event overloads
 * and eventClose instead queue StatRecords in the StatRecorder singleton, and eventClose also
 * flushes. umOnPageStart and umOnPageEnd share one static field holding the page most recently
 * started.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;
import java.util.Map;

import language.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import pm.StringUtil;

import statistics.StatRecord;
import statistics.StatRecorder;

/**
 * Static entry point for analytics. The firebase* methods send to FirebaseAnalytics, while event
 * and eventClose queue records in StatRecorder.
 */
public class BEvent {
    public static final String BOOKLIST_CLICK = "booklist_click";
    public static final String BOOKSHELF_BOOK_CLICK = "bookshelf_book_click";
    public static final String BOOKSHELF_CLICK = "bookshelf_click";
    public static final String BOOK_DETAIL_CLICK = "book_detail_click";
    public static final String BOOK_READ_CLICK = "book_read_click";
    public static final String BULK_ORDER_CLICK = "bulk_order_click";
    public static final String CATEGORY_CLICK = "category_click";
    public static final String CHANNEL_CLICK = "channel_click";
    public static final String CHECKIN_CLICK = "checkin_click";
    public static final String COMIC_CLICK = "comic_click";
    public static final String COMIC_READ_CLICK = "comic_read_click";
    public static final String COMMENT_CLICK = "comment_click";
    public static final String DEEP_LINK = "deeplink";
    public static final String DISCOVER_CLICK = "discover_click";
    public static final String FICTION_CLICK = "fiction_click";
    public static final String GIFT_CLICK = "gift_click";
    public static final String LAST_PAGE_CLICK = "last_page_click";
    public static final String MINE_CLICK = "mine_click";
    public static final String MYACCOUNT_CLICK = "myaccount_click";
    public static final String OPERATING_CLICK = "operating_click";
    public static final String ORDER_CLICK = "order_click";
    public static final String POP_UP_CLICK = "pop_up_click";
    public static final String RECHARGE_CLICK = "recharge_click";
    public static final String SHARE_CLICK = "share_click";
    public static final String TAB_CLICK = "tab_click";
    public static final String TOPIC_CLICK = "topic_click";
    public static final String USER_PROPERTY_AD = "user_ad";
    public static final String USER_PROPERTY_CHARGE = "user_charge";
    public static final String USER_PROPERTY_ORIGIN = "user_origin";
    public static final String USER_PROPERTY_READ = "user_read";
    public static final String USER_PROPERTY_TYPE = "user_type";
    public static final String USER_PROPERTY_UNINSTALL = "user_uninstall";
    public static final String USER_PROPERTY_VOUCHERS = "user_vouchers";
    public static final String WELFARE_CLICK = "welfare_click";
    private static final String IR_EVENT = "ir_event";
    private static final String IR_PAY_ERROR = "ir_pay_error";
    private static final Object mLock = new Object[0];
    private static String mOnPageStartPage;

    /**
     * Logs the bundle under the given event name; when the application returns no
     * FirebaseAnalytics instance the event is dropped without any error.
     */
    private static void logFBAEvent(Bundle bundle, String event) {
        FirebaseAnalytics firebaseAnalytics = IreaderApplication.getInstance().getFirebaseAnalytics();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
    }

    @Deprecated
    private static void logFBAEvent(Bundle bundle) {
        // The legacy bundles from gaEvent, gaSendScreen and onUserSignIn all share the single
        // event name ir_event and are told apart only by their content_type entry.
        logFBAEvent(bundle, IR_EVENT);
    }

    @Deprecated
    public static void event(String code, int value) {
        // The int is stored as its decimal string, so 42 is queued with value "42".
        StatRecord record = new StatRecord(code, String.valueOf(value));
        StatRecorder.getInstance().addRecord(record);
    }

    @Deprecated
    public static void event(String code) {
        // The record carries an empty string value, not null.
        StatRecord record = new StatRecord(code, "");
        StatRecorder.getInstance().addRecord(record);
    }

    @Deprecated
    public static void event(String code, String value) {
        StatRecord record = new StatRecord(code, value);
        StatRecorder.getInstance().addRecord(record);
    }

    @Deprecated
    public static void event(String code, Map<String, String> map) {
        // A null or empty map queues nothing, unlike the other event overloads, which always queue
        // a record.
        if (map == null || map.isEmpty()) {
            return;
        }
        try {
            // The entries become one JSON object whose string form is the record value; for
            // example, {a=1} is queued as {"a":"1"}, with keys in the map's iteration order.
            JSONObject object = new JSONObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
            event(code, object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void firebaseEvent(String event, String type) {
        // This chain fills missing fields with empty strings and ends in the five-argument
        // overload, where fail is also "".
        firebaseEvent(event, type, "");
    }

    public static void firebaseEvent(String event, String type, String id) {
        firebaseEvent(event, type, id, "");
    }

    public static void firebaseEvent(String event, String type, String id, String name, Map<String, String> otherMap) {
        // type, id and name are put first, so an extra entry with one of those keys overwrites the
        // base value; extra keys rejected by isNotNullOrNullWord are skipped.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        map.put("name", name);
        if (otherMap != null && !otherMap.isEmpty()) {
            for (Map.Entry<String, String> entry : otherMap.entrySet()) {
                if (StringUtil.isNotNullOrNullWord(entry.getKey())) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        firebaseEvent(event, map);
    }

    public static void firebaseEvent(String event, String type, String id, String name, String fail) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // Welfare events report the id under activity_id, while every other event uses id.
        if ("welfare_click".equals(event)) {
            map.put("activity_id", id);
        } else {
            map.put("id", id);
        }
        // The name key depends on the event. For example, ("recharge_click", "t", "5", "card", "")
        // gives {type:t, id:5, rechargetype:card, fail:""}, and "share_click" falls through to put
        // both share_type and name.
        switch (event) {
            case "welfare_click":
                map.put("activity_name", name);
                break;
            case "recharge_click":
                map.put("rechargetype", name);
                break;
            case "share_click":
                map.put("share_type", name);
                // share events also carry the plain name
            default:
                map.put("name", name);
                break;
        }
        // fail is always present, even when it is empty.
        map.put("fail", fail);
        firebaseEvent(event, map);
    }

    public static void firebaseEvent(String event, @NonNull Map<String, String> map) {
        // Events sent without an explicit value count as 1.
        firebaseEvent(event, map, 1L);
    }

    /**
     * Writes uid and lang into the caller's own map, replacing any entries the caller had under
     * those keys. If the map rejects put, the exception is swallowed and nothing is logged.
     */
    public static void firebaseEvent(String event, @NonNull Map<String, String> map, long value) {
        try {
            Bundle bundle = new Bundle();
            map.put("uid", Account.getInstance().getUserName());
            map.put("lang", LanguageUtil.getLanguage());
            // value is put before the string entries, so a map key named "value" replaces this
            // long with a string in the Bundle.
            bundle.putLong("value", value);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Keys that fail isNotNullOrNullWord are left out of the bundle.
                if (StringUtil.isNotNullOrNullWord(entry.getKey())) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            logFBAEvent(bundle, event);
        } catch (Exception ignored) {
        }
    }

    /**
     * Book events carry the title under bookname rather than name, and still pick up uid, lang and
     * value 1.
     */
    public static void firebaseEventBook(String event, String type, String id, String bookName) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        map.put("bookname", bookName);
        firebaseEvent(event, map);
    }

    public static void firebaseEvent(String event, String type, String id, String name) {
        firebaseEvent(event, type, id, name, "");
    }

    public static void firebaseScreenEvent(final String screenName) {
        // The bundle is built only after a 500 ms delay, so screen_class names whichever activity
        // is current when the delay ends, not the one current at the call.
        APP.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", screenName);
                bundle.putString("screen_class", APP.getCurrentActivity().getClass().getSimpleName());
                BEvent.logFBAEvent(bundle, "screen_view");
            }
        }, 500L);
    }

    public static void firebaseDeeplink(String type, String id, String url) {
        // Deeplink events are sent only when APP.isDebugMode is set, and the url travels in the
        // name field.
        if (APP.isDebugMode) {
            firebaseEvent("deeplink", type, id, url);
        }
    }

    /**
     * Sets a Firebase user property directly, bypassing the bundle path; it is skipped when no
     * FirebaseAnalytics instance exists.
     */
    public static void firebaseUserProperty(String name, String value) {
        FirebaseAnalytics firebaseAnalytics = IreaderApplication.getInstance().getFirebaseAnalytics();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty(name, value);
        }
    }

    @Deprecated
    public static void gaEvent(String category, String action, String label, Long value) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", Account.getInstance().getUserName());
            bundle.putString("item_category", category);
            bundle.putString("item_name", action);
            bundle.putString("content", label);
            // value is optional; a null Long leaves the key out of the bundle.
            if (value != null) {
                bundle.putLong("value", value.longValue());
            }
            bundle.putString("content_type", "common_log");
            logFBAEvent(bundle);
        } catch (Exception ignored) {
        }
    }

    @Deprecated
    public static void gaSendScreen(String screenLabel) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", Account.getInstance().getUserName());
            bundle.putString("item_name", screenLabel);
            bundle.putString("content_type", "send_screen");
            logFBAEvent(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void onUserSignIn(String userId) {
        // Unlike gaEvent and gaSendScreen, this helper has no try/catch around building and
        // logging.
        Bundle bundle = new Bundle();
        bundle.putString("item_id", userId);
        bundle.putString("content_type", "user_sign_in");
        logFBAEvent(bundle);
    }

    @Deprecated
    public static void umOnPagePause(Context context) {
    }

    @Deprecated
    public static void umOnPageResume(Context context) {
    }

    @Deprecated
    public static void umOnPageStart(@NonNull String pageName) {
        // Starting the page that is already recorded changes nothing.
        if (pageName.equals(mOnPageStartPage)) {
            return;
        }
        mOnPageStartPage = pageName;
    }

    @Deprecated
    public static void umOnPageEnd(@NonNull String pageName) {
        // Only the page that was started can clear the field. For example, start A, start B, end A
        // leaves B recorded.
        if (!TextUtils.isEmpty(mOnPageStartPage) && pageName.equals(mOnPageStartPage)) {
            mOnPageStartPage = null;
        }
    }

    @Deprecated
    public static void umEvent(String event, HashMap<String, String> map) {
        // Only writes the event and map to the log; a null map makes map.toString() throw.
        LOG.I("iReaderUMeng", "event:" + event + " map:" + map.toString());
    }

    @Deprecated
    public static void facebookEvent(String event, String contentId, String category, String author, long words,
            Double price) {
    }

    @Deprecated
    public static void facebookEvent(String event, String contentId, String category, String author, long words) {
        facebookEvent(event, contentId, category, author, words, null);
    }

    @Deprecated
    public static void facebookPurchaseEvent(String orderId, String feeId, double dollarAmount, String payWay,
            String purchaseType, boolean isFreeTrial) {
    }

    @Deprecated
    public static void eventClose() {
        // The close record is queued with addAndFlush(record, true) rather than addRecord.
        StatRecord record = new StatRecord("close", "");
        StatRecorder.getInstance().addAndFlush(record, true);
    }

    public static void iEvent(String objectId, String from, String extra) {
        // Stamps the event with the current wall-clock time in milliseconds.
        iEvent(objectId, from, System.currentTimeMillis(), extra);
    }

    public static void iEventClick(String from, String payloadType, String payloadFromType, String payloadFromId) {
        // Click payloads always carry the three keys type, fromType and fromId, even when their
        // values are null.
        Map<String, String> map = new HashMap<>();
        map.put("type", payloadType);
        map.put("fromType", payloadFromType);
        map.put("fromId", payloadFromId);
        iEvent("click", from, map);
    }

    public static void iEventPay(String from, String extra) {
        // Pay events use the fixed objectId payEvent, with the caller's name as from.
        iEvent("payEvent", from, System.currentTimeMillis(), extra);
    }

    public static void iEvent(String objectId, String from, long inTime, String extra) {
        // The extra string is wrapped as {"extra": extra}; if put fails, the empty object is still
        // passed on.
        JSONObject object = new JSONObject();
        try {
            object.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        iEvent(objectId, from, inTime, object);
    }

    public static void iEvent(String objectId, Map<String, String> payload) {
        iEvent(objectId, "", payload);
    }

    public static void iEvent(String objectId, String from, Map<String, String> payload) {
        JSONObject object = new JSONObject();
        if (payload != null) {
            try {
                // A JSONException stops the copy at the failing entry, and the entries copied
                // before it are still sent.
                if (payload.size() > 0) {
                    for (Map.Entry<String, String> entry : payload.entrySet()) {
                        object.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        iEvent(objectId, from, System.currentTimeMillis(), object);
    }

    public static void iEvent(String objectId, String from, JSONObject payload) {
        iEvent(objectId, from, System.currentTimeMillis(), payload);
    }

    public static void iEvent(String objectId, String from, long inTime, JSONObject payload) {
    }

    public static void logPayFailedInfoByFba(String name, String extra) {
        Bundle bundle = new Bundle();
        String userName = Account.getInstance().getUserName();
        bundle.putString("item_id", userName);
        if (StringUtil.isNotNullOrNullWord(name)) {
            // item_name is set only for an acceptable name; for example, name "gp" and user "u1"
            // give "gp_u1".
            bundle.putString("item_name", name + "_" + userName);
        }
        bundle.putString("content_type", "pay_fail");
        logFBAEvent(bundle, IR_PAY_ERROR);
        // The same failure is also passed to iEventPay, with the name as from and the extra text.
        iEventPay(name, extra);
    }

    public static void logPayFailedInfoByFba(String name) {
        logPayFailedInfoByFba(name, "");
    }
}
