/*
 * Abstract base activity for the login screens. onCreate reads the result data and launcher type
 * from the intent and creates the LoginPresenter. It then readies the Facebook, Google and Line
 * SDKs, registers a local exit receiver and calls the subclass's initLayout. Password and phone
 * logins go through LoginRequester with phoneLoginCallback, and platform binding goes through
 * BindRequest with thirdPartyAuthListener; both also get accountChangeListener, whose merge flow
 * sets mergeDone. The Facebook, Google and Line flows build a LoginToken, register it with
 * LoginHelper and report it through LoginNotifier under bookId. finishWithResult ends the screen
 * with RESULT_OK plus resultData, or with RESULT_CANCELED.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bq.TechEventTracker;

import app.account.AccountAuthorizer;
import app.account.AccountChangeCallback;
import app.account.LoginCallback;
import app.account.LoginType;
import app.account.LoginRequester;
import app.account.PhoneCodeSender;
import app.account.BindCallback;
import app.account.BindRequest;
import app.account.VerifyCodeCallback;
import app.account2.LoginPresenter;
import app.account2.ResourceReleaser;
import app.deeplink.AnalyticsHelper;
import app.deeplink.PrefsStore;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;


import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.elvivan.android.sdk.LineSdkContextManager;
import jp.elvivan.android.sdk.login.LineAuthManager;
import jp.elvivan.android.sdk.login.LineLoginFuture;

import errors.ErrorMessages;
import pm.StringUtil;
import social.LoginHelper;
import social.LoginNotifier;
import social.LoginToken;
import social.WeixinChecker;


public abstract class LoginBaseActivity extends FragmentActivityBase {
    /**
     * onActivityResult handles only this request code as a Google sign-in result.
     */
    public static final int REQUEST_CODE_GOOGLE = 1002;

    public ResourceReleaser statsReporter = new ResourceReleaser();

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    public static final String TAG = "LoginActivity";
    public static final int REQUEST_CODE_1001 = 1001;
    public static final int REQUEST_CODE_1003 = 1003;
    /**
     * Local broadcast action; exitReceiver finishes the screen using the broadcast's loginStatus
     * extra.
     */
    public static final String LOGIN_EXIT_ACTION = "com.torbedor.iReader.account.LoginActivity.exit";
    public static final String EXTRA_LAUNCHER_BY = "LauncherBy";
    public static final String EXTRA_LAUNCHER_FOR = "LauncherFor";
    public static final String EXTRA_PHONE_NUM = "LoginPhoneNum";
    /**
     * Read in onCreate and returned under the same "data" key by finishWithResult.
     */
    public static final String EXTRA_DATA = "data";
    /**
     * Stays null when the extra is missing or cannot be cast; launcherTypeName maps null to
     * "Unknow".
     */
    public LauncherByType launcherType;
    /**
     * Null until initGoogleSignIn runs and cleared again in onDestroy; loginWithGoogle creates it
     * on demand.
     */
    public GoogleSignInClient googleSignInClient;

    /**
     * Result callback for loginWithPassword. onLoginResult posts to the application handler, so
     * the progress dialog, finish and toasts run on that handler's thread rather than the
     * callback's.
     */
    public LoginCallback phoneLoginCallback = new LoginCallback(){

        // On success, finishes with RESULT_OK, saves "Phone" as the login kind and tracks
        // login_success. On failure, maps the status code to a message, tracks login_failure and
        // shows a toast, using login_errno_30002 when the message is empty.
        private void handleLoginResult(boolean validFallback, int statusCode) {
            hideProgressDialog();
            if (validFallback) {
                finishWithResult(true);
                ResourceReleaser.saveLogin("Phone");

            HashMap<String, String> phoneLoginSuccessStats = new HashMap<String, String>();
            phoneLoginSuccessStats.put("c", Account.getInstance().getUserName());
            phoneLoginSuccessStats.put("m", "phone");
            phoneLoginSuccessStats.put("msg", "");

            TechEventTracker.trackInfo("login", "login_success", phoneLoginSuccessStats);
        } else {
                // Here loginState is the activity's LoginPresenter field; the int local of the
                // same name in onLoginResult is out of scope.
                String mText = ErrorMessages.getErrorMessage(loginState, statusCode);

            HashMap<String, String> phoneLoginFailStats = new HashMap<String, String>();
            phoneLoginFailStats.put("c", Account.getInstance().getUserName());
            phoneLoginFailStats.put("m", "phone");
            phoneLoginFailStats.put("msg", mText);

            TechEventTracker.trackFailure("login", "login_failure", phoneLoginFailStats);

            if (TextUtils.isEmpty(mText)) {
                APP.showToast(R.string.login_errno_30002);
            } else {
                APP.showToast(mText);
            }
        }
    }

            @Override
            public void onLoginResult(boolean validFallback, int statusCode, String pSid, boolean newPhoneNum,
                                      boolean isMerged) {
                final boolean isSuccess = validFallback;
                final int loginState = statusCode;
                IreaderApplication.getInstance().getHandler().post(() -> handleLoginResult(isSuccess, loginState));
            }

            @Override
            public void onLoginStart() {
                // Presenter status 1 shows the loading text through the two-argument overload with
                // false; any other status shows the progressing text.
                if (loginState.getStatus() == 1) {
                    showProgressDialog(getString(R.string.loading), false);
                } else {
                    showProgressDialog(getString(R.string.progressing));
                }
            }

        };
        /**
         * Set true whenever a merge flow ends, whether declined, failed or completed;
         * handleAuthComplete reads it to suppress its failure toast.
         */
        public boolean mergeDone;
        public AccountChangeCallback accountChangeListener;
        /**
         * Key passed with every LoginNotifier and LoginHelper call from this activity.
         */
        public String bookId;
        public LoginPresenter loginState;
        public BindRequest thirdPartyLoginRequest;
        public PhoneCodeSender phoneLoginRequest;
        public LoginRequester passwordLoginRequest;
        public VerifyCodeCallback phoneLoginListener;
        public CallbackManager callbackManager;
        public BindCallback thirdPartyAuthListener;
        public String resultData;

    	/**
    	 * Both listeners are built in the constructor, so they exist before onCreate and before
    	 * any login request copies them. accountChangeListener keeps a reference to this activity
    	 * for its dialogs and merge flags.
    	 */
    	public LoginBaseActivity(){
            mergeDone = false;
            accountChangeListener = new LoginAccountChangeListener(this);
            thirdPartyAuthListener = new BindCallback(){

	            private void showAuthorizeFailed() {
	                hideProgressDialog();
	                APP.showToast(R.string.authorize_failure);
	            }

	            private void showAuthorizing() {
	                showProgressDialog(getString(R.string.progressing));
	            }

	            // Success saves the pending login and finishes with RESULT_OK. A failure shows the
	            // toast only if no merge flow has ended, so a declined or finished merge adds no
	            // second message.
	            private void handleAuthComplete(boolean validFallback) {
	                hideProgressDialog();
	                if (validFallback) {
	                    ResourceReleaser.savePendingLogin();
	                    finishWithResult(true);
	                } else {
	                    if (!mergeDone) {
	                        APP.showToast(R.string.authorize_failure);
	                    }
	                }
	            }

	    		@Override
	    		public void onBundComplete(boolean validFallback, int statusCode) {
	                final boolean isSuccess = validFallback;
	                IreaderApplication.getInstance().getHandler().post(() -> handleAuthComplete(isSuccess));
	    		}

	    		@Override
	    		public void onBundCancel() {
	                IreaderApplication.getInstance().getHandler().post(() -> showAuthorizeFailed());
	    		}

	    		@Override
	    		public void onBundStart() {
	                IreaderApplication.getInstance().getHandler().post(() -> showAuthorizing());
	    		}

    		};
    	}

    /**
     * resultData is returned as it is, including null when the launching intent had no "data"
     * extra.
     */
    public void finishWithResult(boolean succeed) {
        if (succeed) {
            Intent result = new Intent();
            result.putExtra("data", resultData);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public void reportLoginFailure(String errorMessage) {
        LoginNotifier.notifyFailure(bookId, errorMessage);
    }

    public void applyLoginToken(LoginToken loginToken) {
        LoginNotifier.notifySuccess(bookId, loginToken);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered after the superclass teardown and then dropped. The SDK
        // handles are nulled so that late callbacks, such as handleGoogleSignInTask, see null and
        // stop.
        super.onDestroy();
        unregisterExitReceiver();
        googleSignInClient = null;
        phoneLoginListener = null;
        callbackManager = null;
    }

    public void registerExitReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(this.exitReceiver,
                new IntentFilter(LOGIN_EXIT_ACTION));
    }

    public void unregisterExitReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.exitReceiver);
        this.exitReceiver = null;
    }

    /**
     * Null, Unknow and any enum value not listed here give "Unknow"; for example,
     * LauncherByType.Cloud gives "Cloud".
     */
    public String launcherTypeName(LauncherByType launcherType) {
        if (launcherType != null && launcherType != LauncherByType.Unknow) {
            if (launcherType == LauncherByType.Person) {
                return "Person";
            } else if (launcherType == LauncherByType.ExitApp) {
                return "ExitApp";
            } else if (launcherType == LauncherByType.Cloud) {
                return "Cloud";
            } else if (launcherType == LauncherByType.QRCode) {
                return "QRCode";
            } else if (launcherType == LauncherByType.JSAuthor) {
                return "JSAuthor";
            } else if (launcherType == LauncherByType.JSSwitchUser) {
                return "JSSwitchUser";
            } else if (launcherType == LauncherByType.OpenAuthor) {
                return "OpenAuthor";
            } else if (launcherType == LauncherByType.AppLock) {
                return "AppLock";
            } else if (launcherType == LauncherByType.OnlineShop) {
                return "OnlineShop";
            } else if (launcherType == LauncherByType.Welcome) {
                return "Welcome";
            } else if (launcherType == LauncherByType.JSChangePwd) {
                return "JSChangePwd";
            } else if (launcherType == LauncherByType.JSBindPhone) {
                return "JSBindPhone";
            } else if (launcherType == LauncherByType.SEARCH) {
                return "SEARCH";
            } else if (launcherType == LauncherByType.AUTOBUY) {
                return "AUTOBUY";
            }
        }
        return "Unknow";
    }

    public abstract void initLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                resultData = bundle.getString(EXTRA_DATA);
                // getSerializable returns null for a missing extra, and a value of another type
                // throws on the cast. That exception is caught, leaving launcherType null.
                try {
                    launcherType = (LauncherByType) bundle.getSerializable(EXTRA_LAUNCHER_BY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        loginState = new LoginPresenter();

        resetThirdPartySdks();
        registerExitReceiver();

        initLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        APP.hideProgressDialog();

        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        Log.d("login_debug", "onActivityResult = " + requestCode);
        if (requestCode == REQUEST_CODE_GOOGLE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null)
                Log.d("login_debug", "onActivityResult result = null");
            // A successful result stores the account email and hands its id and ID token to
            // loginWithThirdParty as type "google_plus", with an empty name and avatar.
            if (result != null && result.isSuccess()) {
                Log.d("login_debug", "onActivityResult result = isSuccess");

                HashMap<String, String> googleLoginSuccessStats = new HashMap<String, String>();
                googleLoginSuccessStats.put("c", Account.getInstance().getUserName());
                googleLoginSuccessStats.put("m", "google");

                TechEventTracker.trackInfo(TechEventTracker.SubType.LOGIN.name(), "login_success", googleLoginSuccessStats);
                AnalyticsHelper.instance.registerSuperPairs("bind_type", "google");

                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {
                    PrefsStore.INSTANCE.putString("USER_GOOGLE_EMAIL", account.getEmail());
                    loginWithThirdParty(account.getId(), account.getIdToken(), "", "", "google_plus");
                }
            } else {
                Log.d("login_debug", "onActivityResult result = " + result);
            }
        } else {
            Log.d("login_debug", "onActivityResult else = " + requestCode);

            HashMap<String, String> googleLoginFailStats = new HashMap<String, String>();
            googleLoginFailStats.put("c", Account.getInstance().getUserName());
            googleLoginFailStats.put("m", "google");

            TechEventTracker.trackFailure(TechEventTracker.SubType.LOGIN.name(), "login_failure", googleLoginFailStats);
        }
    }

    /**
     * Fails fast with a toast when the id or token does not pass StringUtil.isNotNullOrNullWord.
     * Otherwise it registers and reports the token on APP.runAsync. Any exception there is
     * reported through LoginNotifier with its message, followed by the authorize-failure toast.
     */
    public final void loginWithThirdParty(String id, String token, String name, String avatarUrl, final String loginType) {
        if (!StringUtil.isNotNullOrNullWord(id) || !StringUtil.isNotNullOrNullWord(token)) {
            APP.hideProgressDialog();
            APP.showToast(R.string.authorize_failure);
        } else {
            final String str_authorType = loginType;
            final String str_id = id;
            final String str_token = token;
            final String str_name = name;
            final String str_avatarUrl = avatarUrl;
            APP.runAsync(() -> {
                    try {
                        LoginToken loginToken = new LoginToken(str_authorType);
                        loginToken.userId = str_id;
                        loginToken.token = str_token;
                        loginToken.nick = str_name;
                        loginToken.avatar = str_avatarUrl;
                        LoginHelper.registerLogin(getApplicationContext(), bookId, loginToken);
                        applyLoginToken(loginToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                        reportLoginFailure(e.getMessage());
                        APP.hideProgressDialog();
                        APP.showToast(R.string.authorize_failure);
                    }
                });

        }
    }

    public void showParamError() {
        LoginNotifier.notifyFailure(bookId, "Params is Error!");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; initFacebookSdk does nothing once the SDK reports itself
        // initialized.
        initFacebookSdk();
    }

    /**
     * Builds a new requester on each call, replacing the previous one. country_code is added only
     * when regionCode is non-empty, so an empty or null code sends no extra parameters.
     */
    public void loginWithPassword(LoginType loginType, String identifier, String credential, String regionCode) {
        this.passwordLoginRequest = new LoginRequester();
        this.passwordLoginRequest.setCallback(phoneLoginCallback);
        this.passwordLoginRequest.setAccountChangeCallback(accountChangeListener);
        if (TextUtils.isEmpty(regionCode) == false) {
            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("country_code", regionCode);
            this.passwordLoginRequest.setExtraParams(extraParams);
        }
        this.passwordLoginRequest.loginSafely(loginType, identifier, credential);
    }

    /**
     * The BindRequest gets both the bind result listener and the merge-aware account change
     * callback before AccountAuthorizer starts authorizing the named platform.
     */
    public void loginWithThirdPlatform(String platform) {

        LOG.E("login_trace", "platform: " + platform);
        this.thirdPartyLoginRequest = new BindRequest();
        this.thirdPartyLoginRequest.setCallback(this.thirdPartyAuthListener);
        this.thirdPartyLoginRequest.setAccountChangeCallback(this.accountChangeListener);
        new AccountAuthorizer(this.thirdPartyLoginRequest).authorize(getApplicationContext(), platform);
    }

    /** Screens with a code button (LoginActivity) count down its wait here. */
    public void startCountdown(int limit) {
    }

    public void sendPhoneCode(String regionCode, String phoneNumber, int sendType) {
        // The countdown starts at 120 before the code request is sent, whatever its outcome.
        startCountdown(120);
        phoneLoginRequest = new PhoneCodeSender();
        phoneLoginRequest.setCountryCode(regionCode);
        phoneLoginRequest.setCallback(this.phoneLoginListener);
        phoneLoginRequest.sendCode(phoneNumber, sendType, false);
    }

    /**
     * With no network (net type -1), it shows the network toast and reports "Params is Error!"
     * without contacting Facebook.
     */
    public void loginWithFacebook() {
        if (Device.getNetType(getApplicationContext()) == -1) {
            APP.showToast(R.string.tip_net_error);
            showParamError();
            return;
        }
        LoginManager fbLoginManager = LoginManager.getInstance();
        try {
            // Logging out first means each attempt starts a new Facebook login; any exception from
            // logOut is ignored.
            fbLoginManager.logOut();
        } catch (Exception exception) {

        }
        fbLoginManager.setDefaultAudience(DefaultAudience.FRIENDS);
        fbLoginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        // A new CallbackManager on each attempt; onActivityResult forwards results to it.
        this.callbackManager = CallbackManager.Factory.create();
        FacebookCallback<LoginResult> reader = new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // A null result returns without reporting success or failure.
                if (loginResult == null) {
                    return;
                }

                HashMap<String, String> facebookLoginSuccessStats = new HashMap<String, String>();
                facebookLoginSuccessStats.put("c", Account.getInstance().getUserName());
                facebookLoginSuccessStats.put("m", "facebook");
                facebookLoginSuccessStats.put("msg", "");

                TechEventTracker.trackInfo("login", "login_third_success", facebookLoginSuccessStats);
                AnalyticsHelper.instance.registerSuperPairs("bind_type", "facebook");
                AccessToken accessToken = loginResult.getAccessToken();
                LoginToken loginToken = new LoginToken("facebook");
                loginToken.userId = accessToken.getUserId();
                loginToken.token = accessToken.getToken();
                Date expiresObj = accessToken.getExpires();
                // Date.getTime() stores the expiry as milliseconds since the epoch.
                loginToken.expire = expiresObj.getTime();
                LoginHelper.registerLogin(getApplicationContext(), bookId, loginToken);
                applyLoginToken(loginToken);
            }

            @Override
            public void onCancel() {
                reportLoginFailure("user cancel");
            }

            @Override
            public void onError(FacebookException error) {
                HashMap<String, String> facebookLoginFailStats = new HashMap<String, String>();
                facebookLoginFailStats.put("c", Account.getInstance().getUserName());
                facebookLoginFailStats.put("m", "facebook");
                facebookLoginFailStats.put("msg", error.getMessage());

                TechEventTracker.trackFailure("login", "login_third_failure", facebookLoginFailStats);
                reportLoginFailure(error.getMessage());
            }
        };

        fbLoginManager.registerCallback(callbackManager, reader);
        fbLoginManager.logInWithReadPermissions(this, Arrays.asList(new String[]{"email", "public_profile"}));
    }


    /**
     * A missing client, as when Play services were unavailable in onCreate, is created here. The
     * sign-in intent starts from handleGoogleSignInTask only after signOut completes; if signOut
     * throws, the intent is started directly.
     */
    public void loginWithGoogle() {
        APP.showProgressDialog(getString(R.string.dealing_tip));
        if (this.googleSignInClient == null) {
            initGoogleSignIn();
        }
        try {
            Task pendingResult = this.googleSignInClient.signOut();
            pendingResult.addOnCompleteListener(task -> handleGoogleSignInTask(task));
        } catch (Exception e) {
            e.printStackTrace();
            LoginBaseActivity.safedkStartActivityForResult(this, this.googleSignInClient.getSignInIntent(),
                    REQUEST_CODE_GOOGLE);
        }
    }

    /**
     * Logs out of Line first, then logs in, with the result going to handleLineLoginResult; the
     * progress dialog is shown after the request starts.
     */
    public void loginWithLine() {
        LineAuthManager lineAuthManager = LineSdkContextManager.getSdkContext().getAuthManager();
        lineAuthManager.logout();
        LineLoginFuture loginFuture = lineAuthManager.login(this);
        loginFuture.addFutureListener(lineLoginFuture -> handleLineLoginResult(lineLoginFuture));
        showProgressDialog(getString(R.string.loading));
    }

    public void loginWithWeixin() {
        String appId = LoginNotifier.getAppId(getApplicationContext(), "weixin");
        IWXAPI weixinApi = WXAPIFactory.createWXAPI(getApplicationContext(), appId);
        APP.showProgressDialog(getString(R.string.dealing_tip));
        // If Weixin is not installed or not supported, it reports a failure with an empty message,
        // hides the progress dialog and shows the not-installed toast.
        if (!WeixinChecker.isInstalled(this, weixinApi) || !WeixinChecker.isSupported(this, weixinApi)) {
            reportLoginFailure("");
            APP.hideProgressDialog();
            APP.showToast(R.string.weixin_not_install_or_support);
            return;
        }
        SendAuth.Req sendAuthReq = new SendAuth.Req();
        sendAuthReq.scope = "snsapi_message,snsapi_userinfo,snsapi_friend";
        sendAuthReq.state = "ZY_iReader";
        // Only the send result is logged. The authorization answer is not handled in this class,
        // and the progress dialog is hidden right after sending.
        boolean result = weixinApi.sendReq(sendAuthReq);
        LOG.I("weixin", "flag=" + result);
        AnalyticsHelper.instance.registerSuperPairs("bind_type", "wechat");
        APP.hideProgressDialog();
    }

    public LoginPresenter getLoginState() {
        return this.loginState;
    }

    /**
     * Requests an ID token for the configured server client id plus the email; that token is what
     * loginWithThirdParty sends.
     */
    public void initGoogleSignIn() {
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(APP.getString(R.string.google_sign_in_id)).requestEmail().build();
        this.googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
    }

    public void initFacebookSdk() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
    }

    public void resetThirdPartySdks() {
        initFacebookSdk();
        // The Google client is created only when Play services report SUCCESS; otherwise
        // loginWithGoogle creates it later.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (ConnectionResult.SUCCESS == resultCode) {
            initGoogleSignIn();
        }
        LineAuthManager lineAuthManager = LineSdkContextManager.getSdkContext().getAuthManager();
        if (lineAuthManager != null) {
            lineAuthManager.logout();
        }
    }

    /**
     * The progress dialog is hidden first. SUCCESS with a token registers and reports it; SUCCESS
     * without a token shows a toast but reports nothing. CANCELED reports "user cancel" without a
     * toast, and any other progress reports "login error" and posts a toast.
     */
    private void handleLineLoginResult(LineLoginFuture result) {
        APP.hideProgressDialog();
        switch (result.getProgress()) {
            default:
                reportLoginFailure("login error");
                Handler handler = IreaderApplication.getInstance().getHandler();
                handler.post(() -> showAuthorizeFailureMessage());
                break;
            case SUCCESS:
                if (result.getAccessToken() == null) {
                    Handler handler2 = IreaderApplication.getInstance().getHandler();
                    handler2.post(() -> showAuthorizeFailure());
                } else {
                    LoginToken loginToken = new LoginToken("line");
                    loginToken.userId = result.getAccessToken().mid;
                    loginToken.token = result.getAccessToken().accessToken;
                    loginToken.expire = result.getAccessToken().expire;
                    LoginHelper.registerLogin(getApplicationContext(), bookId, loginToken);
                    applyLoginToken(loginToken);
                }
                break;
            case CANCELED:
                reportLoginFailure("user cancel");
                break;
        }
    }

    public static void showAuthorizeFailureMessage() {
        APP.showToast(R.string.authorize_failure);
    }

    public static void showAuthorizeFailure() {
        APP.showToast(R.string.authorize_failure);
    }

    public void clearLocalAccount() {
        LoginNotifier.notifyCancel(bookId);
    }

    /**
     * A failed sign-out, or a client cleared by onDestroy, hides the progress dialog and stops
     * without starting sign-in.
     */
    private void handleGoogleSignInTask(Task task) {
        if (!task.isSuccessful() || this.googleSignInClient == null) {
            APP.hideProgressDialog();
            return;
        }
        LoginBaseActivity.safedkStartActivityForResult(this, this.googleSignInClient.getSignInIntent(),
                REQUEST_CODE_GOOGLE);
    }

    public static void safedkStartActivityForResult(FragmentActivityBase activity,
            Intent intent, int requestCode) {
        // A null intent is logged but not started, and nothing else happens.
        boolean isValidIntent = intent != null;
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (isValidIntent) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public BroadcastReceiver exitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (LOGIN_EXIT_ACTION.equals(intent.getAction())) {
                // A missing loginStatus extra defaults to false, which finishes with
                // RESULT_CANCELED.
                boolean success = intent.getBooleanExtra("loginStatus", false);
                finishWithResult(success);
            }
        }
    };

    /**
     * Static accessors that let the merge classes set and read mergeDone.
     */
    public static void setMergeDone(LoginBaseActivity loginBaseActivity, boolean mergeDone) {
        loginBaseActivity.mergeDone = mergeDone;
    }

    public static boolean isMergeDone(LoginBaseActivity loginBaseActivity) {
        return loginBaseActivity.mergeDone;
    }
}
