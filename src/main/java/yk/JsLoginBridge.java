/*
 * Carries out account and app actions that an embedded web page requests, each method taking the
 * page's JSON object and turning it into a native step. These steps launch the login screen for
 * phone binding, password change or sign-in, send an SMS and report its outcome as app messages,
 * authorize an external account, store login data, clear stored tokens, or launch a separate
 * listening app. All three login-screen launches go through startActivityForResultSafe with the
 * same request code and the same enter and exit animation. External authorization builds an
 * AccountBinder that reports to AuthorizeResultListener and uses the shared static
 * accountChangeListener.
 */
package yk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import app.bridge.SmsSender;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import dj.ActionCallback;

import app.account.AccountAuthorizer;
import app.account.AccountChangeCallback;
import app.account.AccountBinder;
import app.account.BindCallback;
import app.account.LoginFor;
import app.account.PasswordRequest;
import app.account.PasswordResultCallback;

import java.util.HashMap;

import om.ImageAlbumHelper;

import org.json.JSONObject;

import pm.AppUtil;

/**
 * H5页面接口实现
 */
public class JsLoginBridge {

    /**
     * Shared, stateless callback that startAuthorize hands to every AccountBinder through
     * getAccountChangeListener; both hooks return true whatever the user names or mergeStatus are.
     */
    public static AccountChangeCallback accountChangeListener = new AccountChangeCallback() {
        @Override
        public boolean onBeforeAccountChange(String oldUserName, String newUserName, int mergeStatus) {
            return true;
        }

        @Override
        public boolean onAfterAccountChange(String oldUserName, String newUserName) {
            return true;
        }
    };

    /**
     * 检测是否安装听书
     */
    public static void goListening(final Activity activity, final WebView webView, JSONObject jsonObject) {
        //参数：packageName、minVersion、downloadUrl、data
        //1、minVersion 取最小版本号 决定能否启动听书
        //2、downloadUrl 启动失败时加载的url
        //3、data 启动听书带的参数
        try {
            // All four keys are required: getInt and getString throw JSONException when a key is
            // missing, and the catch below turns that into a failure toast.
            int minVersion = jsonObject.getInt("minVersion");
            String packageName = jsonObject.getString("packageName");
            final String downloadUrl = jsonObject.getString("downloadUrl");
            String urlData = jsonObject.getString("data");

            boolean installedWithVersion = AppUtil.isInstalledWithVersion(activity, packageName, minVersion);

            HashMap<String, String> map = new HashMap<>();
            // The event records whether the launch condition held, "1" for true and "0" for false,
            // before either branch runs.
            map.put("tg", installedWithVersion ? "1" : "0");
            BEvent.event("go_listening", map);
            if (installedWithVersion) {
                AppUtil.launchPackageWithParam(activity, packageName, urlData);
            } else {
                // WebView methods must run on the UI thread, so the fallback page load is posted
                // there, while the package launch above is called directly on the current thread.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        webView.loadUrl(downloadUrl);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            APP.showToast("启动听书失败");
        }
    }

    /**
     * 通过短信绑定手机号
     */
    public boolean bindPhone(JSONObject obj) {
        try {
            // Missing keys throw here, before any SMS is sent, so the method returns false with no
            // side effects.
            final String TailNo = obj.getString("TailNo");
            final String Command = obj.getString("Command");
            final String ResultUrl = obj.getString("ResultUrl");

            // The callback hides the progress dialog and, when what is 1, forwards msg as
            // MSG_APP_BIND_PHONE_NUM; any other code shows the bind error toast. ResultUrl travels
            // with the send request.
            SmsSender.sendWithCallback(TailNo, Command, new SmsSender.SendResultCallback() {
                @Override
                public void onResult(int what, Object msg) {
                    APP.hideProgressDialog();
                    if (what == 1) {
                        APP.sendMessage(MSG.MSG_APP_BIND_PHONE_NUM, msg);
                    } else {
                        APP.showToast(R.string.app_bind_phone_num_error);
                    }
                }
            }, ResultUrl);
            // The dialog is shown after the send is started; its action calls SmsSender.reset(). A
            // true return only means the request was dispatched, not that binding succeeded.
            APP.showConfirmDialog(APP.getString(R.string.app_bind_phone_num), new ActionCallback() {

                @Override
                public void onAction(Object object) {
                    SmsSender.reset();
                }
            }, null);
        } catch (Exception e) {
            LOG.E("json", "onBindPhone");
            return false;
        }
        return true;
    }

    /**
     * 用户中心接口处理
     */
    public void handleAccountData(JSONObject json) {
        String info = "";
        // A null json leaves info as "", and the text is passed to parseLoginResponse only when
        // pm.StringUtil.isNullWord returns false for it.
        if (json != null && !json.toString().equals("")) {
            info = json.toString();
        }
        if (!pm.StringUtil.isNullWord(info)) {
            Account.getInstance().parseLoginResponse(info);
        }
    }

    public void shareToPlatform(JSONObject json) {
        try {
            // A missing platform key becomes ""; any exception, including a null json, is
            // swallowed with no feedback.
            String platform = json.optString("platform", "");
            zl.ShareHelper.openShare(APP.getAppContext(), platform);
        } catch (Exception e) {
        }
    }


    /**
     * 启动免密码登陆界面
     * */
    public void startBindPhoneLogin(final Activity activity, final JSONObject json) {
        LauncherByType launcherBy = LauncherByType.JSBindPhone;
        LoginFor launcherFor = LoginFor.BIND_PHONE;

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LauncherBy", launcherBy);
        intent.putExtra("LauncherFor", launcherFor);
        // json must not be null, since toString() is called on it; the whole object is passed as
        // text under "data".
        intent.putExtra("data", json.toString());
        // Same request code as the launches in changePassword and startAuthorize.
        startActivityForResultSafe(activity, intent, 28672);
        Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
    }


    /**
     * Receives the result of an external authorization started in startAuthorize; its three fields
     * come from the same JSON that the page sent.
     */
    public static class AuthorizeResultListener implements BindCallback {
        public String actionType;
        public String url;
        public String navIndex;

        public AuthorizeResultListener(String actionInfo) {
            // If actionInfo is not valid JSON, the exception is caught before any assignment and
            // all three fields stay null; on valid JSON, missing keys become "", "" and "0".
            try {
                JSONObject info = new JSONObject(actionInfo);
                actionType = info.optString("ActionType", "");
                url = info.optString("Url", "");
                navIndex = info.optString("NavIndex", "0");
            } catch (Exception e) {
            }
        }

        @Override
        public void onBundStart() {
        }

        @Override
        public void onBundComplete(boolean success, int msg) {
            // Only success gives feedback: a toast, then a post to the current handler when one
            // exists; a failure shows nothing.
            if (success) {
                APP.showToast(APP.getString(R.string.authorize_sucess));
                Handler handler = APP.getCurrHandler();
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }

        @Override
        public void onBundCancel() {
        }

    }


    /**
     * 修改密码操作
     * */
    public void changePassword(final Activity activity, final JSONObject jsonObject) {
        // Both an account and a token are needed; otherwise the user only sees the please-login
        // toast and no request is sent.
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            PasswordRequest request = new PasswordRequest();
            // onStart shows the progress dialog and onResult always hides it first, so the dialog
            // spans the whole request.
            request.setCallback(new PasswordResultCallback() {
                @Override
                public void onStart() {
                    APP.showProgressDialog(APP.getString(R.string.progressing));
                }

                @Override
                public void onResult(boolean success, Bundle dataBundle) {
                    APP.hideProgressDialog();
                    if (success) {
                        // 修改密码
                        LauncherByType launcherBy = LauncherByType.JSChangePwd;
                        LoginFor launcherFor = LoginFor.CHANGE_PWD;
                        // The phone number is optional and is added as LoginPhoneNum only when the
                        // result bundle holds a non-empty one.
                        String phone = dataBundle.getString("phone");

                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("LauncherBy", launcherBy);
                        intent.putExtra("LauncherFor", launcherFor);
                        intent.putExtra("data", jsonObject.toString());
                        if (!TextUtils.isEmpty(phone)) {
                            intent.putExtra("LoginPhoneNum", phone);
                        }
                        startActivityForResultSafe(activity, intent, 28672);
                        Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
                    } else {
                        // 请求失败
                        String errorMsg = dataBundle.getString("errmsg");
                        if (TextUtils.isEmpty(errorMsg)) {
                            APP.showToast(R.string.tip_net_error);
                        } else {
                            APP.showToast(errorMsg);
                        }
                    }

                }
            });
            request.send();
        } else {
            APP.showToast(R.string.please_login);
        }
    }

    /**
     * 自动注册：发送短信并等待结果
     * */
    public boolean autoRegister(JSONObject data) {
        try {
            // All four keys are required; a missing one makes the method return false before any
            // SMS is sent.
            String TailNo = data.getString("TailNo");
            String Command = data.getString("Command");
            String AndGoCoinCommand = data.getString("RedirectUrl");
            String ResultUrl = data.getString("CheckUrl");

            // 发送短信
            SmsSender.sendWithCallback(TailNo, Command, new SmsSender.SendResultCallback() {

                // Unlike bindPhone, this callback does not touch the progress dialog and reports
                // both outcomes as app messages: the result object on what == 1, an empty error
                // message otherwise.
                @Override
                public void onResult(int what, Object msg) {
                    if (what == 1) {
                        APP.sendMessage(MSG.MSG_APP_PHONE_AUTO_REGISTER, msg);
                    } else {
                        APP.sendEmptyMessage(MSG.MSG_APP_PHONE_AUTO_REGISTER_ERROR);
                    }
                }
            }, ResultUrl + "|" + AndGoCoinCommand);
            APP.showConfirmDialog(APP.getString(R.string.app_auto_register), new ActionCallback() {

                @Override
                public void onAction(Object object) {
                    SmsSender.reset();
                }
            }, null);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 清理登录数据: forgets the sign-ins that the reader gave other apps (AccountService's store).
     */
    public void clearSdkOauth(JSONObject obj) {
        // The in-memory token map is cleared first, then the private preferences file named
        // authPrefName; apply() writes that change to disk asynchronously. obj is not read.
        com.torbedor.iReader.account.AccountService.tokens.clear();
        APP.getAppContext().getSharedPreferences(com.torbedor.iReader.account.AccountService.authPrefName,
                android.content.Context.MODE_PRIVATE).edit().clear().apply();
    }

    public void handleUploadUrl(final Activity fragmentActivity, final JSONObject json) {
        // optString returns "" when uploadUrl is absent, so the helper always receives a non-null
        // string.
        ImageAlbumHelper.setUploadUrl(fragmentActivity, json.optString("uploadUrl"));
    }

    public void startAuthorize(android.app.Activity activity, final JSONObject json) {
        // 启动授权操作
        String accountsType = json.optString("Type", "");
        // Type is matched case-insensitively. The two external types post their work to the
        // application handler and return at once; the remaining type opens the login screen
        // directly on the calling thread, and any other value does nothing.
        if (accountsType.equalsIgnoreCase("weibo")) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AccountBinder request = new AccountBinder();
                    // The listener receives the whole request JSON as text, so ActionType, Url and
                    // NavIndex are read from the same object the page sent.
                    request.setCallback(new AuthorizeResultListener(json.toString()));
                    request.setAccountChangeCallback(getAccountChangeListener());
                    new AccountAuthorizer(request).authorize(APP.getAppContext(), "weibo");
                }
            });
            return;
        }

        if (accountsType.equalsIgnoreCase("qq")) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AccountBinder request = new AccountBinder();
                    request.setCallback(new AuthorizeResultListener(json.toString()));
                    request.setAccountChangeCallback(getAccountChangeListener());
                    new AccountAuthorizer(request).authorize(APP.getAppContext(), "qq");
                }
            });
            return;
        }

        if (accountsType.equalsIgnoreCase("ireader")) {
            LauncherByType launcherBy = LauncherByType.JSAuthor;
            // optBoolean is false when BySwitchUser is absent, so the plain authorization launcher
            // is the default.
            if (json.optBoolean("BySwitchUser")) {
                launcherBy = LauncherByType.JSSwitchUser;
            }
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("data", json.toString());
            intent.putExtra("LauncherBy", launcherBy);
            startActivityForResultSafe(activity, intent, 28672);
            Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
        }
    }

    public static AccountChangeCallback getAccountChangeListener() {
        return accountChangeListener;
    }

    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        // The log line is written before the null check, so it appears even when nothing is
        // started; activity must not be null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

}
