/*
 * Runs the login screen: a main view with two tagged provider buttons and a "more" entry, and a
 * second view for phone-number login with icon shortcuts to other providers. Static entry points
 * look up the current activity and start this one for a result. onCreate binds the main view
 * through setupViews; the "more" click, after an optional reopen-account dialog, binds the second
 * view in bindViews and swaps which view is visible. Provider buttons and icons are told apart by
 * view tags, which bindViews assigns per language. Phone login requests a text or voice code, and
 * the callback built in initLayout toggles the busy state and starts a one-second countdown that
 * blocks resending for limit seconds.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import bq.TechEventTracker;
import bq.EventTracker;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.SystemBarTintManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.databinding.LoginNewLayoutBinding;
import com.torbedor.read.kt.statistic.model.LoginClickEventModel;
import com.torbedor.read.kt.statistic.model.LoginPageShowEventModel;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;

import language.LanguageUtil;

import app.account.LoginType;
import app.account.VerifyCodeCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.account2.RegionViewHelper;
import app.account2.LoginPresenter;

import errors.ErrorMessages;

/**
 * loginState, phoneLoginListener and statsReporter are not declared here, so they come from
 * LoginBaseActivity; sendPhoneCode, loginWithPassword, loginWithThirdPlatform and the provider
 * login calls are inherited too.
 */
public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {
    public static final String TAG = "LoginActivity";
    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState; each one stores the
     * trimmed text of one phone-login view.
     */
    public static final String KEY_PCODE = "pcode";
    public static final String KEY_PHONE_NUM = "phoneNum";
    public static final String KEY_REGION_CODE = "regionCode";
    public static final String KEY_REGION_NAME = "regionName";
    /**
     * mainLoginView and loginMethodsView are shown one at a time; onKeyDown treats a GONE
     * mainLoginView as meaning the methods view is up.
     */
    public View mainLoginView;
    public View loginMethodsView;
    public Button facebookLoginView;
    public View googleLoginView;
    public View reopenAccountView;
    /**
     * Holds the platform string most recently passed to loginWithThirdPlatform; each provider
     * handler sets it right after that call.
     */
    public String loginMethod;
    /**
     * The three icon fields get their image and tag from bindViews according to language, so a
     * field's name need not match the provider its icon launches; onClick dispatches on the tag.
     */
    public ImageView firstLoginIcon;
    public ImageView lineLoginIcon;
    public ImageView googleLoginIcon;
    public RelativeLayout regionLayout;
    public TextView regionNameText;
    public TextView regionCodeText;
    public TextView loginProblemText;
    public TextView voiceLoginText;
    public TextView mSkipTv;
    public View mTvHWLogin;
    public EditText phoneEdit;
    public EditText verifyCodeEdit;
    public Button getVerifyCodeButton;
    public Button loginButton;
    public ZYTitleBar titleBar;
    public SystemBarTintManager systemBarTintManager;
    /**
     * Replaced on every startCountdown, and cancelled on restart, when the deadline is reached,
     * and in onDestroy.
     */
    public Timer countdownTimer;
    /**
     * Measured with SystemClock.uptimeMillis, so changes to the wall clock do not move it.
     */
    public long verifyCodeDeadline; // 验证码截至计时 ms
    /**
     * Set from the moment a code request starts until it fails or the countdown ends; while it is
     * set, updateButtonsState will not re-enable the get-code button.
     */
    public boolean isRequesting = false;
    /**
     * Guards the one-time presenter creation and watcher registration in bindViews, which can run
     * many times.
     */
    private boolean phoneViewsBound;
    public LoginNewLayoutBinding binding;


    /**
     * 调用入口
     */
    public static void startLogin() {
        startLoginWithExtras(null);
    }

    /**
     * 带参数的跳转
     */
    public static void startLoginWithExtras(final Bundle extras) {
        // Defers the launch through APP.post, so startLoginActivity looks up whichever activity is
        // current when the posted task runs, not when this method was called.
        APP.post(() -> startLoginActivity(extras));
    }

    /**
     * 带参数Fragment跳转
     */
    public static void startLoginForResult(@NonNull final Fragment fragment, final Bundle extras) {
        APP.post(() -> launchForResultFromFragment(extras, fragment));
    }

    public static void startLoginActivity(Bundle extras) {
        Activity activity = APP.getCurrActivity();
        // Returns without launching when no activity is current or the current one is already a
        // LoginActivity, so repeated calls do not stack login screens.
        if (activity == null || activity instanceof LoginActivity) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // launchForResultFromFragment uses the same request code, so results from either path
        // arrive under one code.
        safeStartActivityForResult(activity, intent, 28672); // 请求码不要乱改
        Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
    }

    public static void launchForResultFromFragment(Bundle extras, Fragment fragment) {
        // Unlike startLoginActivity, this path does not check whether a LoginActivity is already
        // on top; only a null current activity stops it.
        Activity activity = APP.getCurrActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The result goes to the fragment's onActivityResult, while the transition animation is
        // applied to the fragment's host activity.
        safeStartFragmentActivityForResult(fragment, intent, 28672); // 请求码不要乱改
        Util.overridePendingTransition(fragment.getActivity(), R.anim.options_panel_enter, R.anim.options_panel_out);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated before setupViews runs, because setupViews reads its
        // mainLoginLayout and otherLoginLayout children.
        binding = LoginNewLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        SystemBarUtil.initMainStatusBar(this);

        // FLAG_SECURE keeps this screen, with its phone number and code fields, out of screenshots
        // and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setupViews();

        // Reports one page-show event per creation, with position "login".
        LoginPageShowEventModel model = new LoginPageShowEventModel();
        model.setPosition("login");
        EventTracker.trackEvent(model);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the watcher and inherited stats reporter references and clears the region helper's
        // cache, then stops any running countdown so its ticks stop touching this screen's views.
        phoneTextWatcher = null;
        LoginActivity.this.statsReporter = null;
        RegionViewHelper.clearCache();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 手机号登录页按返回键时回到主登录页
        if (keyCode == KeyEvent.KEYCODE_BACK && mainLoginView.getVisibility() == View.GONE) {
            showMainLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initLayout() {
        // Builds the callback that code requests report to. type is compared against 1 and 0, the
        // same values onClick passes to sendPhoneCode for voice and text requests.
        phoneLoginListener = new VerifyCodeCallback() {
            @Override
            public void onResult(boolean success, int errno, int type, int limit) {
                // Failure handling returns early only for types 1 and 0; a failed result with any
                // other type falls through to startCountdown just as a success does.
                if (!success) {
                    if (type == 1) {
                        // Toasts and button changes go through runOnUiThread, so they run on the
                        // UI thread whichever thread delivers the callback.
                        runOnUiThread(() -> onVoiceCodeFailed());
                        ErrorMessages.getErrorMessage(loginState, errno);
                        Map<String,String> eventMap = new HashMap<>();
                        eventMap.put("c", Account.getInstance().getUserName());
                        eventMap.put("m","phone");
                        eventMap.put("msg", "Failed to send voice verification code");
                        TechEventTracker.trackFailure("login", "login_failure", eventMap);
                        return;
                    } else if (type == 0) {
                        // The message is computed before the UI post so the same string is both
                        // logged and shown; an empty message makes onSmsCodeFailed fall back to
                        // R.string.verify_code_send_error.
                        String errorMsg = ErrorMessages.getErrorMessage(loginState, errno);
                        Map<String,String> eventMap = new HashMap<>();
                        eventMap.put("c", Account.getInstance().getUserName());
                        eventMap.put("m","phone");
                        eventMap.put("msg", errorMsg);
                        TechEventTracker.trackFailure("login", "login_failure", eventMap);
                        runOnUiThread(() -> onSmsCodeFailed(errorMsg));
                        return;
                    }
                }
                // On success, limit is the code's validity in seconds, which startCountdown turns
                // into a deadline; the requesting flag stays set until that countdown ends.
                startCountdown(limit);
            }

            @Override
            public void onRequestStart(int type) {
                // Runs for every request type and only marks the screen busy, which disables both
                // the get-code button and the voice link until a result arrives.
                runOnUiThread(() -> onVoiceCodeSent());
            }

            private void onVoiceCodeSent() {
                setRequesting(true);
            }

            private void onVoiceCodeFailed() {
                APP.showToast(R.string.login_voice_send_fail);
                setRequesting(false);
            }

            private void onSmsCodeFailed(String errorMsg) {
                if (TextUtils.isEmpty(errorMsg)) {
                    APP.showToast(R.string.verify_code_send_error);
                } else {
                    APP.showToast(errorMsg);
                }
                setRequesting(false);
            }
        };
    }

    @Override
    public LoginPresenter getLoginState() {
        return loginState;
    }

    public void onClickSkip(View view) {
        finish();
    }

    @Override
    public void finish() {
        // Dismisses the stats reporter's popup after the base finish and replaces the close
        // animation with a slide-out; finishNoAnim below does the same cleanup without the
        // animation.
        super.finish();
        if (statsReporter != null) {
            statsReporter.dismissPopup();
        }
        Util.overridePendingTransition(this, 0, R.anim.options_panel_exit);
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
        if (statsReporter != null) {
            statsReporter.dismissPopup();
        }
    }

    @Override
    public void finishWithResult(boolean isLoginSuccess) {
        // After a successful login from a launch whose KEY_START_TAG is "ActivitySign",
        // ActivitySign is opened again with "登录" before the base class finishes this screen.
        if (isLoginSuccess && getIntent() != null && "ActivitySign".equals(getIntent().getStringExtra("KEY_START_TAG"))) {
            getIntent().putExtra("from", "登录");
            ActivitySign.launch(this, "登录");
        }
        super.finishWithResult(isLoginSuccess);
    }

    public void onClickHuawei(View view) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The view fields are assigned only by bindViews, so a value is restored only if the phone
        // views were bound before this call. A missing key falls back to empty text, the
        // R.string.region_tw name, or the literal code "+886".
        if (phoneEdit != null) {
            String phoneNum = savedInstanceState.getString(KEY_PHONE_NUM);
            phoneEdit.setText(phoneNum == null ? "" : phoneNum);
        }

        if (verifyCodeEdit != null) {
            String code = savedInstanceState.getString(KEY_PCODE);
            verifyCodeEdit.setText(code == null ? "" : code);
        }

        if (regionNameText != null) {
            String regionName = savedInstanceState.getString(KEY_REGION_NAME);
            regionNameText.setText(regionName == null ? getString(R.string.region_tw) : regionName);
        }

        if (regionCodeText != null) {
            String regionCode = savedInstanceState.getString(KEY_REGION_CODE);
            regionCodeText.setText(regionCode == null ? "+886" : regionCode);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Saves trimmed text only for the views that bindViews has bound, then hands the bundle to
        // the base class.
        if (phoneEdit != null) {
            outState.putString(KEY_PHONE_NUM, phoneEdit.getText().toString().trim());
        }
        if (verifyCodeEdit != null) {
            outState.putString(KEY_PCODE, verifyCodeEdit.getText().toString().trim());
        }
        if (regionNameText != null) {
            outState.putString(KEY_REGION_NAME, regionNameText.getText().toString().trim());
        }
        if (regionCodeText != null) {
            outState.putString(KEY_REGION_CODE, regionCodeText.getText().toString().trim());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen(TAG);
    }

    @Override
    public void onClick(View v) {
        // Any click for which isFastClick(500L) returns true is dropped before dispatch.
        if (searchui.ViewUtil.isFastClick(500L)) {
            return;
        }

        // These five views all route by tag, so what runs depends on the tag that setupViews or
        // bindViews assigned, not on which field matched.
        if (v == facebookLoginView || v == googleLoginView || v == firstLoginIcon || v == lineLoginIcon || v == googleLoginIcon) {
            // 账号注销审核中时，先提示重新开启账号
            CancelAccountViewModel.Companion cancelAccountViewModel = CancelAccountViewModel.Companion;
            // While CancelAccountViewModel reports a cancel status, login waits for the reopen
            // dialog; its confirm action re-dispatches the same view to handleLoginMethodClick on
            // the UI thread.
            if (cancelAccountViewModel.hasCancelStatus()) {
                cancelAccountViewModel.showSimpleCancelDialog(LoginActivity.this,
                        APP.getString(R.string.reopen_account),
                        APP.getString(R.string.the_account_is_under_review_tip_by_login),
                        APP.getString(R.string.reopen_account_btn_login),
                        null,
                        () -> dispatchLoginMethodClick(v)
                );
            } else {
                // This path logs through EventTracker for Facebook and Google only. The path after
                // the review dialog (handleLoginMethodClick) logs every provider through
                // TechEventTracker.
                Object tag = v.getTag();
                new HashMap<>().put("c", Account.getInstance().getUserName());
                if ("Facebook".equals(tag)) {
                    LoginClickEventModel clickModel = new LoginClickEventModel();
                    clickModel.setM("facebook");
                    EventTracker.trackEvent(clickModel);
                    onFacebookLogin();
                } else if ("Google".equals(tag)) {
                    LoginClickEventModel clickModel = new LoginClickEventModel();
                    clickModel.setM("google");
                    EventTracker.trackEvent(clickModel);
                    onGoogleLogin();
                } else if ("Line".equals(tag)) {
                    onLineLogin(null);
                } else if ("Mail".equals(tag)) {
                    loginWithMail();
                } else if ("Weixin".equals(tag)) {
                    onWeixinLogin();
                }
            }
        } else if (v == reopenAccountView) {
            // The "more" button opens the methods view; with a pending cancel status the dialog
            // must be confirmed first, and then showLoginMethodsAsync performs the same steps.
            CancelAccountViewModel.Companion cancelAccountViewModel = CancelAccountViewModel.Companion;
            if (cancelAccountViewModel.hasCancelStatus()) {
                cancelAccountViewModel.showSimpleCancelDialog(LoginActivity.this,
                        APP.getString(R.string.reopen_account),
                        APP.getString(R.string.the_account_is_under_review_tip_by_login),
                        APP.getString(R.string.reopen_account_btn_login),
                        null,
                        () -> showLoginMethodsAsync()
                );
            } else {
                try {
                    // A failure inside bindViews is swallowed so the methods view still opens; any
                    // fields it did not reach keep their previous values.
                    bindViews();
                } catch (Exception e) {
                    // 视图初始化失败时忽略
                }
                // The back icon now returns to the main view instead of closing the screen;
                // showMainLogin restores the close handler.
                titleBar.getLeftIconView().setOnClickListener(this::onBackToMainClick);
                loginMethodsView.setVisibility(View.VISIBLE);
                mainLoginView.setVisibility(View.GONE);
                statsReporter.showLoginRecoder(this, true);
            }
        } else if (v == getVerifyCodeButton) {
            String phoneNumber = phoneEdit.getText().toString();
            String regionCode = regionCodeText.getText().toString();
            // 验证输入值
            if (TextUtils.isEmpty(phoneNumber)) {
                // An empty number only disables the button; once text is entered,
                // updateButtonsState enables it again.
                getVerifyCodeButton.setEnabled(false);
            } else if (!phoneNumber.matches("^\\d+$")) {
                APP.showToast(R.string.invalid_phone_tip);
            } else {
                // The third argument 0 requests a text-message code, while the voice path passes 1
                // after confirmation. For example, "0912345678" matches ^\d+$ and is sent, whereas
                // "0912-345" only shows invalid_phone_tip.
                sendPhoneCode(regionCode, phoneNumber, 0);
            }
        } else if (v == regionLayout) {
            // The chooser receives the current code and replies under request code 1001, which
            // onActivityResult handles.
            Intent intent = new Intent(this, ChooseRegionActivity.class);
            intent.putExtra("region_code", regionCodeText.getText().toString().trim());
            safeStartBaseActivityForResult(this, intent, 1001);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        } else if (v == loginButton) {
            // The phone method choice is logged before validation, so a click with missing input
            // is still counted.
            Map<String,String> eventMap = new HashMap<>();
            eventMap.put("c", Account.getInstance().getUserName());
            eventMap.put("m","phone");
            TechEventTracker.trackInfo("login","login_methods_choose",eventMap);
            String phoneNumber = phoneEdit.getText().toString();
            String verifyCode = verifyCodeEdit.getText().toString();
            String regionCode = regionCodeText.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                // An empty phone number or code disables the login button until updateButtonsState
                // sees both fields filled; a non-numeric phone number leaves the button enabled
                // and shows a toast.
                loginButton.setEnabled(false);
            } else if (TextUtils.isEmpty(verifyCode)) {
                loginButton.setEnabled(false);
            } else if (!phoneNumber.matches("^\\d+$")) {
                APP.showToast(R.string.invalid_phone_tip);
            } else {
                // The entered code travels in loginWithPassword's password argument, together with
                // LoginType.Phone and the region code.
                loginWithPassword(LoginType.Phone, phoneNumber, verifyCode, regionCode);
            }
        } else if (v == loginProblemText) {
            SimpleMsgDialogUtil.showMsgOkDialog(this, APP.getString(R.string.login_problem), APP.getString(R.string.login_problem_tip));
        } else if (v == voiceLoginText) {
            String phoneNumber = phoneEdit.getText().toString();
            String regionCode = regionCodeText.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                SimpleMsgDialogUtil.showMsgOkDialog(this, APP.getString(R.string.login_phone_voice), APP.getString(R.string.z_account_login_phone_number_hint));
            } else if (!phoneNumber.matches("^\\d+$")) {
                APP.showToast(R.string.invalid_phone_tip);
            } else {
                // The confirm dialog shows the region code and number joined, so "+886" and
                // "912345678" appear as "+886912345678"; the dialog's result reaches
                // onVoiceConfirmResult.
                SimpleMsgDialogUtil.showMsgSelectDialog(this, APP.getString(R.string.login_phone_voice),
                        String.format(APP.getString(R.string.login_voice_send_tip), regionCode + phoneNumber), (dialog, title, which, msg) -> onVoiceConfirmResult(regionCode, phoneNumber, dialog, title, which, msg));
            }
        }
    }

    private void onVoiceConfirmResult(String regionCode, String phoneNumber, View view, CharSequence title, int which, Object msg) {
        // msg carries the dialog's choice as a Boolean: null or false sends nothing, and true
        // requests a voice code with type 1.
        if (msg == null) {
            return;
        }

        if (((Boolean) msg)) {
            sendPhoneCode(regionCode, phoneNumber, 1);
        }
    }

    public void onLineLogin(View view) {
        // Each provider handler calls loginWithThirdPlatform with its platform string, records
        // that string in loginMethod, then starts that provider's inherited login.
        loginWithThirdPlatform("line");
        loginMethod = "line";
        loginWithLine();
    }

    /**
     * 调起邮箱登录界面
     */
    public final void loginWithMail() {
        Intent newIntent = new Intent(this, LoginMailActivity.class);
        safeStartActivity(this, newIntent);
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }

    private void showLoginMethodsAsync() {
        // Deferred through APP.post instead of running inside the dialog's confirm callback.
        APP.post(this::showLoginMethods);
    }

    private void showLoginMethods() {
        try {
            bindViews();
        } catch (Exception e) {
            // 视图初始化失败时忽略
        }
        // Same steps as the "more" branch of onClick, except that the back icon uses onBackClick;
        // both back handlers lead to showMainLogin.
        titleBar.getLeftIconView().setOnClickListener(this::onBackClick);
        loginMethodsView.setVisibility(View.VISIBLE);
        mainLoginView.setVisibility(View.GONE);
        statsReporter.showLoginRecoder(this, true);
    }

    private void dispatchLoginMethodClick(View view) {
        // Runs the provider login through runOnUiThread, so it happens on the UI thread whichever
        // thread invokes the dialog's confirm action.
        runOnUiThread(() -> handleLoginMethodClick(view));
    }

    private void handleLoginMethodClick(View view) {
        // The "m" value sent for each tag is lower-case and is not always the tag itself: "Mail"
        // is sent as "email" and "Weixin" as "wechat". An unknown or null tag does nothing.
        Object tag = view.getTag();

        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("c", Account.getInstance().getUserName());
        if ("Facebook".equals(tag)) {
            eventMap.put("m", "facebook");
            TechEventTracker.trackInfo("login", "login_methods_choose", eventMap);
            onFacebookLogin();
        } else if ("Google".equals(tag)) {
            eventMap.put("m", "google");
            TechEventTracker.trackInfo("login", "login_methods_choose", eventMap);
            onGoogleLogin();
        } else if ("Line".equals(tag)) {
            eventMap.put("m", "line");
            TechEventTracker.trackInfo("login", "login_methods_choose", eventMap);
            onLineLogin(null);
        } else if ("Mail".equals(tag)) {
            eventMap.put("m", "email");
            TechEventTracker.trackInfo("login", "login_methods_choose", eventMap);
            loginWithMail();
        } else if ("Weixin".equals(tag)) {
            eventMap.put("m", "wechat");
            TechEventTracker.trackInfo("login", "login_methods_choose", eventMap);
            onWeixinLogin();
        }
    }

    public final void initRegionView() {
        // Fills both region texts from RegionViewHelper, whose cache onDestroy clears.
        RegionViewHelper.showCurrentRegion(regionNameText, regionCodeText);
    }

    public final void setupViews() {
        // Binds only the main view's controls; the phone fields and provider icons in the methods
        // view stay null until bindViews runs.
        mainLoginView = binding.mainLoginLayout.getRoot();
        loginMethodsView = binding.otherLoginLayout.getRoot();

        facebookLoginView = binding.mainLoginLayout.loginBtnFacebook;
        facebookLoginView.setTag("Facebook");
        googleLoginView = binding.mainLoginLayout.loginBtnGoogle;
        googleLoginView.setTag("Google");
        reopenAccountView = binding.mainLoginLayout.loginBtnMore;

        // Subscribe mode shows a plain title plus a visible subtitle; otherwise the title is
        // parsed as HTML and the subtitle is hidden.
        if (APP.isSubscribeMode()) {
            binding.mainLoginLayout.loginTitleDes.setText(getString(R.string.login_des_for_subscribe));
            binding.mainLoginLayout.loginSubtitleDes.setVisibility(View.VISIBLE);
            binding.mainLoginLayout.loginSubtitleDes.setText(getString(R.string.login_sub_title_des));
        } else {
            binding.mainLoginLayout.loginSubtitleDes.setVisibility(View.GONE);
            binding.mainLoginLayout.loginTitleDes.setText(Html.fromHtml(getString(R.string.login_des)));
        }

        TextView privacyView = (TextView) findViewById(R.id.bottom_text_privacy);
        // Builds text one, a space, a terms link, " , ", a privacy link and " . "; each
        // ClickableSpan covers only the text appended with it.
        SpannableStringBuilder privacySpan = new SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one));
        privacySpan.append(" ").append(getResources().getString(R.string.login_bottom_text_two), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = APP.getString(R.string.service_url);
                // In the debug environment the link's host is swapped before the page opens.
                if (URL.isDebugEnv()) {
                    url = URL.replaceHost(url, "https://www.library.example", "https://www.library2.example");
                }
                Online.openUrl(url, 0, "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // linkColor must be set before super.updateDrawState, which paints the span in
                // ds.linkColor and underlines it.
                ds.linkColor = APP.getResColor(R.color.color_login_privacy);
                super.updateDrawState(ds);
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" , ").
                append(getResources().getString(R.string.login_bottom_text_third), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        String url = APP.getString(R.string.privacy_url);
                        if (URL.isDebugEnv()) {
                            url = URL.replaceHost(url, "https://www.library.example", "https://www.library2.example");
                        }
                        Online.openUrl(url, 0, "");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.linkColor = APP.getResColor(R.color.color_login_privacy);
                        super.updateDrawState(ds);
                    }
                }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" . ");
        privacyView.setText(privacySpan);
        privacyView.setClickable(true);
        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // hides the pressed-link background.
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyView.setHighlightColor(Color.TRANSPARENT);

        facebookLoginView.setOnClickListener(this);
        googleLoginView.setOnClickListener(this);
        reopenAccountView.setOnClickListener(this);
        titleBar = (ZYTitleBar) findViewById(R.id.account_main_header);
        titleBar.setTitleRes(R.string.login_login);

        // The "more" entry is shown when either flag is true and hidden otherwise.
        if (APP.isMoreLoginEnabled() || APP.isMoreLoginAvailable()) {
            reopenAccountView.setVisibility(View.VISIBLE);
        } else {
            reopenAccountView.setVisibility(View.GONE);
        }
        // false marks the main view; showLoginMethods and the "more" branch pass true when the
        // methods view is up.
        statsReporter.showLoginRecoder(this, false);
    }

    public final void onFacebookLogin() {
        loginWithThirdPlatform("facebook");
        loginMethod = "facebook";
        loginWithFacebook();
    }

    public final void onGoogleLogin() {
        // The Google handler records "google_plus", not "google", as its platform string.
        loginWithThirdPlatform("google_plus");
        loginMethod = "google_plus";
        loginWithGoogle();
    }

    public final void onWeixinLogin() {
        loginWithThirdPlatform("weixin");
        loginMethod = "weixin";
        loginWithWeixin();
    }

    public final void showMainLogin() {
        // Restores the main view and makes the back icon close the activity again, undoing the
        // handler set when the methods view opened.
        mainLoginView.setVisibility(View.VISIBLE);
        loginMethodsView.setVisibility(View.GONE);
        statsReporter.showLoginRecoder(this, false);
        titleBar.getLeftIconView().setOnClickListener(this::closeOnClick);
    }

    private void closeOnClick(View view) {
        finish();
    }

    private void onBackClick(View view) {
        showMainLogin();
    }

    private void onBackToMainClick(View view) {
        showMainLogin();
    }

    public final void bindViews() {
        // Runs each time the methods view opens, so the "more" click event is tracked once per
        // opening and every findViewById lookup and listener is set again.
        LoginClickEventModel model = new LoginClickEventModel();
        model.setM("more");
        EventTracker.trackEvent(model);

        firstLoginIcon = (ImageView) findViewById(R.id.login_wx_btn);
        lineLoginIcon = (ImageView) findViewById(R.id.login_line_btn);
        googleLoginIcon = (ImageView) findViewById(R.id.login_google_btn);
        regionLayout = (RelativeLayout) findViewById(R.id.account_login_region);
        regionNameText = (TextView) findViewById(R.id.account_login_region_text);
        regionCodeText = (TextView) findViewById(R.id.account_block_phonenum_region_code);
        loginProblemText = (TextView) findViewById(R.id.account_main_login_problem);
        voiceLoginText = (TextView) findViewById(R.id.account_main_login_voice);
        phoneEdit = (EditText) findViewById(R.id.account_block_phonenum_login_name);
        verifyCodeEdit = (EditText) findViewById(R.id.account_block_verify_code);
        getVerifyCodeButton = (Button) findViewById(R.id.account_block_get_verify_code);
        loginButton = (Button) findViewById(R.id.account_main_login_btn);
        String urlLang = LanguageUtil.getLanguage();
        // Language picks the icon set. "zh-TW" gives Mail first and a hidden Weixin icon; "ko-KR"
        // gives Facebook and Weixin; any other value, including null or empty, gives Weixin, Line
        // (hidden for "en-" codes) and Mail on googleLoginIcon. Only the last case touches
        // googleLoginIcon.
        if (!TextUtils.isEmpty(urlLang) && (urlLang.startsWith("zh-") || urlLang.startsWith("th-"))) {
            firstLoginIcon.setImageResource(R.drawable.login_mail);
            firstLoginIcon.setTag("Mail");
            lineLoginIcon.setImageResource(R.drawable.login_wx);
            lineLoginIcon.setTag("Weixin");
            lineLoginIcon.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(urlLang) && urlLang.startsWith("ko-")) {
            firstLoginIcon.setImageResource(R.drawable.login_fb);
            firstLoginIcon.setTag("Facebook");
            lineLoginIcon.setImageResource(R.drawable.login_wx);
            lineLoginIcon.setTag("Weixin");
        } else {
            firstLoginIcon.setImageResource(R.drawable.login_wx);
            firstLoginIcon.setTag("Weixin");
            if (urlLang != null && urlLang.startsWith("en-")) {
                lineLoginIcon.setVisibility(View.GONE);
            }
            lineLoginIcon.setImageResource(R.drawable.login_line);
            lineLoginIcon.setTag("Line");
            googleLoginIcon.setImageResource(R.drawable.login_mail);
            googleLoginIcon.setVisibility(View.VISIBLE);
            googleLoginIcon.setTag("Mail");
        }

        initRegionView();

        getVerifyCodeButton.setOnClickListener(this);
        firstLoginIcon.setOnClickListener(this);
        googleLoginIcon.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        lineLoginIcon.setOnClickListener(this);
        loginProblemText.setOnClickListener(this);
        voiceLoginText.setOnClickListener(this);

        // Only the first call creates the LoginPresenter and adds phoneTextWatcher to both fields.
        if (!phoneViewsBound) {
            // The flag is set before the work below, so a throw there still leaves it set and a
            // later call will not create a second presenter.
            phoneViewsBound = true;
            loginState = new LoginPresenter();
            verifyCodeEdit.addTextChangedListener(phoneTextWatcher);
            phoneEdit.addTextChangedListener(phoneTextWatcher);
        }
        // The buttons follow the current input, so both start disabled while the phone is empty.
        updateButtonsState();
    }

    /**
     * Shared by both fields, so any edit to either one re-evaluates the buttons through
     * updateButtonsState.
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateButtonsState();
        }
    };

    public final void setRequesting(boolean busy) {
        // Leaves loginButton alone, so a code already received can still be submitted while a
        // request or countdown is running.
        isRequesting = busy;
        getVerifyCodeButton.setEnabled(!busy);
        voiceLoginText.setEnabled(!busy);
    }

    /**
     * 计时过程中,获取验证码不可点击.
     * 计时过程,登录按钮可用.
     */
    public final void updateButtonsState() {
        // For example, phone "912345678" with an empty code and no request running enables
        // get-code and disables login; typing "1234" as the code then enables login. While
        // isRequesting is set, the get-code button is left as it is, not forced off.
        String phoneNumber = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            getVerifyCodeButton.setEnabled(false);
            loginButton.setEnabled(false);
        } else {
            if (!isRequesting) {
                getVerifyCodeButton.setEnabled(true);
            }

            if (!TextUtils.isEmpty(verifyCodeEdit.getText().toString().trim())) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
    }

    /**
     * 开始计时
     *
     * @param limit 验证码时间有效时间 s
     */
    public final void startCountdown(final int limit) {
        // For example, limit 60 sets the deadline 60000 ms ahead. The first tick at delay 0 shows
        // "60s", later ticks show the whole seconds left, and once under 1000 ms remain the label
        // resets and requesting ends.
        verifyCodeDeadline = SystemClock.uptimeMillis() + limit * 1000;
        // Cancelling first prevents a repeated request from leaving two timers writing to the same
        // label.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // The timer runs on its own daemon thread; each tick hops to the UI thread because it
        // edits views.
        countdownTimer = new Timer(true);
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> tick());
            }

            private void tick() {
                long diff = verifyCodeDeadline - SystemClock.uptimeMillis();
                // Less than one second left counts as expired, so the label never shows "0s".
                if (diff < 1000) {
                    getVerifyCodeButton.setText(R.string.get_verify_code);
                    setRequesting(false);
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                } else {
                    getVerifyCodeButton.setText(diff / 1000 + "s");
                }
            }
        }, 0, 1000);

        // 语音按钮禁用
        runOnUiThread(() -> disableVoiceLogin());
    }

    private void disableVoiceLogin() {
        // Keeps voice requests off for the whole countdown; setRequesting(false) at expiry turns
        // the voice link back on.
        voiceLoginText.setEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the code onClick uses for ChooseRegionActivity; a result with an empty region
        // code changes neither text.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                String regionCode = data.getStringExtra("region_code");
                String regionName = data.getStringExtra("region");
                if (!TextUtils.isEmpty(regionCode)) {
                    if (regionCodeText != null) {
                        regionCodeText.setText(regionCode);
                    }
                    if (regionNameText != null) {
                        regionNameText.setText(regionName);
                    }

                }
            }
        }
    }

    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        // Each safeStart helper writes a fixed marker line through Logger, then starts nothing
        // when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void safeStartBaseActivityForResult(FragmentActivityBase fragmentActivityBase, Intent intent, int requestCode) {
        // Launches through the FragmentActivityBase instance, so the result returns to that
        // activity's onActivityResult.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragmentActivityBase.startActivityForResult(intent, requestCode);
    }

    public static void safeStartFragmentActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        // Unlike the activity helpers, this one delivers the result to the fragment itself.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
