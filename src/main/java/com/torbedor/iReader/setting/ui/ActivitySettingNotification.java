/*
 * Shows six push-notification switches, stores each choice and reports it for analytics and to
 * PushReportViewModel. Four switches keep their state in the "push" MMKV store as 1 or 0. The
 * sign, recommend, activity and ticket switches also write a notice flag in the general config,
 * and the sign switch is kept only there. A switch is shown checked only when its saved value is
 * on and system notifications are enabled. On each resume the listeners are detached while the
 * saved states are loaded back into the switches, then reattached.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.SettingSystemNotificationBinding;
import com.torbedor.read.kt.viewmodel.PushReportViewModel;

import listener.ListenerCheck;

import util.NotificationSettings;

import app.deeplink.AnalyticsHelper;
import app.deeplink.PrefsStore;

public class ActivitySettingNotification extends ActivityBase {
    /**
     * Holds one int per switch key: 1 for on, 0 for off. initSwitch reads a missing key as -1.
     */
    public MMKV mmkv;
    public SettingSystemNotificationBinding binding;
    public PushReportViewModel pushReportViewModel;
    
    // 开关控件引用
    public Line_SwitchButton signSwitch;
    public Line_SwitchButton bigBundleSwitch;
    public Line_SwitchButton aiRecommendSwitch;
    public Line_SwitchButton recommendSwitch;
    public Line_SwitchButton activitySwitch;
    public Line_SwitchButton ticketSwitch;

    @Override
    public void finish() {
        super.finish();
        // Plays the right-slide transition after every close, including the early close in
        // onCreate.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 初始化MMKV
        mmkv = MMKV.mmkvWithID("push");
        // If the store cannot be opened, the screen closes before the binding or view model exist.
        // Android then skips onResume, so restoreSwitches never runs against a null mmkv.
        if (mmkv == null) {
            finish();
            return;
        }
        
        // 初始化ViewBinding
        binding = SettingSystemNotificationBinding.inflate(getLayoutInflater());
        
        // 初始化ViewModel
        pushReportViewModel = new ViewModelProvider(this).get(PushReportViewModel.class);
        
        // The binding's views must be attached before initViews copies the switch references out
        // of it.
        setContentView(binding.getRoot());
        
        initViews();
        // Listeners are attached here and again in onResume, which first removes them, so each
        // switch ends up with one listener.
        setListeners();

        // Records one page-exposure event per creation; it is not repeated on later resumes.
        AnalyticsHelper.INSTANCE.trackPairs(
                "push_page_expose",
                "is_normal_expose", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are detached while restoreSwitches calls setChecked, so any check callback
        // those calls raise does not save, report or open system settings as if the user had
        // tapped.
        removeListeners();
        restoreSwitches();
        setListeners();
    }

    /**
     * Must run before setListeners or restoreSwitches, because both use the switch fields set
     * here.
     */
    public final void initViews() {
        // 设置标题
        binding.titleBar.setTitleRes(R.string.setting_notification_setting);
        
        // 保存开关控件引用
        signSwitch = binding.signReminderSwitch;
        bigBundleSwitch = binding.bigBundleSwitch;
        aiRecommendSwitch = binding.aiRecommendSwitch;
        recommendSwitch = binding.recommendSwitch;
        activitySwitch = binding.activitySwitch;
        ticketSwitch = binding.ticketReminderSwitch;
        
        // 设置开关文字
        signSwitch.setLabelRes(R.string.setting_notification_sign);
        bigBundleSwitch.setLabelRes(R.string.label_big_bundle);
        aiRecommendSwitch.setLabelRes(R.string.label_ai_recommend);
        recommendSwitch.setLabelRes(R.string.setting_notification_recommend);
        activitySwitch.setLabelRes(R.string.setting_notification_activity);
        ticketSwitch.setLabelRes(R.string.setting_notification_ticket);
    }

    public final void setListeners() {
        signSwitch.setListenerCheck(switchListener);
        bigBundleSwitch.setListenerCheck(switchListener);
        aiRecommendSwitch.setListenerCheck(switchListener);
        recommendSwitch.setListenerCheck(switchListener);
        activitySwitch.setListenerCheck(switchListener);
        ticketSwitch.setListenerCheck(switchListener);
    }

    /**
     * Passing null to each switch is what restoreSwitches relies on to change states without
     * running switchListener.
     */
    public final void removeListeners() {
        signSwitch.setListenerCheck(null);
        bigBundleSwitch.setListenerCheck(null);
        aiRecommendSwitch.setListenerCheck(null);
        recommendSwitch.setListenerCheck(null);
        activitySwitch.setListenerCheck(null);
        ticketSwitch.setListenerCheck(null);
    }

    /**
     * Chooses the branch by comparing the view with the stored switch references. A view that
     * matches none of them is ignored.
     */
    public final ListenerCheck switchListener = new ListenerCheck() {
        @Override
        public void onCheck(View view, boolean isChecked) {
            if(view == signSwitch) {// 签到
                reportClick("签到", isChecked);
                // The sign switch is saved only in the general config, not in MMKV, and is
                // reported through updateSignSwitch rather than updatePushSwitch.
                ConfigMgr.getInstance().getGeneralConfig().setNoticeSign(isChecked);
                // Turning a switch on while system notifications are off opens the system
                // notification settings. The new value is still saved first.
                if (isChecked && !Util.isNotificationEnabled(getApplicationContext())) {
                    NotificationSettings.openNotificationSettings(ActivitySettingNotification.this);
                }
                pushReportViewModel.updateSignSwitch(isChecked);
            } else if(view == bigBundleSwitch) {// 阅饼包
                reportClick("阅饼包", isChecked);
                // The big-bundle and AI-recommend switches are stored only in MMKV.
                saveAndReportSwitch(isChecked, "KEY_PUSH_SWITCH_BIG_BUNDLE", "renewIcoin");
            } else if(view == aiRecommendSwitch) { // 猜你喜欢
                reportClick("猜你喜欢", isChecked);
                saveAndReportSwitch(isChecked, "KEY_PUSH_SWITCH_AI_RECOMMEND", "AIRecommend");
            } else if(view == recommendSwitch) { // 推荐
                reportClick("推荐内容", isChecked);
                // The recommend, activity and ticket switches write both the config flag and the
                // MMKV key, so the two stay in step for choices made on this screen.
                ConfigMgr.getInstance().getGeneralConfig().setNoticeRecommend(isChecked);
                saveAndReportSwitch(isChecked, "KEY_PUSH_SWITCH_RECOMMEND", "recommend");
            } else if(view == activitySwitch) { // 活动
                reportClick("活动", isChecked);
                ConfigMgr.getInstance().getGeneralConfig().setNoticeActivity(isChecked);
                saveAndReportSwitch(isChecked, "KEY_PUSH_SWITCH_ACTIVITY", "activity");
            } else if(view == ticketSwitch) { // 代金券过期
                reportClick("代金券过期", isChecked);
                ConfigMgr.getInstance().getGeneralConfig().setNoticeTicket(isChecked);
                saveAndReportSwitch(isChecked, "KEY_PUSH_SWITCH_IVOUCHER_EXPIRED", "ivoucherExpired");
            }
        }
    };


    /**
     * Sends the module label and the new switch position as one click event, before the value is
     * saved.
     */
    public final void reportClick(String moduleName, boolean isOpen) {
        AnalyticsHelper.INSTANCE.trackPairs(
                "push_reminder_click",
                "module_name", moduleName,
                "switch_condition", isOpen);
    }

    /**
     * A key that was never written reads as -1. The default is then saved and reported once, and
     * later loads use the stored value instead. For example, with noticeRecommend false and no
     * stored key, 0 is written, updatePushSwitch(false, "recommend") is sent and the switch shows
     * off.
     */
    public final void initSwitch(Line_SwitchButton switchButton, String key, boolean def, String type) {
        int state = mmkv.decodeInt(key, -1);
        boolean isChecked;
        if(state == -1) {
            mmkv.encode(key, def ? 1 : 0);
            pushReportViewModel.updatePushSwitch(def, type);
            isChecked = def;
        } else {
            isChecked = state == 1;
        }

        // Only the displayed state is forced off when system notifications are disabled. A stored
        // 1 stays 1, so the switch shows on again once permission is granted.
        switchButton.setChecked(isChecked && Util.isNotificationEnabled(this));
    }

    /**
     * Writes the key as 1 or 0 before anything else, so the choice is kept even if the system
     * settings page is opened. The view model is told the new state every time.
     */
    public final void saveAndReportSwitch(boolean state, String key, String type) {
        mmkv.encode(key, state ? 1 : 0);
        if (state && !Util.isNotificationEnabled(getApplicationContext())) {
            NotificationSettings.openNotificationSettings(ActivitySettingNotification.this);
        }
        
        pushReportViewModel.updatePushSwitch(state, type);
    }

    /**
     * 恢复所有开关状态，根据 MMKV 和系统通知权限状态同步
     */
    public final void restoreSwitches() {
        // The sign switch comes first and does not use MMKV. Its state comes only from the config
        // and the notification permission.
        initSignSwitchState();
        initSwitch(bigBundleSwitch, "KEY_PUSH_SWITCH_BIG_BUNDLE", true, "renewIcoin");
        initSwitch(aiRecommendSwitch, "KEY_PUSH_SWITCH_AI_RECOMMEND", true, "AIRecommend");

        // These config flags only serve as defaults the first time a key is read. Once the key is
        // stored, the MMKV value wins.
        boolean recommendChecked = ConfigMgr.getInstance().getGeneralConfig().noticeRecommend;
        initSwitch(recommendSwitch, "KEY_PUSH_SWITCH_RECOMMEND", recommendChecked, "recommend");
        
        boolean activityChecked = ConfigMgr.getInstance().getGeneralConfig().noticeActivity;
        initSwitch(activitySwitch, "KEY_PUSH_SWITCH_ACTIVITY", activityChecked, "activity");
        
        boolean ticketChecked = ConfigMgr.getInstance().getGeneralConfig().noticeTicket;
        initSwitch(ticketSwitch, "KEY_PUSH_SWITCH_IVOUCHER_EXPIRED", ticketChecked, "ivoucherExpired");
    }

    /**
     * 初始化签到通知开关状态
     * 确保与系统通知设置和用户配置保持一致
     */
    public final void initSignSwitchState() {
        // Until the PrefsStore flag reads true, each call reports the config value to the view
        // model. After that, the switch is only displayed.
        boolean config = ConfigMgr.getInstance().getGeneralConfig().noticeSign;
        if(!PrefsStore.INSTANCE.getBoolean("HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS", false)) {
            pushReportViewModel.updateSignSwitch(config);
        }
        // Like initSwitch, the switch shows off whenever system notifications are disabled,
        // whatever the config says.
        boolean checked = config && Util.isNotificationEnabled(this);

        signSwitch.setChecked(checked);
    }

}
