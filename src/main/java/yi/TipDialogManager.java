/*
 * Stores a server-sent popup config as JSON in SPHelper and later shows it as either an update
 * dialog or a daily promotion dialog. saveDialogJson writes the config under "dialog_tip_json",
 * and update configs also put their gift data under "dialog_update_json". showSavedDialog reads
 * the config back and picks the dialog by popType, and the click handlers open links, claim a
 * coupon or start an update. The static currentDialog holds the one dialog being shown, and a new
 * dialog dismisses the previous one. Most paths clear "dialog_tip_json" once the dialog is shown
 * or acted on, so a config usually appears once.
 */
package yi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import pm.DateUtil;
import hk.DismissCallback;
import hk.ImageLoader;

import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import im.TipDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import app.backup.UrlHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import pm.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipDialogManager {
    /**
     * Read only by checkAndShow, where false lets the saved dialog be shown.
     */
    public static boolean isReading = false;

    public static AtomicBoolean readFlag = new AtomicBoolean(false);

    public static BaseDialog currentDialog = null; // 当前显示的弹窗

    public static DismissCallback dismissCallback = null; // 关闭弹窗时的回调

    /**
     * 检查并显示保存的弹窗
     */
    public static void checkAndShow() {
        // Shows the saved dialog when not reading, or when a dialog exists but is hidden. With
        // isReading true and no dialog created yet, nothing is shown.
        if ((currentDialog != null && !currentDialog.isShowing()) || !isReading) {
            showSavedDialog();
        }
    }

    /**
     * 显示每日弹窗
     */
    public static void showDailyDialog(JSONObject jsonObject) {
        // Only one dialog is kept; a visible earlier one is dismissed before it is replaced.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        String startTime = jsonObject.optString("startTime");
        String endTime   = jsonObject.optString("endTime");
        // A config outside its start and end times is deleted from storage so it is not read
        // again.
        if (!DateUtil.isInPeriod(startTime, endTime)) {
            SPHelper.getInstance().setString("dialog_tip_json", "");
            return;
        }
        currentDialog = new TipDialog(APP.getCurrActivity());

        currentDialog.setContentView(R.layout.dialog_daily_layout);
        // The width is the display width minus 90 dp as converted by Util.dipToPixel. For example,
        // if that gives 270 pixels on a 1080-pixel display, the dialog is 810 pixels wide, with
        // its height following the content.
        int width = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 90.0F);
        currentDialog.setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvContent = (TextView) currentDialog.findViewById(com.wh.stat.R.id.content);
        String picAdds = jsonObject.optString("picAdds");
        ImageView ivPic = (ImageView) currentDialog.findViewById(com.facebook.R.id.image);

        TextView actionButton = (TextView) currentDialog.findViewById(R.id.btn_content);
        View closeIcon = currentDialog.findViewById(R.id.close);
        String content = jsonObject.optString("content");
        String actionText = jsonObject.optString("btContent");
        ImageLoader.displayImage(ivPic, picAdds, R.drawable.bg_default_white);

        final String nativeUrl = jsonObject.optString("nativeUrl");
        tvContent.setText(content);
        actionButton.setText(actionText);
        // Color.parseColor throws on a missing or malformed color string; the error is swallowed
        // so the button keeps its layout color.
        try {
            actionButton.setBackgroundColor(Color.parseColor(jsonObject.optString("btColor")));
        } catch (Throwable e) {

        }
        try {
            actionButton.setTextColor(Color.parseColor(jsonObject.optString("btTxtColor")));
        } catch (Throwable e) {

        }
        // Both handlers capture nativeUrl, which decides whether closing asks for confirmation and
        // what the action button does.
        closeIcon.setOnClickListener(v -> onCloseClick(nativeUrl, v));
        actionButton.setOnClickListener(v -> handleDialogClick(nativeUrl, jsonObject, v));
        currentDialog.show();

        // Set after show so that back presses and outside touches cannot close the dialog; it
        // closes through its buttons or the dismiss methods of this class.
        currentDialog.setCancelable(false);
        currentDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 显示更新弹窗
     */
    public static void showUpdateDialog(JSONObject jsonObject) {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        String startTime = jsonObject.optString("startTime");
        String endTime   = jsonObject.optString("endTime");
        if (!DateUtil.isInPeriod(startTime, endTime)) {
            SPHelper.getInstance().setString("dialog_tip_json", "");
            return;
        }
        currentDialog = new TipDialog(APP.getCurrActivity());

        currentDialog.setContentView(R.layout.dialog_update_layout);
        int width = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 90.0F);
        currentDialog.setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleTV = (TextView) currentDialog.findViewById(R.id.update_title);
        TextView subTitleTV = (TextView) currentDialog.findViewById(R.id.update_sub_title);
        ImageView ivPic = (ImageView) currentDialog.findViewById(R.id.update_image);
        TextView contentTV = (TextView) currentDialog.findViewById(R.id.update_content);
        TextView confirmBtn = (TextView) currentDialog.findViewById(R.id.confirm);
        View closeIcon = currentDialog.findViewById(R.id.close);
        final String title = jsonObject.optString("title", "");
        final String subTitle = jsonObject.optString("subTitle", "");
        String content = jsonObject.optString("content");
        String url = jsonObject.optString("nativeUrl");
        // 保存URL用于下载apk使用。
        SPHelper.getInstance().setString("SoftUpdateDownloadURL", url);
        // 如果有提供图片，加载图片
        String picAdds = jsonObject.optString("picAdds");
        ImageLoader.displayImage(ivPic, picAdds, R.drawable.dialog_tip_default_iv);

        String confirmStr = jsonObject.optString("btContent");
        titleTV.setText(title);
        subTitleTV.setText(subTitle);
        contentTV.setText(content);
        confirmBtn.setText(confirmStr);
        try {
            confirmBtn.setBackgroundColor(Color.parseColor(jsonObject.optString("btColor")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            confirmBtn.setTextColor(Color.parseColor(jsonObject.optString("btTxtColor")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String finalUrl = url;
        // The close icon dismisses directly; unlike the daily dialog, it asks for no confirmation.
        closeIcon.setOnClickListener(v -> dismissDialog(v));
        confirmBtn.setOnClickListener(v -> onUpdateConfirm(finalUrl, v));
        currentDialog.show();

        // Unlike the daily dialog, only outside touches are blocked here; cancelability is left at
        // the dialog's default.
        currentDialog.setCanceledOnTouchOutside(false);
        // The config is cleared as soon as the dialog is shown, so it appears once whichever
        // button the user presses.
        SPHelper.getInstance().setString("dialog_tip_json", "");
    }

    /**
     * An empty nativeUrl only dismisses. A coupon link needs a login token: without one, the login
     * screen opens and the dialog stays up. With one, the first gift is claimed and the method
     * returns, leaving the dismissal to claimGift's response. Any other link is passed to
     * UrlHandler, the saved config is cleared, a click event is logged and the dialog is
     * dismissed.
     */
    public static void handleDialogClick(final String nativeUrl, final JSONObject jsonObject, View v) {
        if (!TextUtils.isEmpty(nativeUrl)) {
            if (nativeUrl.startsWith("native://mycoupon")) {
                // 如果打开优惠券页面，则判断有没有登录
                if (!Account.getInstance().hasToken()) {
                    startAppActivity(new Intent(APP.getCurrActivity(), LoginActivity.class));
                    APP.showToast(R.string.please_login);
                    return;
                }
                // 已登录，领取列表中的第一个优惠券
                try {
                    JSONObject order_info = jsonObject.optJSONObject("giftInfo");
                    if (order_info == null) {
                        // giftInfo may arrive as a nested object or as a string holding JSON; the
                        // string form is parsed here, and a parse failure is caught below so
                        // nothing is claimed.
                        order_info = new JSONObject(jsonObject.optString("giftInfo"));
                    }

                    JSONArray albumList = order_info.optJSONArray("gift_list");
                    // Only the first gift of the list is claimed. An empty list claims nothing,
                    // and a missing list throws, is caught, and claims nothing.
                    if (albumList.length() > 0) {
                        JSONObject giftInfo = albumList.getJSONObject(0);
                        String gift_type = giftInfo.optString("gift_type");
                        String gift_amt = giftInfo.optString("gift_amount");
                        String gift_key = giftInfo.optString("gift_key");
                        claimGift(gift_type, gift_amt, gift_key);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else {
                UrlHandler.handle(nativeUrl, "");

                SPHelper.getInstance().setString("dialog_tip_json", "");
                BEvent.umEvent("dialog_active_click",
                        statistics.EventParams.of("operation", "active_daily", "link_id", nativeUrl));
            }
        }
        // Reached for an empty URL or a non-coupon link, since the coupon branch returned above.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    // 领取优惠券
    public static void claimGift(String giftType, String amount, String giftKey) {
        // The progress dialog is shown before the request is queued and is hidden first in both
        // callbacks.
        Call<Result<ResultStatus>> rs = new ak.CouponApi().receiveGift(giftType, amount, giftKey);
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        rs.enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> response) {
                APP.hideProgressDialog();
                // A null response, a null body or a body that is not ok counts as failure. The
                // saved config is then kept, so the dialog can be shown again later.
                if (response == null || response.body() == null || !response.body().isOk()) {
                    APP.showToast(R.string.dialog_get_coupon_failure);
                } else {
                    ResultStatus body = response.body().body;
                    // Only a successful status dismisses with the success toast and opens the
                    // coupon screen; any other ok response dismisses with a failure toast.
                    if (body != null && body.successful) {
                        if (getCurrentDialog() != null && getCurrentDialog().isShowing()) {
                            getCurrentDialog().dismiss();
                        }
                        APP.showToast(R.string.dialog_get_coupon_success);
                        startAppActivity(new Intent(APP.getCurrActivity(), ActivityCoupon.class));
                    } else {
                        APP.showToast(R.string.dialog_get_coupon_failure);
                        if (getCurrentDialog() != null && getCurrentDialog().isShowing()) {
                            getCurrentDialog().dismiss();
                        }
                    }
                    // Cleared for every ok response, whether or not the claim succeeded.
                    SPHelper.getInstance().setString("dialog_tip_json", "");
                }
            }

            @Override
            public void onFailure(Call<Result<ResultStatus>> call, Throwable t) {
                APP.hideProgressDialog();
                // A cancelled call gets no toast, and in either case the saved config is left
                // unchanged.
                if (!call.isCanceled()) {
                    APP.showToast(R.string.dialog_get_coupon_failure);
                }
            }
        });
    }


    /**
     * 保存弹窗数据
     */
    public static void saveDialogJson(String json) {
        // Returns early when StringUtil.isNullWord reports true for the input, leaving the stored
        // config unchanged.
        if (StringUtil.isNullWord(json)) {
            return;
        }
        // For popType 1, the nested giftInfo is split off. If its target_version is below the
        // current version code, both stored configs are cleared; for example, 120 against 125
        // clears and 130 keeps. Otherwise the outer giftType and giftAmount are copied into
        // giftInfo, which is saved as "dialog_update_json", and the outer config without giftInfo
        // goes to "dialog_tip_json". A popType 1 config with empty giftInfo writes nothing. Other
        // types are saved whole. A missing popType or bad JSON is caught and nothing is written.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // 如果是升级弹窗
            if (jsonObject.getInt("popType") == 1) {
                String gifts = jsonObject.optString("giftInfo");
                if (!TextUtils.isEmpty(gifts)) {
                    JSONObject giftJSON = new JSONObject(gifts);
                    int targetVersion = giftJSON.getInt("target_version");
                    if (targetVersion < Integer.valueOf(Device.VERSION_CODE)) {
                        // 如果保存的目标版本小于当前版本，则清除相关陈旧数据
                        clearUpdateDialogState();
                        SPHelper.getInstance().setString("dialog_tip_json", "");
                        return;
                    }
                    // 添加相关数据以备应用
                    giftJSON.put("giftType", jsonObject.opt("giftType"));
                    giftJSON.put("giftAmount", jsonObject.opt("giftAmount"));
                    SPHelper.getInstance().setString("dialog_update_json", giftJSON.toString());
                    jsonObject.remove("giftInfo");

                    // 更新dialog_tip_json
                    SPHelper.getInstance().setString("dialog_tip_json", jsonObject.toString());
                }
            } else {
                // 保存当前收到的 json 配置
                SPHelper.getInstance().setString("dialog_tip_json", jsonObject.toString());
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除升级弹窗相关数据
     */
    public static void clearUpdateDialogState() {
        // Resets the update flag and the stored update data; "dialog_tip_json" is left to the
        // caller.
        SPHelper.getInstance().setBoolean("dialog_tip_is_update", false);
        SPHelper.getInstance().setString("dialog_update_json", "");
    }

    public static void onCouponCloseChoice(int which, Object result, Object data, int position) {
        // The dialog is dismissed only when result is Boolean true. The saved config was already
        // cleared by onCloseClick.
        if (result instanceof Boolean) {
            if ((Boolean) result) {
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
            }
        }
    }

    public static void dismissDialog(View v) {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * An empty URL calls pm.AppUtil.openStore; otherwise SoftUpdate handles the click, with the
     * URL already saved by showUpdateDialog. The dialog is dismissed either way.
     */
    public static void onUpdateConfirm(String url, View v) {
        if (TextUtils.isEmpty(url)) {
            pm.AppUtil.openStore();
        } else {
            update.SoftUpdate.handleDownloadClick(APP.getAppContext());
        }

        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * 关闭按钮事件，如果是优惠券需要弹窗提示用户
     */
    public static void onCloseClick(String url, View v) {
        // 如果是优惠券，则需要提醒用户确认退出
        SPHelper.getInstance().setString("dialog_tip_json", "");
        // The config was cleared before this choice, so a coupon dialog the user keeps open will
        // not be shown again from storage. For a coupon link the dialog stays up, and
        // onCouponCloseChoice dismisses it only on a true result.
        if (!TextUtils.isEmpty(url) && url.startsWith("native://mycoupon")) {
            APP.showChoiceDialog(APP.getString(R.string.tts_dlg_restmind_title), APP
                            .getString(R.string.dialog_coupon_close_tip), R.array.dialog_get_coupon_close,
                    (which, result, data, position) -> onCouponCloseChoice(which, result, data, position), null);
        } else {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        }
    }

    /**
     * Reads three 2-bit fields of "UserGetGiftStatus" (bits 0–1, 2–3 and 4–5) and returns true if
     * any one equals 1. For example, 0x04 makes the middle field 1, so the result is true, while
     * 0x03 makes the low field 3 and the others 0, so the result is false. A missing key reads as
     * 0 and gives false.
     */
    public static boolean hasGiftStatusSet() {
        int flag = SPHelper.getInstance().getInt("UserGetGiftStatus", 0);
        return (flag & 0x03) == 1 || ((flag & 0x0c) >> 2) == 1 || ((flag & 0x30) >> 4) == 1;
    }

    /**
     * The callback runs first, even when no dialog is showing. It is not cleared afterwards, so it
     * fires again on every call.
     */
    public static void dismissWithCallback() {
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * Calls checkAndShow only when no dialog is visible; checkAndShow then applies its own
     * isReading check.
     */
    public static void showIfIdle() {
        if (currentDialog == null || !currentDialog.isShowing()) {
            checkAndShow();
        }
    }

    public static BaseDialog getCurrentDialog() {
        return currentDialog;
    }

    /**
     * 显示之前保存的弹窗.
     */
    public static void showSavedDialog() {
        // An empty stored config means nothing is pending. popType 1 selects the update dialog and
        // any other value the daily dialog. Bad JSON or a missing popType is caught and nothing is
        // shown.
        try {
            String dialog_json = SPHelper.getInstance().getString("dialog_tip_json", "");
            if (TextUtils.isEmpty(dialog_json)) return;
            JSONObject jsonObject = new JSONObject(dialog_json);
            // 如果是升级弹窗
            if (jsonObject.getInt("popType") == 1) {
                showUpdateDialog(jsonObject);
            } else {
                // 显示每日
                showDailyDialog(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null intent is ignored after the log line; otherwise APP.startActivity starts it.
     */
    public static void startAppActivity(Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }
}
