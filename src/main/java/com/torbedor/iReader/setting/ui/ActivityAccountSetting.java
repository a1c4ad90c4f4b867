/*
 * Shows which sign-in methods (phone, email and third-party platforms) are linked to the signed-in
 * account, and lets the user link more. onCreate runs initViews to wire each row, then initData to
 * fetch the bind list; onBindListResponse parses it into phone, email and bindInfoMap, and
 * refreshBindStatus enables only the rows that are not yet linked. Tapping an enabled Facebook,
 * Google or WeChat row calls prepareLogin, which records currentPlatform and starts an
 * AccountAuthorizer reporting through the shared bindCallback, then runs that platform's sign-in.
 * The sign-in hands its token to LoginNotifier under currentPlatform. A successful bind, phone
 * bind, mail bind or LINE login reloads the bind list so the rows redraw.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import bq.TechEventTracker;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_ComponentCheckBox;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityCancelAccount;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;

import language.LanguageUtil;

import app.account.AccountAuthorizer;
import app.account.AccountBinder;
import app.account.BindCallback;
import app.account.BindRequest;
import app.account.LoginCallback;
import app.account.PhoneBindDialog;

import java.util.HashMap;
import java.util.Map;

import app.account2.LoginPresenter;

import jp.elvivan.android.sdk.LineSdkContextManager;
import jp.elvivan.android.sdk.login.LineAuthManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import errors.ErrorMessages;

import pm.StringUtil;

import social.LoginHelper;
import social.LoginNotifier;
import social.LoginToken;
import social.WeixinChecker;

public class ActivityAccountSetting extends FragmentActivityBase implements View.OnClickListener {
    public static final String TAG = "ActivityAccountSetting";
    /**
     * Filled by parseBindList from the response body. An empty value means no phone is linked, so
     * refreshBindStatus leaves the phone row tappable.
     */
    public String phone;
    /**
     * Set the same way as phone, and drives the mail row.
     */
    public String email;
    /**
     * Platform key such as "facebook" or "google_plus", set by prepareLogin. notifyLoginFailure,
     * submitBinding, unbindPlatform, sendThirdPartyLogin and bindCallback's tracking all read it
     * instead of taking the platform as an argument.
     */
    public String currentPlatform;
    /**
     * Created anew on each loginWithFacebook call. onActivityResult forwards every result to it
     * while it is non-null, and onDestroy clears it.
     */
    public CallbackManager callbackManager;
    /**
     * Built by initGoogleClient, either during initData or lazily in loginWithGoogle, and set to
     * null in onDestroy.
     */
    public GoogleSignInClient googleSignInClient;
    public ZYTitleBar titleBar;

    public Line_ComponentCheckBox phoneBindBox;
    public Line_ComponentCheckBox fbBindBox;
    public Line_ComponentCheckBox huaweiBindBox;
    public Line_ComponentCheckBox googleBindBox;
    public Line_ComponentCheckBox weixinBindBox;
    public Line_ComponentCheckBox lineBindBox;
    public Line_ComponentCheckBox mailBindBox;
    /**
     * Created on the first phone-row tap and then reused. It is released after a successful phone
     * bind, and released and set to null in onDestroy.
     */
    public PhoneBindDialog phoneBindDialog;
    public Line_ComponentCheckBox cancelAccountBox;
    /**
     * onActivityResult matches REQUEST_GOOGLE_SIGN_IN, REQUEST_MAIL_BIND and REQUEST_LINE_LOGIN to
     * pick the branch that handles a returning activity.
     */
    public static final int REQUEST_GOOGLE_SIGN_IN = 1002;
    public static final int REQUEST_MAIL_BIND = 1001;
    public static final int REQUEST_LINE_LOGIN = 1003;
    public static final int REQUEST_RESERVED = 1004;
    /**
     * Keyed by the "platform" string from each bind_list item and emptied at the start of every
     * parseBindList. refreshBindStatus reads only "huawei", "facebook", "google_plus", "weixin"
     * and "line", so other keys are stored but never drawn. When two items share a platform, the
     * later one wins.
     */
    public HashMap<String, BindInfo> bindInfoMap = new HashMap<>();

    /**
     * One parsed bind_list entry. updateBindItem shows nick as the row text once that platform is
     * linked.
     */
    public static class BindInfo {
        public String platform;
        public String nick;
    }

    /**
     * Created at the end of initViews. getAuxHelper hands it to ErrorMessages.getErrorMessage when
     * a failure code is turned into text.
     */
    public LoginPresenter loginPresenter;

    /**
     * Response handler for the request that loadBindList issues; the success flag is not read.
     * Code 5 hides the dialog, parses the body as a String and posts refreshBindStatus to the
     * application handler so the row views are updated there. Code 0 only hides the dialog, and
     * any other code changes nothing here.
     */
    private void onBindListResponse(boolean success, int code, Object body) {
        if (code == 5) {
            APP.hideProgressDialog();
            // A null body returns after the dialog is hidden, so the previous map and rows stay as
            // they were.
            if (body == null) {
                return;
            }
            parseBindList((String)body);
            IreaderApplication.getInstance().getHandler().post(() -> refreshBindStatus());
        } else if (code == 0) {
            APP.hideProgressDialog();
        }
    }

    /**
     * Runs on the worker thread that bindThirdPartyAccount starts. It wraps the credentials in a
     * LoginToken, registers it with LoginHelper and then reports success to LoginNotifier through
     * submitBinding. Any exception from either step hides the dialog and shows the
     * authorize-failure toast.
     */
    private void sendThirdPartyLogin(String platform, String openId, String token, String nickname, String avatar) {
        try {
            LoginToken loginInfo = new LoginToken(platform);
            loginInfo.userId = openId;
            loginInfo.token = token;
            loginInfo.nick = nickname;
            loginInfo.avatar = avatar;
            // Registration uses currentPlatform, not the platform argument. The two match on the
            // Google path because prepareLogin("google_plus") ran before the sign-in started.
            LoginHelper.registerLogin(getApplicationContext(), currentPlatform, loginInfo);
            submitBinding(loginInfo);
        } catch (Exception e) {
            e.printStackTrace();
            APP.hideProgressDialog();
            APP.showToast(R.string.authorize_failure);
        }
    }

    /**
     * Completion listener for the sign-out that loginWithGoogle starts. Only a successful sign-out
     * goes on to launch the sign-in screen; a failed one just hides the progress dialog.
     */
    private void onGoogleSignInTask(Task task) {
        if (task.isSuccessful()) {
            safeStartActivityForResult(this, googleSignInClient.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
        } else {
            APP.hideProgressDialog();
        }
    }

    /**
     * The continue action of the reopen dialog in onClick. It goes straight to onViewClicked, so
     * the cancel-status check is not repeated.
     */
    private void dispatchClick(View view) {
        onViewClicked(view);
    }

    /**
     * Shared by every BindRequest that prepareLogin builds. Each callback is posted to the
     * application handler, so dialogs, toasts and the list reload happen there rather than on
     * whatever thread the binder reports from.
     */
    public BindCallback bindCallback = new BindCallback() {
        @Override
        public void onBundStart() {
            IreaderApplication.getInstance().getHandler().post(() -> handleStart());
        }

        @Override
        public void onBundComplete(boolean success, int failCode) {
            IreaderApplication.getInstance().getHandler().post(() -> handleComplete(success, failCode));
        }

        private void handleStart() {
            showProgressDialog(getString(R.string.progressing));
        }

        // On success, shows a toast, reloads the bind list and logs an analytics event plus a
        // tech-info record with "c" set to the user name, "m" set to the method and an empty
        // "msg". For example, currentPlatform "google_plus" gives "m"="google" and the label
        // "add_logindone_G+". A platform outside the four branches gets no "m" and no analytics
        // event.
        private void handleComplete(boolean success, int failCode) {
            hideProgressDialog();
            if (success) {
                APP.showToast(R.string.bind_status_success);
                reloadBindList(ActivityAccountSetting.this);
                Map<String, String> contextData = new HashMap<String, String>();
                contextData.put("c", Account.getInstance().getUserName());
                if ("weixin".equals(getCurrentPlatform(ActivityAccountSetting.this))) {
                    contextData.put("m", "wechat");
                    BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Wechat", null);
                } else if ("facebook".equals(getCurrentPlatform(ActivityAccountSetting.this))) {
                    contextData.put("m", "facebook");
                    BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_FB", null);
                } else if ("google_plus".equals(getCurrentPlatform(ActivityAccountSetting.this))) {
                    contextData.put("m", "google");
                    BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_G+", null);
                } else if ("line".equals(getCurrentPlatform(ActivityAccountSetting.this))) {
                    contextData.put("m", "line");
                    BEvent.gaEvent("ActivityAccountSetting", "add_logindone", "add_logindone_Line", null);
                }
                contextData.put("msg", "");
                TechEventTracker.trackInfo("login", "login_success", contextData);
            } else {
                // The failure text comes from failCode through ErrorMessages and the presenter. It
                // is built once for the toast and again, identically, for the "msg" field of the
                // error record.
                String errorMsg = ErrorMessages.getErrorMessage(getAuxHelper(ActivityAccountSetting.this), failCode);
                APP.showToast(APP.getString(R.string.bind_status_fail) + ", " + errorMsg);
                Map contextData = new HashMap();
                contextData.put("c", Account.getInstance().getUserName());
                String platform = getCurrentPlatform(ActivityAccountSetting.this);
                if ("weixin".equals(platform)) {
                    contextData.put("m", "wechat");
                } else if ("facebook".equals(platform)) {
                    contextData.put("m", "facebook");
                } else if ("google_plus".equals(platform)) {
                    contextData.put("m", "google");
                } else if ("line".equals(platform)) {
                    contextData.put("m", "line");
                }
                contextData.put("msg",
                        APP.getString(R.string.bind_status_fail) + ", " + ErrorMessages.getErrorMessage(getAuxHelper(ActivityAccountSetting.this), failCode));
                TechEventTracker.trackError("login", "login_failure", contextData);
            }
        }

        @Override
        public void onBundCancel() {
            IreaderApplication.getInstance().getHandler().post(() -> handleCancel());
        }

        private void handleCancel() {
            hideProgressDialog();
            APP.showToast(R.string.bind_action_cancel);
        }
    };

    /**
     * Maps a platform key to its label resource; for example "weixin" gives setting_account_wx. An
     * unknown or null key returns an empty string. updateBindItem uses the label as the text of a
     * row that is not yet linked.
     */
    public final String getAccountTypeName(String platform) {
        if ("facebook".equals(platform)) {
            return APP.getString(R.string.setting_account_fb);
        }
        if ("google_plus".equals(platform)) {
            return APP.getString(R.string.setting_account_gp);
        }
        if ("weixin".equals(platform)) {
            return APP.getString(R.string.setting_account_wx);
        }
        if ("line".equals(platform)) {
            return APP.getString(R.string.setting_account_line);
        }
        if ("email".equals(platform)) {
            return APP.getString(R.string.setting_account_mail);
        }
        if ("instagram".equals(platform)) {
            return APP.getString(R.string.setting_account_ins);
        }
        if ("huawei".equals(platform)) {
            return APP.getString(R.string.setting_account_hw);
        }
        return "";
    }

    /**
     * Asynchronous: the request's result arrives in onBindListResponse, which hides the progress
     * dialog shown here on code 5 or 0. Called from initData, after a successful bind or phone
     * bind, after a mail bind returns RESULT_OK, and after a LINE login reports success.
     */
    public final void loadBindList() {
        RequestUtil.onGetData(true, false, "https://api.bookapp.example/user/bind/list",
                (success, code, body) -> onBindListResponse(success, code, body));
        APP.showProgressDialog(getString(R.string.dealing_tip));
    }

    /**
     * In this class it is called only from the Google sign-in result, with platform "google_plus"
     * and empty nickname and avatar.
     */
    public final void bindThirdPartyAccount(String openId, String token, String nickname, String avatar, String platform) {
        // openId and token must both pass StringUtil.isNotNullOrNullWord. Otherwise the dialog is cleared and nothing
        // is sent. The send itself runs through APP.runInThread.
        if (!StringUtil.isNotNullOrNullWord(openId) || !StringUtil.isNotNullOrNullWord(token)) {
            APP.hideProgressDialog();
            APP.showToast(R.string.authorize_failure);
        } else {
            // The LoginToken registration and notification run off the calling thread.
            APP.runInThread(() -> sendThirdPartyLogin(platform, openId, token, nickname, avatar));
        }
    }

    /**
     * Must run where views may be touched, which is why onBindListResponse posts it. A row with a
     * stored value shows that value and has its right text disabled, so onViewClicked returns
     * early for it. A row without a value shows its label and stays tappable. For example, an
     * empty email leaves the mail row showing setting_account_mail and enabled.
     */
    public final void refreshBindStatus() {

        if (!TextUtils.isEmpty(phone)) {
            phoneBindBox.setRightTextEnable(false);
            phoneBindBox.setText(phone);
        } else {
            phoneBindBox.setRightTextEnable(true);
            phoneBindBox.setText(APP.getString(R.string.setting_account_phone));
        }

        if (!TextUtils.isEmpty(email)) {
            mailBindBox.setRightTextEnable(false);
            mailBindBox.setText(email);
        } else {
            mailBindBox.setRightTextEnable(true);
            mailBindBox.setText(APP.getString(R.string.setting_account_mail));
        }

        // The huawei row is hidden in initViews but is still kept in step with the map.
        BindInfo huawei = bindInfoMap.get("huawei");
        updateBindItem(huaweiBindBox, huawei, "huawei");
        BindInfo facebook = bindInfoMap.get("facebook");
        updateBindItem(fbBindBox, facebook, "facebook");

        BindInfo google = bindInfoMap.get("google_plus");
        updateBindItem(googleBindBox, google, "google_plus");

        BindInfo wechat = bindInfoMap.get("weixin");
        updateBindItem(weixinBindBox, wechat, "weixin");

        BindInfo line = bindInfoMap.get("line");
        updateBindItem(lineBindBox, line, "line");
    }

    /**
     * Must follow initViews, because the response ends in refreshBindStatus, which uses the row
     * fields. logoutThirdParty runs right after the request is issued, without waiting for it.
     */
    public final void initData() {
        loadBindList();
        logoutThirdParty();
    }

    /**
     * Only initializes the Facebook SDK if needed, builds the Google client and signs out of LINE
     * when its auth manager exists. The Facebook and Google sign-outs happen later, inside
     * loginWithFacebook and loginWithGoogle.
     */
    public final void logoutThirdParty() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        initGoogleClient();
        LineAuthManager lineAuthManager = LineSdkContextManager.getSdkContext().getAuthManager();
        if (lineAuthManager != null) {
            lineAuthManager.logout();
        }
    }

    /**
     * Closing slides the screen out to the right, the reverse of the push-left entry used when
     * opening the mail screen.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    /**
     * Looks up every row and hides those that do not apply. The LINE row is hidden for
     * English-region language tags; the WeChat, mail and LINE rows are hidden when full binding is
     * off; the huawei row is always hidden. Each bind row gets the same title, icon and button
     * setup and starts with its right text disabled. This activity is the click listener for all
     * rows, and loginPresenter is created last.
     */
    public final void initViews() {
        this.titleBar = findViewById(R.id.public_top);
        SettingGroupLinearLayout thirdPartyGroup =
                findViewById(R.id.group_title_other_platform);
        this.phoneBindBox =
                findViewById(R.id.setting_account_phone_bind);
        this.huaweiBindBox = findViewById(R.id.setting_account_huawei_bind);
        this.fbBindBox = findViewById(R.id.setting_account_fb_bind);
        this.googleBindBox = findViewById(R.id.setting_account_gp_bind);
        this.weixinBindBox = findViewById(R.id.setting_account_wx_bind);
        this.lineBindBox = findViewById(R.id.setting_account_line_bind);
        // The prefix test matches tags such as "en-US", but a bare "en" without a region does not
        // match and keeps the row.
        if (LanguageUtil.getLanguageTag().startsWith("en-") ) {
            lineBindBox.setVisibility(View.GONE);
        }
        this.mailBindBox = findViewById(R.id.setting_account_mail_bind);
        if (!APP.isFullBindEnabled()) {
            this.weixinBindBox.setVisibility(View.GONE);
            this.mailBindBox.setVisibility(View.GONE);
            this.lineBindBox.setVisibility(View.GONE);
        }
        // The dip values are converted to pixels once. The 25 dp value serves as both the icon's
        // right padding and the second argument of setRightTextMinWidth, and the 50 dp value is
        // the first argument.
        int iconPadding = Util.dipToPixel(APP.getAppContext(), 25);
        this.titleBar.setTitleRes(R.string.setting_account_setting);
        thirdPartyGroup.setGroupTitle(R.string.setting_account_other_platform_title);
        int defaultHeight = Util.dipToPixel(APP.getAppContext(), 50);
        int horizontalPadding = Util.dipToPixel(APP.getAppContext(), 25);
        phoneBindBox.setRightTextMinWidth(defaultHeight, horizontalPadding);
        phoneBindBox.setTitleRes(R.string.setting_account_phone);
        phoneBindBox.setRightText(R.string.setting_account_status_bind);
        phoneBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        // Rows start disabled, so taps are ignored until refreshBindStatus has data and enables
        // the rows that are not yet linked.
        phoneBindBox.setRightTextEnable(false);
        phoneBindBox.setIcon(R.drawable.bind_type_phone);
        phoneBindBox.setIconPaddingRight(iconPadding);
        // Hidden unconditionally, whatever the bind list holds.
        huaweiBindBox.setVisibility(View.GONE);
        fbBindBox.setRightTextMinWidth(defaultHeight, horizontalPadding);
        fbBindBox.setTitleRes(R.string.setting_account_fb);
        fbBindBox.setRightText(R.string.setting_account_status_bind);
        fbBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        fbBindBox.setRightTextEnable(false);
        fbBindBox.setIcon(R.drawable.bind_type_fb);
        fbBindBox.setIconPaddingRight(iconPadding);
        googleBindBox.setRightTextMinWidth(defaultHeight, horizontalPadding);
        googleBindBox.setTitleRes(R.string.setting_account_gp);
        googleBindBox.setRightText(R.string.setting_account_status_bind);
        googleBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        googleBindBox.setRightTextEnable(false);
        googleBindBox.setIcon(R.drawable.bind_type_gp);
        googleBindBox.setIconPaddingRight(iconPadding);
        weixinBindBox.setRightTextMinWidth(defaultHeight, horizontalPadding);
        weixinBindBox.setTitleRes(R.string.setting_account_wx);
        weixinBindBox.setRightText(R.string.setting_account_status_bind);
        weixinBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        weixinBindBox.setRightTextEnable(false);
        weixinBindBox.setIcon(R.drawable.bind_type_wx);
        weixinBindBox.setIconPaddingRight(iconPadding);
        lineBindBox.setRightTextMinWidth(defaultHeight, horizontalPadding);
        lineBindBox.setTitleRes(R.string.setting_account_line);
        lineBindBox.setRightText(R.string.setting_account_status_bind);
        lineBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        lineBindBox.setRightTextEnable(false);
        lineBindBox.setIcon(R.drawable.bind_type_line);
        lineBindBox.setIconPaddingRight(iconPadding);
        mailBindBox.setRightTextMinWidth(defaultHeight, horizontalPadding);
        mailBindBox.setTitleRes(R.string.setting_account_mail);
        mailBindBox.setRightText(R.string.setting_account_status_bind);
        mailBindBox.setRightTextBackground(R.drawable.bind_account_btn);
        mailBindBox.setRightTextEnable(false);
        mailBindBox.setIcon(R.drawable.bind_type_mail);
        mailBindBox.setIconPaddingRight(iconPadding);
        phoneBindBox.setOnClickListener(this);
        huaweiBindBox.setOnClickListener(this);
        fbBindBox.setOnClickListener(this);
        googleBindBox.setOnClickListener(this);
        weixinBindBox.setOnClickListener(this);
        lineBindBox.setOnClickListener(this);
        mailBindBox.setOnClickListener(this);
        // The cancel-account row is not gated by any enabled state; onViewClicked handles it
        // whatever its right-text state is.
        cancelAccountBox = findViewById(R.id.cancel_account_id);
        cancelAccountBox.setText(APP.getString(R.string.cancel_account));
        cancelAccountBox.setOnClickListener(this);
        loginPresenter = new LoginPresenter();
    }

    /**
     * LoginNotifier is keyed by currentPlatform, not by any argument, so prepareLogin must run before
     * this.
     */
    public final void notifyLoginFailure(String errorMsg) {

        LoginNotifier.notifyFailure(currentPlatform, errorMsg);
    }

    /**
     * Reached from the Google path through sendThirdPartyLogin and from the Facebook callback
     * through submitFacebookToken. Both depend on prepareLogin having set currentPlatform.
     */
    public final void submitBinding(LoginToken loginInfo) {
         LoginNotifier.notifySuccess(currentPlatform, loginInfo);
    }

    /**
     * With no network (net type -1) it only shows a toast, although prepareLogin has already set
     * currentPlatform and started authorization. Otherwise it signs out any earlier session and
     * registers a fresh callback. onActivityResult then relays the result into that callback:
     * success builds a LoginToken, cancel calls unbindPlatform, and an error calls
     * notifyLoginFailure with the SDK message.
     */
    public final void loginWithFacebook() {
        int netType = Device.getNetType(getApplicationContext());
        if (netType == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.logOut();
        loginManager.setDefaultAudience(DefaultAudience.FRIENDS);
        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        callbackManager = CallbackManager.Factory.create();
        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // A null result is ignored without notifying LoginNotifier or changing the UI.
                if (result == null) {
                    return;
                }
                AccessToken accessToken = result.getAccessToken();
                LoginToken loginInfo = new LoginToken("facebook");
                loginInfo.userId = accessToken.getUserId();
                loginInfo.token = accessToken.getToken();
                // getExpires is a Date, so the expiry is stored in milliseconds since the epoch.
                loginInfo.expire = accessToken.getExpires().getTime();
                submitFacebookToken(ActivityAccountSetting.this, loginInfo);
            }

            @Override
            public void onCancel() {
                onFacebookLoginCancelled(ActivityAccountSetting.this);
            }

            @Override
            public void onError(FacebookException error) {
                onFacebookLoginError(ActivityAccountSetting.this, error.getMessage());
            }
        };
        loginManager.registerCallback(callbackManager, callback);
        // A null permission list is passed to the read-permission login.
        loginManager.logInWithReadPermissions(this, null);
    }

    /**
     * Shows the progress dialog, builds the client if onDestroy or nothing else has yet, and signs
     * out first so the sign-in screen is shown again. onGoogleSignInTask then launches it. If
     * signOut throws at once, the sign-in intent is launched directly, and the result returns
     * through onActivityResult under REQUEST_GOOGLE_SIGN_IN.
     */
    public final void loginWithGoogle() {
        APP.showProgressDialog(getString(R.string.dealing_tip));
        if (googleSignInClient == null) {
            initGoogleClient();
        }
        try {
            googleSignInClient.signOut().addOnCompleteListener((task) -> onGoogleSignInTask(task));
        } catch (Exception e) {
            e.printStackTrace();
            safeStartActivityForResult(this, googleSignInClient.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
        }
    }

    public final void loginWithWeixin() {
        // The app id is looked up through LoginNotifier for the "weixin" key and used to create
        // the API handle.
        String appId = LoginNotifier.getAppId(getApplicationContext(), "weixin");
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), appId);
        // Stays false unless both checks pass and sendReq itself returns true, which is what
        // selects the failure path below.
        boolean isLogin = false;
        // WeChat must be both installed and supported. When it is not, or when sendReq returns
        // false, the failure path notifies LoginNotifier with an empty message. The progress dialog
        // is hidden on either path.
        if (WeixinChecker.isInstalled(this, api)
            && WeixinChecker.isSupported(this, api)) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_message,snsapi_userinfo,snsapi_friend";
            // The state field carries the fixed string "BookApp" with the request.
            req.state = "BookApp";
            isLogin = api.sendReq(req);
            APP.hideProgressDialog();
        }

        if (!isLogin) {
            notifyLoginFailure("");
            APP.hideProgressDialog();
            APP.showToast(R.string.weixin_not_install_or_support);
        }
    }

    /**
     * The progress dialog is hidden for every returning activity, whatever the request code. Every
     * result is offered to the Facebook callback manager when one exists, because that SDK uses
     * its own request code; the branches below then handle this class's own codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        APP.hideProgressDialog();
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            // Only a successful result with a non-null account continues. The account's ID token,
            // requested in initGoogleClient, becomes the token that bindThirdPartyAccount checks.
            // A cancelled or failed sign-in stops here with the dialog already hidden.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {
                    bindThirdPartyAccount(account.getId(), account.getIdToken(), "", "", "google_plus");
                }
            }
        } else if (requestCode == REQUEST_MAIL_BIND) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the bind list is reloaded after a 300 ms delay. Any other result
                // code leaves the rows unchanged.
                getHandler().postDelayed(() -> loadBindList(), 300);
            }
        } else if (requestCode == REQUEST_LINE_LOGIN) {
            if (null != data) {
                // A missing extra counts as false, so the list is reloaded only when the bridge
                // explicitly reports success.
                boolean isLoginSuccess = data.getBooleanExtra("isLoginSuccess", false);
                if (isLoginSuccess) {
                    loadBindList();
                }
            }
        }
    }

    /**
     * While the account has a cancel status, any row other than the cancel row first shows the
     * reopen dialog, and its confirm action continues through dispatchClick(v). Otherwise the
     * click goes straight to onViewClicked.
     */
    @Override
    public void onClick(View v) {
        if (CancelAccountViewModel.Companion.hasCancelStatus() && v != cancelAccountBox) {
            CancelAccountViewModel.Companion.showSimpleCancelDialog(this, APP.getString(R.string.reopen_account),
                    APP.getString(R.string.the_account_is_under_review_tip_by_login),
                    APP.getString(R.string.reopen_account_btn_login), null, () -> dispatchClick(v));
        } else onViewClicked(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up rows, and initViews must finish before
        // initData, whose response updates those rows.
        setContentView(R.layout.setting_account);
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping both SDK helpers means a late result cannot reach a Google client or Facebook
        // callback from this destroyed instance.
        googleSignInClient = null;
        callbackManager = null;
        if (phoneBindDialog != null) {
            phoneBindDialog.release();
            phoneBindDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen(TAG);
    }

    /**
     * The map is cleared before parsing, so even a malformed response or a non-zero code leaves it
     * empty. phone and email are overwritten only when code is 0 and a body is present. optString
     * yields an empty string for a missing key, which counts as not linked. For example, a
     * bind_list of [{"platform":"line","nick":"n1"}] stores "line" with nick "n1", so the LINE row
     * shows n1 and is disabled.
     */
    public final void parseBindList(String jsonString) {
        try {
            bindInfoMap.clear();
            JSONObject jsonObject = new JSONObject(jsonString);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                JSONObject body = jsonObject.optJSONObject("body");
                if (body != null) {
                    phone = body.optString("phone");
                    email = body.optString("email");
                    JSONArray bindList = body.optJSONArray("bind_list");
                    if (bindList != null) {
                        for (int i = 0; i < bindList.length(); i++) {
                            // getJSONObject throws for an item that is not an object. The loop
                            // then ends there, keeping the entries already added, and the
                            // exception is only printed.
                            JSONObject item = bindList.getJSONObject(i);
                            String platform = item.optString("platform");
                            String nick = item.optString("nick");
                            BindInfo info = new BindInfo();
                            info.platform = platform;
                            info.nick = nick;
                            bindInfoMap.put(platform, info);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * currentPlatform is set before authorization starts, because every later LoginNotifier
     * notification and the bind tracking read it. Each attempt builds a new request that shares
     * bindCallback.
     */
    public final void prepareLogin(String platform) {
        currentPlatform = platform;
        AccountBinder request = new BindRequest();
        request.setCallback(bindCallback);
        new AccountAuthorizer(request).authorize(getApplicationContext(), platform);
    }

    /**
     * Each bind row returns at once when its right text is disabled, meaning the platform is
     * already linked or the list has not loaded. Facebook, Google and WeChat set currentPlatform
     * and start authorization through prepareLogin before running their own sign-in. Phone uses a
     * dialog, LINE and mail open other screens, and the cancel row opens the cancel flow.
     */
    public final void onViewClicked(View v) {

        if (v == phoneBindBox) {
            if (!phoneBindBox.isRightTextEnabled()) return;
            if (phoneBindDialog == null) {
                phoneBindDialog = PhoneBindDialog.create(1);
            }
            phoneBindDialog.showWithCallback(this, new LoginCallback() {
                @Override
                public void onLoginResult(boolean success, int errorCode, String pcodeSid, boolean changePhone, boolean needBackUp) {
                    APP.hideProgressDialog();
                    if (success) {
                        // On success, the dialog's resources are released, the toast is shown, the
                        // bind list is reloaded and the success is logged with "m"="phone".
                        getPhoneBindManager(ActivityAccountSetting.this).release();
                        APP.showToast(R.string.bind_status_success);
                        reloadBindList(ActivityAccountSetting.this);
                        BEvent.gaEvent("ActivityAccountSetting", "add_logindone",
                                "add_logindone_Phone", null);

                        Map<String, String> bindSuccessContext = new HashMap<>();
                        bindSuccessContext.put("c", Account.getInstance().getUserName());
                        bindSuccessContext.put("m", "phone");
                        bindSuccessContext.put("msg", "");
                        TechEventTracker.trackInfo(
                                "login", "login_success",
                                bindSuccessContext);
                    } else {
                        String errorString = ErrorMessages.getErrorMessage(getAuxHelper(ActivityAccountSetting.this), errorCode);
                        String toastMsg;
                        if (!TextUtils.isEmpty(errorString)) {
                            // The toast is the failure text followed by the error text when one
                            // exists, and the failure text alone otherwise. The same string is
                            // sent as "msg".
                            toastMsg = APP.getString(R.string.bind_status_fail) + ", " + errorString;
                        } else {
                            toastMsg = APP.getString(R.string.bind_status_fail);
                        }
                        Map<String, String> failureContext = new HashMap<>();
                        failureContext.put("c", Account.getInstance().getUserName());
                        failureContext.put("m", "phone");
                        failureContext.put("msg", toastMsg);
                        TechEventTracker.trackError("login", "login_failure", failureContext);
                        APP.showToast(toastMsg);
                    }
                }

                @Override
                public void onLoginStart() {
                    showProgressDialog(getString(R.string.progressing));
                }
            });
            BEvent.gaEvent("ActivityAccountSetting", "add_login", "add_login_Phone", null);
        } else if (v == fbBindBox) {
            if (!fbBindBox.isRightTextEnabled()) return;
            prepareLogin("facebook");
            loginWithFacebook();
            BEvent.gaEvent("ActivityAccountSetting", "add_login", "add_login_FB", null);
        } else if (v == googleBindBox) {
            if (!googleBindBox.isRightTextEnabled()) return;
            prepareLogin("google_plus");
            loginWithGoogle();
            BEvent.gaEvent("ActivityAccountSetting", "add_login", "add_login_G+", null);
        } else if (v == weixinBindBox) {
            if (!weixinBindBox.isRightTextEnabled()) return;
            prepareLogin("weixin");
            loginWithWeixin();
            BEvent.gaEvent("ActivityAccountSetting", "add_login", "add_login_Wechat", null);
        } else if (v == lineBindBox) {
            if (!lineBindBox.isRightTextEnabled()) return;
            // No prepareLogin call here, so currentPlatform keeps whatever value the last platform
            // tap set. The bridge opens with no transition, and its result returns under
            // REQUEST_LINE_LOGIN.
            safeStartActivityForResult(this, new Intent(this, ActivityLineLoginBridge.class), REQUEST_LINE_LOGIN);
            Util.overridePendingTransition(this, 0, 0);
        } else if (v == mailBindBox) {
            if (!mailBindBox.isRightTextEnabled()) return;
            Intent intent = new Intent(this, LoginMailActivity.class);
            // launchType 2 is passed to the mail screen, and a RESULT_OK return triggers the
            // delayed reload in onActivityResult.
            intent.putExtra("launchType", 2);
            safeStartActivityForResult(this, intent, REQUEST_MAIL_BIND);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        } else if (v == cancelAccountBox) {
            CancelAccountViewModel.Companion dialogHelper = CancelAccountViewModel.Companion;
            // Without a cancel status this opens the account-cancel screen. With one, it shows the
            // reopen dialog with no follow-up action, unlike onClick's version for other rows.
            if (!dialogHelper.hasCancelStatus()) {
                ActivityCancelAccount.Companion.start(this);
            } else {
                dialogHelper.showSimpleCancelDialog(this, APP.getString(R.string.reopen_account),
                        APP.getString(R.string.the_account_is_under_review),
                        APP.getString(R.string.reopen_account_btn),null,null);
            }
        }
    }

    /**
     * A non-null entry shows its nick and disables the row. A null entry shows the label from
     * getAccountTypeName and enables the row; for example, no "facebook" entry leaves the Facebook
     * row showing setting_account_fb and tappable.
     */
    public final void updateBindItem(Line_ComponentCheckBox thirdPlatformView, BindInfo info, String platformKey) {
        if (info != null) {
            thirdPlatformView.setRightTextEnable(false);
            thirdPlatformView.setText(info.nick);
        } else {
            thirdPlatformView.setRightTextEnable(true);
            thirdPlatformView.setText(getAccountTypeName(platformKey));
        }
    }

    /**
     * Default sign-in plus an ID token requested for the client id held in resources.
     * onActivityResult passes that token on as the bind token, so a build without requestIdToken
     * would hand a null token to bindThirdPartyAccount.
     */
    public final void initGoogleClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(APP.getString(R.string.google_sign_in_id)).build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * Reports a cancelled login to LoginNotifier under currentPlatform. In this class it is
     * reached only when the Facebook login is cancelled.
     */
    public final void unbindPlatform() {
        LoginNotifier.notifyCancel(currentPlatform);
    }

    /**
     * These static helpers let the anonymous callbacks reach this activity's fields and methods
     * through an explicit instance.
     */
    public static String getCurrentPlatform(ActivityAccountSetting activity) {
        return activity.currentPlatform;
    }

    public static PhoneBindDialog getPhoneBindManager(ActivityAccountSetting activity) {
        return activity.phoneBindDialog;
    }

    public static void submitFacebookToken(ActivityAccountSetting activity, LoginToken loginInfo) {
        activity.submitBinding(loginInfo);
    }

    public static LoginPresenter getAuxHelper(ActivityAccountSetting activity) {
        return activity.loginPresenter;
    }

    public static void reloadBindList(ActivityAccountSetting activity) {
        activity.loadBindList();
    }

    // Logs the call and skips a null intent before starting the activity.
    public static void safeStartActivityForResult(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Routes a cancelled Facebook login to unbindPlatform.
     */
    public static void onFacebookLoginCancelled(ActivityAccountSetting activity) {
        activity.unbindPlatform();
    }

    /**
     * Routes a Facebook error message to notifyLoginFailure, which reports it under
     * currentPlatform.
     */
    public static void onFacebookLoginError(ActivityAccountSetting activity, String errorMessage) {
        activity.notifyLoginFailure(errorMessage);
    }

    public final void noOp() {}
}
