/*
 * Opens the recharge flow from a source tag, or sends the user to login first when there is no
 * account or no token. Every public entry point ends in start, filling in an empty sub-source or
 * null extras. start records a login-click tracking event. For a signed-in user it stores the tag
 * and sub-source in AnalyticsHelper and starts ActivityRechargeIntermediate with the tag under
 * "order_from"; otherwise it opens the login screen marked as launched by Cloud.
 */
package hk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate;

import java.util.HashMap;
import java.util.Map;

import bq.TechEventTracker;
import app.deeplink.AnalyticsHelper;

public class RechargeLauncher {
    public static final String BATCH_PURCHASE_POPUP = "batchPurchasePopup";
    public static final String ACCOUNT = "account";
    public static final String DISCOVER_ICON = "discoverIcon";
    public static final String INVITE_CODE_POPUP = "invite_code_popup";
    public static final String INVITE_CODE_TAG = "invite_code";
    public static final String MINE = "mine";
    public static final String OPERATION_ACT = "operationAct";
    public static final String OPERATION_POSITION = "operationPosition";
    public static final String ORDER_PLUGIN = "orderPlugin";
    public static final String ORDER_PLUGIN_LOWER = "orderplugin";
    public static final String ORDER_PLUGIN_POPUP = "orderpluginpopup";
    public static final String PURCHASE_POPUP = "purchasePopup";
    public static final String RECHARGE = "recharge";
    public static final String REWARD = "reward";
    public static final String STAY_WINDOW_BALL = "stay_window_ball";
    public static final String TOP_UP_CARD = "topUpCard";
    public static final String WEB = "web";

    public static void launch(Context context, String fromTag) {
        launchWithSource(context, fromTag, "");
    }

    public static void start(Context context, String fromTag, String subSource, Bundle extra) {
        // A null context falls back to the app context. The activity is started through APP in
        // both cases, so the context matters only for the transition further down.
        if (context == null) {
            context = APP.getAppContext();
        }
        Map<String, String> map = new HashMap<>();
        map.put("c", Account.getInstance().getUserName());
        // This event is sent on every call, before the account check, with the user name under
        // "c".
        TechEventTracker.trackInfo("login", "login_btn_click", map);
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            AnalyticsHelper.setRechargeSource(fromTag);
            AnalyticsHelper.setChannel(subSource);

            Intent intent = new Intent(context, ActivityRechargeIntermediate.class);
            intent.putExtra("order_from", fromTag);
            if (extra != null) {
                // Extras are added after "order_from", so a bundle carrying that key replaces the
                // tag.
                intent.putExtras(extra);
            }

            safedk_APP_startActivity_85b9c0220c5ea9b50a304519ce842f9d(intent);

            // The transition override applies only when the caller passed an Activity.
            if (context instanceof Activity) {
                Util.overridePendingTransition((Activity) context);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("LauncherBy", LauncherByType.Cloud);
            LoginActivity.startLoginWithExtras(bundle);
        }
    }

    /** launch and startWithExtras under the name the top-up card list uses. */
    public static void open(Context context, String fromTag) {
        launch(context, fromTag);
    }

    public static void open(Context context, String fromTag, Bundle extra) {
        startWithExtras(context, fromTag, extra);
    }

    public static void launchWithSource(Context context, String fromTag, String subSource) {
        start(context, fromTag, subSource, null);
    }

    public static void startWithExtras(Context context, String fromTag, Bundle extra) {
        start(context, fromTag, "", extra);
    }

    /**
     * Logs the call, does nothing on a null intent, and otherwise starts the intent through
     * APP.startActivity.
     */
    public static void safedk_APP_startActivity_85b9c0220c5ea9b50a304519ce842f9d(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }
}
