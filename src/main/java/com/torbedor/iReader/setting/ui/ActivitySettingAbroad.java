/*
 * Builds and runs the app's settings screen: it looks up the rows in the layout, shows the stored
 * config on the switches, and sends row taps and switch changes to handlers. The handlers open
 * sub-screens, write config through a ConfigChanger and report analytics. onCreate must run
 * initViews before bindSlideTextListeners, because binding dereferences the row fields. onResume
 * detaches the switch listeners, re-syncs the switches from ConfigMgr and then reattaches them.
 * The app-lock flow runs through ensureLoggedIn, a password screen started for a result, and a
 * restart prompt in onActivityResult that can relaunch HomeActivity.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bq.EventTracker;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.applock.ActivitySetPassword;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.lab.ActivityIReaderLab;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickUpdateHomeEventModel;

import app.deeplink.AnalyticsHelper;

import listener.ListenerCheck;

import im.ButtonDialog;

import pm.StringUtil;

public class ActivitySettingAbroad extends ActivityBase {

    /**
     * Request code for the set-password screen; onActivityResult shows the restart prompt only for
     * this code with RESULT_OK.
     */
    public static final int REQUEST_CODE_RESTART = 2;
    /**
     * Closes this screen when the local finish broadcast arrives; it is created in
     * registerFinishReceiver and unregistered and nulled in onDestroy.
     */
    public BroadcastReceiver finishReceiver;
    public Line_SlideText pushItem;
    public Line_SlideText accountItem;
    public Line_SlideText resetPasswordItem;
    public Line_SlideText languageItem;
    public Line_SlideText checkUpdateItem;
    public Line_SlideText aboutItem;
    public Line_SlideText subscribeItem;
    public Line_SlideText labItem;

    public Line_SwitchButton showProgressSwitch;
    public Line_SwitchButton autoNightSwitch;
    public Line_SwitchButton appLockSwitch;
    public Line_SwitchButton nightSwitch;

    /**
     * Shared by every row; onItemClicked tells the rows apart by comparing the clicked view with
     * these fields by reference.
     */
    public ListenerSlideText slideTextListener;
    /**
     * One listener for all four switches; onResume detaches it and attaches it again, and
     * onSwitchChanged picks the switch by reference.
     */
    public ListenerCheck switchCheckListener;
    /**
     * Created at the end of initViews and used by onSwitchChanged to persist the progress and
     * auto-night options.
     */
    public ConfigChanger configChanger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_abroad);
        // Must come before bindSlideTextListeners, which calls methods on the row fields assigned
        // here.
        initViews();
        bindSlideTextListeners();
        registerFinishReceiver();
        AnalyticsHelper.INSTANCE.trackPairs("settings_expose", "is_normal_expose", true);
    }

    /**
     * Any in-process component that sends this action through LocalBroadcastManager closes the
     * screen, and the overridden finish plays its exit animation.
     */
    public final void registerFinishReceiver() {
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torbedor.iReader.setting.finish_activity");
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }

        // Dropping the receiver and listeners lets a late callback find null rather than reach a
        // destroyed activity.
        finishReceiver = null;
        switchCheckListener = null;
        slideTextListener = null;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // When an update-available message arrives while this screen handles messages, the update
        // dialog opens here instead of waiting for a tap on the update row.
        if (msg.what == MSG.MSG_SOFT_UPDATE_HAVE) {
            update.SoftUpdate.showUpdateDialog(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are detached first so that pushing stored values onto the switches does not go
        // through onSwitchChanged, which would write config again and send switch analytics.
        clearCheckListeners();
        // Re-reads every time the screen resumes, so changes made on sub-screens, such as the
        // app-lock or password screens, show on return.
        initSwitchSelectState();
        setCheckListeners();
    }

    public final void clearCheckListeners() {
        showProgressSwitch.setListenerCheck(null);
        autoNightSwitch.setListenerCheck(null);
        appLockSwitch.setListenerCheck(null);
        nightSwitch.setListenerCheck(null);
    }

    public final void initSwitchSelectState() {
        // Each switch mirrors one GeneralConfig flag; app lock reads enableAppLock, which only the
        // app-lock screens change.
        showProgressSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().showReadProgress);
        autoNightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().autoNightMode);
        nightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        appLockSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().enableAppLock);
    }

    public final void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setTitleRes(R.string.setting);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        SettingGroupLinearLayout accountSecurityLayout = (SettingGroupLinearLayout) findViewById(R.id.group_abroad_safe_layout);
        accountSecurityLayout.setGroupTitle(R.string.setting_account_safe);

        accountItem = (Line_SlideText) findViewById(R.id.setting_abroad_account);
        appLockSwitch = (Line_SwitchButton) findViewById(R.id.setting_abroad_app_lock);
        resetPasswordItem = (Line_SlideText) findViewById(R.id.setting_abroad_reset_password);
        subscribeItem = (Line_SlideText) findViewById(R.id.setting_subscribe_entrance);
        labItem = (Line_SlideText) findViewById(R.id.setting_ireader_lab);

        SettingGroupLinearLayout otherLayout = (SettingGroupLinearLayout) findViewById(R.id.group_abroad_other_layout);
        otherLayout.setGroupTitle(R.string.setting_other);
        languageItem = (Line_SlideText) findViewById(R.id.setting_abroad_language);
        pushItem = (Line_SlideText) findViewById(R.id.setting_push_setting);
        checkUpdateItem = (Line_SlideText) findViewById(R.id.setting_abroad_check_update);
        aboutItem = (Line_SlideText) findViewById(R.id.setting_abroad_show_about);

        nightSwitch = (Line_SwitchButton) findViewById(R.id.found_night);
        // nightSwitch is looked up and checked here, then looked up again in initSwitchButtons;
        // onResume sets its state once more.
        nightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);

        initSwitchButtons();

        accountItem.setTitleCompact(APP.getString(R.string.setting_account_setting));
        accountItem.setRightIcon(R.drawable.arrow_next);
        appLockSwitch.setTitle(R.string.setting_open_app_lock);
        appLockSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().enableAppLock);
        resetPasswordItem.setContent(APP.getString(R.string.setting_reset_app_lock), "");
        resetPasswordItem.setRightIcon(R.drawable.arrow_next);
        subscribeItem.setContent(APP.getString(R.string.btn_subscribe_entrance), "");
        subscribeItem.setRightIcon(R.drawable.arrow_next);
        // The subscribe row is hidden when APP reports that its entrance is hidden.
        subscribeItem.setVisibility(APP.isSubscribeEntranceHidden() ? View.GONE : View.VISIBLE);

        languageItem.setContent(APP.getString(R.string.all_language), language.LanguageUtil.getLanguageName(APP.getString(R.string.language_from_system)));
        pushItem.setContent(APP.getString(R.string.setting_notification_setting), "");
        pushItem.setVisibility(View.GONE);
        // The value text shows the new-version tip only while SoftUpdate reports a newer version;
        // otherwise it is empty.
        checkUpdateItem.setContent(APP.getString(R.string.about_update_soft), update.SoftUpdate.hasNewerVersion() ? APP.getString(R.string.new_version_tip) : "");
        checkUpdateItem.getValueTextView().setTextColor(getResources().getColor(R.color.general_share_color__e8554d));
        aboutItem.setContent(APP.getString(R.string.dialog_menu_about), "");
        labItem.setContent(APP.getString(R.string.settings_lab), APP.getString(R.string.settings_lab_tip));

        configChanger = new ConfigChanger();

        // The account row needs both a stored account and a token; with either one missing it
        // stays hidden.
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            accountItem.setVisibility(View.VISIBLE);
        } else {
            accountItem.setVisibility(View.GONE);
        }

        // The lab, language and push rows are set up and get click listeners but are hidden, so
        // their branches in onItemClicked run only if they are made visible.
        labItem.setVisibility(View.GONE);
        languageItem.setVisibility(View.GONE);
    }

    public final void initSwitchButtons() {
        // Gets the control group but sets no title on it, unlike the account-safety and other
        // groups.
        SettingGroupLinearLayout controlLayout = (SettingGroupLinearLayout) findViewById(R.id.group_abroad_control_setting);
        showProgressSwitch = (Line_SwitchButton) findViewById(R.id.setting_show_read_progress);
        showProgressSwitch.setTitle(R.string.setting_show_read_progress);
        autoNightSwitch = (Line_SwitchButton) findViewById(R.id.setting_auto_night_mode);
        autoNightSwitch.setTitle(R.string.auto_night_mode);
        nightSwitch = (Line_SwitchButton) findViewById(R.id.found_night);
        nightSwitch.setTitle(R.string.night_slide_open);
    }

    public final void bindSlideTextListeners() {
        // The lambdas forward to private handlers; the fields keep them so onResume can attach the
        // same check listener again.
        slideTextListener = (v) -> onItemClicked(v);
        switchCheckListener = (v, isChecked) -> onSwitchChanged(v, isChecked);

        pushItem.setListenerSlideText(slideTextListener);
        accountItem.setListenerSlideText(slideTextListener);
        resetPasswordItem.setListenerSlideText(slideTextListener);
        subscribeItem.setListenerSlideText(slideTextListener);
        languageItem.setListenerSlideText(slideTextListener);
        checkUpdateItem.setListenerSlideText(slideTextListener);
        aboutItem.setListenerSlideText(slideTextListener);
        labItem.setListenerSlideText(slideTextListener);
    }

    public final void setCheckListeners() {
        showProgressSwitch.setListenerCheck(switchCheckListener);
        autoNightSwitch.setListenerCheck(switchCheckListener);
        appLockSwitch.setListenerCheck(switchCheckListener);
        nightSwitch.setListenerCheck(switchCheckListener);
    }

    private void onItemClicked(View v) {
        // Rows are matched by reference with the clicked view; a view matching no field falls
        // through and does nothing.
        if (resetPasswordItem == v) {
            reportClick("修改软件密码");
            // Changing the password needs app lock already on; otherwise a toast explains this and
            // nothing opens, and ensureLoggedIn is not even asked.
            if (!ConfigMgr.getInstance().getGeneralConfig().enableAppLock) {
                APP.showToast(R.string.setting_no_open_app_lock);
            } else if (ensureLoggedIn()) {
                Intent i = new Intent(this, ActivityAppLock.class);
                i.putExtra("setting_in", true);
                ActivitySettingAbroad.startActivitySafely(this,i);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            }
        } else if (languageItem == v) {
            reportClick("语言");
            Intent intent = new Intent(this, ActivitySettingLanguage.class);
            ActivitySettingAbroad.startActivitySafely(this,intent);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        } else if (checkUpdateItem == v) {
            EventTracker.trackEvent( new ClickUpdateHomeEventModel());
            reportClick("检查更新");
            // Failures from the update check are only printed, so the user gets no error feedback
            // from this row.
            try {
                update.SoftUpdate.runCustomerUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (aboutItem == v) {
            reportClick("关于我们");
            Intent intent = new Intent(this, ActivityAbout.class);
            ActivitySettingAbroad.startActivitySafely(this,intent);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        } else if (accountItem == v) {
            reportClick("账户");
            Intent intent = new Intent(this, ActivityAccountSetting.class);
            ActivitySettingAbroad.startActivitySafely(this,intent);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        } else if (labItem == v) {
            Intent intent = new Intent(this, ActivityIReaderLab.class);
            ActivitySettingAbroad.startActivitySafely(this,intent);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        } else if (pushItem == v) {
            reportClick("推送");
            Intent intent = new Intent(this, ActivitySettingNotification.class);
            ActivitySettingAbroad.startActivitySafely(this,intent);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
        } else if (subscribeItem == v) {
            reportClick("管理订阅");
            String subscribeProductId = Account.getInstance().getSubscribeProductId();
            String url;

            // With no product id the general subscriptions page opens; with an id such as x, the
            // sku=x and package parameters make the store open that subscription.
            if (StringUtil.isNullWord(subscribeProductId)) {
                url = "https://play.google.com/store/account/subscriptions";
            } else {
                url = "https://play.google.com/store/account/subscriptions?sku=" + subscribeProductId + "&package=" + APP.getPackageName();
            }
            fi.BrowserLauncher.open(this, url);
        }
    }

    private void onSwitchChanged(View v, boolean isChecked) {
        if (v == showProgressSwitch) {
            reportSwitch("显示阅读进度", isChecked);
            configChanger.setShowReadProgress(isChecked);
        } else if (v == autoNightSwitch) {
            reportSwitch("自动开启夜间模式", isChecked);
            // Stores the auto-night option; enabling it also sets the static auto-switch flag
            // before applyNightMode so the theme follows the clock.
            configChanger.setGeneralOptionR(isChecked);
            if (isChecked == true) {
                NightThemeManager.autoSwitchEnabled = true;
                // The toast tells the user whether night mode starts now or later, judged by
                // isNightHour at the moment of the tap.
                if (NightThemeManager.isNightHour()) {
                    APP.showToast(R.string.auto_night_toast);
                } else {
                    APP.showToast(R.string.auto_night_toast_delay);
                }
                NightThemeManager.applyNightMode(this);
            } else {
                // Turning auto mode off falls back to whatever the manual night switch shows, so
                // the theme matches the visible switch.
                configChanger.applyNightMode(nightSwitch.isChecked(), false, true);
            }

        } else if (appLockSwitch == v) {
            reportSwitch("软件锁", isChecked);
            // 先还原开关状态，由软件锁页面决定最终结果
            appLockSwitch.setChecked(!appLockSwitch.isChecked());
            // Without a token, ensureLoggedIn shows a login dialog and returns false, so the
            // toggle is dropped and the user must tap again after logging in.
            if (ensureLoggedIn()) {
                // The branch follows the stored flag, not the switch: a locked app goes to the
                // unlock screen to turn the lock off, and an unlocked one goes to set a password
                // for a result.
                if (ConfigMgr.getInstance().getGeneralConfig().enableAppLock) {
                    Intent intent = new Intent(this, ActivityAppLock.class);
                    intent.putExtra("close_app_lock", true);
                    ActivitySettingAbroad.startActivitySafely(this,intent);
                } else {
                    Intent intent = new Intent(this, ActivitySetPassword.class);
                    intent.putExtra("open_app_lock", true);
                    startActivityForResultSafely(this,intent, REQUEST_CODE_RESTART);
                }
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            }
        } else if (nightSwitch == v) {
            reportSwitch("夜间模式", isChecked);
            // A manual choice turns automatic switching off, so the clock-based mode does not
            // override what the user picked.
            NightThemeManager.autoSwitchEnabled = false;
            new ConfigChanger().applyNightMode(isChecked, false, true);
            NightThemeManager.updateNightMode(this, true, false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Returns true at once when a token exists; otherwise it shows a login dialog and returns
     * false right away, since the dialog's answer comes later through onLoginDialogResult.
     */
    public boolean ensureLoggedIn() {

        if (Account.getInstance().hasToken()) {
            return true;
        }

        String positive = getString(R.string.tanks_tip);
        String message = getString(R.string.app_lock_bind_phone_msg);
        final ButtonDialog dlg = new ButtonDialog(ActivitySettingAbroad.this);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(ActivitySettingAbroad.this).inflate(com.torbedor.read.R.layout.alert_txt_base, null);
        dlg.appendCenterView(viewGroup);
        dlg.setBarText(positive);
        // One Boolean per button; onLoginDialogResult gets the tapped button's value as obj, where
        // true starts login and false only closes the dialog.
        Boolean[] close_clicks = new Boolean[]{false, true};
        int colorBlue = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int colorGrey = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int colorGrey1 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);

        TextView content = (TextView) viewGroup.findViewById(R.id.delete_source_show);
        content.setText(message);
        dlg.setCompoundListener((View v, CharSequence text, int flags, Object obj) -> onLoginDialogResult(dlg, v, text, flags, obj));
        dlg.setButtons(R.array.alert_cloud_login, close_clicks, colorBlue, colorGrey, colorGrey1);
        dlg.show();

        return false;
    }

    private void onSelectDialogResult(View view, CharSequence text, int index, Object target) {
        // Only a Boolean true from the restart dialog triggers the relaunch; any other choice
        // leaves the app running with the new password.
        if (target instanceof Boolean && (Boolean) target == true) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("isRestart", true);
            ActivitySettingAbroad.startActivitySafely(this,intent);
            // The static flag is set after launching HomeActivity, and the intent carries
            // isRestart as well; the WelcomeActivity that the restart opens reads it to lock the app.
            ActivitySettingDefault.sRestartRequired = true;
        }
    }

    /**
     * Does the same as the nightSwitch branch of onSwitchChanged, for callers that use a
     * CompoundButton check listener.
     */
    private void onNightModeChecked(CompoundButton buttonView, boolean isChecked) {
        reportSwitch("夜间模式", isChecked);
        NightThemeManager.autoSwitchEnabled = false;
        new ConfigChanger().applyNightMode(isChecked, false, true);
        NightThemeManager.updateNightMode(this, true, false);
    }

    public final void reportClick(String moduleName) {
        // A click is sent as the same settings_click event as a switch, with switch_condition
        // fixed to false.
        reportSwitch(moduleName, false);
    }

    public final void reportSwitch(String moduleName, boolean condition) {
        AnalyticsHelper.INSTANCE.trackPairs("settings_click", "module_name", moduleName, "switch_condition", condition);
    }

    /**
     * Wraps onNightModeChecked as a standard CompoundButton listener; the field is initialised
     * when the activity is constructed, before onCreate.
     */
    public final CompoundButton.OnCheckedChangeListener nightCheckedListener = (buttonView, isChecked) -> onNightModeChecked(buttonView, isChecked);


    private void onLoginDialogResult(ButtonDialog dlg, View v, CharSequence text, int flags, Object obj) {
        // A null obj returns without dismissing, so the dialog stays open for taps that carry no
        // choice.
        if (obj == null) {
            return;
        }

        dlg.dismiss();

        boolean toLogin = (boolean) obj;
        if (toLogin) {
            // 跳转到登录页
            Intent it = new Intent(this, LoginActivity.class);
            it.putExtra("LauncherBy", LauncherByType.AppLock);
            // This request code differs from REQUEST_CODE_RESTART, so the login result never opens
            // the restart prompt in this class's onActivityResult.
            startActivityForResultSafely(this,it, 28672);
            Util.overridePendingTransition(this, R.anim.options_panel_enter, R.anim.options_panel_out);
        }
    }

    /**
     * Static so any Activity can use it; it logs the call and returns quietly on a null intent
     * instead of passing it to startActivity.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {return;}
        activity.startActivity(intent);
    }

    /**
     * Works like startActivitySafely but for results; the activity passed in receives the result
     * in its onActivityResult with request code i.
     */
    public static void startActivityForResultSafely(FragmentActivityBase fragmentActivityBase, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {return;}
        fragmentActivityBase.startActivityForResult(intent, i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful password setup asks whether to restart now, because the new app lock takes
        // effect through the restart path in onSelectDialogResult.
        if (requestCode == REQUEST_CODE_RESTART && resultCode == RESULT_OK) {
            SimpleMsgDialogUtil.showMsgSelectDialog(this, APP.getString(R.string.tts_dlg_restmind_title),
                    APP.getString(R.string.setting_password_restart_tip), R.array.setting_restart,
                    (v, text, flags, obj) -> onSelectDialogResult(v, text, flags, obj));
        }
    }

}
