/*
 * Shows the cartoon reading settings: the mProtectEyes mode, screen-off time, sleep reminder,
 * rotation sensor, network prompt switch, and a row that opens an order settings page or the login
 * screen. Each row writes its value at once, through ConfigChanger for menu choices, CartoonHelper
 * for the two switches and ProtectEyesSetting for the eye row. refreshSettings redraws every
 * label, checked state and content description from stored values on resume and after each menu
 * choice. The screen-off menu opens only when the write-settings check passes. The eye helper is
 * kept in a field so that an overlay permission result in onActivityResult can apply its switch.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import listener.ListenerCheck;

public class ActivitySettingCartoon extends ActivityBaseSetting {

    public ZYTitleBar mTitleBar;
    /**
     * Set when the eye dialog is shown and null until then, which is why onActivityResult and
     * refreshSettings check it.
     */
    public com.torbedor.iReader.setting.ui.ProtectEyesSetting mProtectEyesHelper;

    public Line_SlideText protectEyesSlide;
    public SettingGroupLinearLayout styleGroup;
    public Line_SwitchButton rotateSwitch;
    public Line_SwitchButton networkWarningSwitch;
    public Line_SlideText autoBuySlide;
    public Line_SlideText sleepSlide;
    public Line_SlideText screenCloseSlide;

    /**
     * Writes the screen-off and sleep choices made in showAliquotMenu.
     */
    public ConfigChanger mConfigChanger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoon_settings_layout);

        // Created before any listener can fire, since menu choices call it.
        mConfigChanger = new ConfigChanger();

        // Runs first so that protectEyesSlide exists before slideListener or refreshSettings read
        // it.
        initProtectEyes();
        mTitleBar = (ZYTitleBar) findViewById(R.id.public_top);
        mTitleBar.setTitleRes(R.string.setting);
        Util.setContentDesc(mTitleBar.getLeftIconView(), "back_button");

        rotateSwitch = (Line_SwitchButton) findViewById(R.id.setting_groupItem_read_h_book_cover);
        networkWarningSwitch = (Line_SwitchButton) findViewById(R.id.setting_progress_show_mode);
        autoBuySlide = (Line_SlideText) findViewById(R.id.setting_consume_id);
        screenCloseSlide = (Line_SlideText) findViewById(R.id.setting_light_id_hide);
        sleepSlide = (Line_SlideText) findViewById(R.id.setting_sleep_id);

        styleGroup = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_style);
        styleGroup.setGroupTitle(R.string.read_setting_style);
        rotateSwitch.setListenerCheck(switchListener);
        rotateSwitch.setTitleText(R.string.cartoon_read_sensor);
        networkWarningSwitch.setListenerCheck(switchListener);
        networkWarningSwitch.setTitleText(R.string.cartoon_read_network_prompt);
        autoBuySlide.setTitleAndValue(getResources().getString(R.string.setting_auto_buy_nextchap), "");
        autoBuySlide.setRightIcon(R.drawable.arrow_next);
        // Opening the order page needs a token; without one, the login screen opens with
        // LauncherBy set to AUTOBUY.
        autoBuySlide.setListenerSlideText(new ListenerSlideText() {
            @Override
            public void onSlideClick(View view) {
                /*开通连续消费前判断是否登录*/
                if (Account.getInstance().hasToken()) {
                    Online.startOnlineURL(ActivitySettingCartoon.this, URL.appendURLParam(URL.orderSet), false);
                } else {
                    Intent intent = new Intent(ActivitySettingCartoon.this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AUTOBUY);
                    APP.startActivity(intent);
                }
            }
        });
        // Both rows share slideListener, which tells them apart by view identity.
        sleepSlide.setListenerSlideText(slideListener);
        screenCloseSlide.setListenerSlideText(slideListener);
    }

    /**
     * Checks compare by reference against the row fields, so those fields must be assigned in
     * onCreate before any click arrives.
     */
    public ListenerSlideText slideListener = new ListenerSlideText() {

        @Override
        public void onSlideClick(View view) {
            // Only the screen-off menu is gated by canOpenMenu; when the check fails, no menu
            // opens.
            if (view == screenCloseSlide) {
                if (!canOpenMenu(ActivitySettingCartoon.this)) {
                    return;
                }
                showAliquotMenu(view, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
            }

            // This is a separate if chain from the one above, and screenCloseSlide matches neither
            // branch here.
            if (view == sleepSlide) {
                showAliquotMenu(view, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
            } else if (view == protectEyesSlide) {
                // The returned helper is kept so that onActivityResult can call applySwitch on it.
                mProtectEyesHelper = com.torbedor.iReader.setting.ui.ProtectEyesSetting.show(ActivitySettingCartoon.this, new com.torbedor.iReader.setting.ui.ProtectEyesSetting.ProtectEyesListener() {

                    @Override
                    public void onProtectEyesChanged(boolean isOn) {
                        // The label is rebuilt from the stored mProtectEyes value, not from isOn.
                        boolean open = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
                        protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(open ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
                        if (open) {
                            Util.setContentDesc(protectEyesSlide, "eye_protect/on");
                        } else {
                            Util.setContentDesc(protectEyesSlide, "eye_protect/off");
                        }
                    }

                });
            }
        }

    };

    /**
     * Delegates to the inherited checkWriteSettingsPermission.
     */
    public static boolean canOpenMenu(ActivitySettingCartoon activity) {
        return activity.checkWriteSettingsPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 21, on API 23 or later with overlay permission granted, the helper
        // applies its switch. Every other case shows a toast, including any device below API 23.
        if (requestCode == 21) {
            if (Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(this)) {
                if (mProtectEyesHelper != null) {
                    mProtectEyesHelper.applySwitch();
                }
            } else {
                APP.showToast(R.string.not_grant_protect_eyes_system_alert);
            }
        }
    }

    public final void initProtectEyes() {
        SettingGroupLinearLayout group = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_protect_eyes);
        group.setGroupTitle(R.string.setting_protect_eyes_model_setting);
        protectEyesSlide = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        boolean open = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(open ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        protectEyesSlide.setRightIcon(R.drawable.arrow_next);
        protectEyesSlide.setListenerSlideText(slideListener);
    }

    /**
     * Builds a context menu from items. The tapped entry's Aliquot tag decides which setting is
     * written, then the menu is dismissed and all rows are refreshed.
     */
    public final void showAliquotMenu(final View view, ArrayList<Aliquot> items, int titleRes) {

        final ZYContextMenu menu = new ZYContextMenu(this);
        menu.setTitle(titleRes);
        menu.build(items, 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View view_) {
                menu.dismiss();
                // Each menu entry view carries its Aliquot as its tag: mAliquotId picks the group
                // and mAliquotValue is the value stored.
                final Aliquot tag = (Aliquot) view_.getTag();
                String sleepMinuteMode = null;
                // cases fall through to the shared setting at the end of each group
                switch (tag.mAliquotId) {
                    case 17:
                        Util.setContentDesc(view_, "screen_close/5分钟");
                    case 18:
                        Util.setContentDesc(view_, "screen_close/15分钟");
                    case 16:
                        Util.setContentDesc(view_, "screen_close/系统");
                    case 19:
                        Util.setContentDesc(view_, "screen_close/常亮");
                        // Ids 16 to 19 all end here and store the chosen value as the custom
                        // light-up time.
                        mConfigChanger.setCustomLightUpTime(tag.mAliquotValue);
                        break;
                    case 20:
                        // Because the cases fall through, only the first assignment is kept, and
                        // later cases set sleepMinuteMode only while it is still null. Example: id
                        // 22 enters at case 22 and sets 120, then skips the null check at 23 and
                        // reports set=120.
                        sleepMinuteMode = "45";
                        Util.setContentDesc(view_, "sleep_time/45分钟");
                    case 21:
                        if (sleepMinuteMode == null) sleepMinuteMode = "90";
                        Util.setContentDesc(view_, "sleep_time/90分钟");
                    case 22:
                        if (sleepMinuteMode == null) sleepMinuteMode = "120";
                        Util.setContentDesc(view_, "sleep_time/120分钟");
                    case 23:
                        if (sleepMinuteMode == null) sleepMinuteMode = "0";
                        Util.setContentDesc(view_, "sleep_time/关闭");
                        // Ids 20 to 23 all store their value as the rest reminder time, then log
                        // breakTips_mode with the minute label chosen above.
                        mConfigChanger.setRestMindTime(tag.mAliquotValue);
                        HashMap<String, String> param = new HashMap<String, String>();
                        param.put("set", sleepMinuteMode);
                        BEvent.event("breakTips_mode", param);
                        break;
                    default:
                        break;
                }
                // Runs for every tapped entry, including unknown ids that changed nothing.
                refreshSettings();
            }
        });
    }

    @Override
    public void onHandleMessage(Message m) {
        super.onHandleMessage(m);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from stored state each time the screen comes back, picking up changes made
        // elsewhere.
        refreshSettings();
        BEvent.gaSendScreen("ActivitySettingCartoon");
    }

    /**
     * Reads every value fresh, then writes labels, checked states and content descriptions; when
     * the eye helper exists, it refreshes its own state too.
     */
    public void refreshSettings() {
        boolean protectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        boolean sensorEnabled = CartoonHelper.isSensorEnable();
        boolean networkAlertEnabled = CartoonHelper.isNetworkAlertEnabled();
        protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(protectEyes ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        // The value text for these two rows comes from IMenu, which is also passed the row itself.
        screenCloseSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_screenClose), IMenu.initSetLightMode(screenCloseSlide));
        sleepSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(sleepSlide));
        rotateSwitch.setChecked(sensorEnabled);
        networkWarningSwitch.setChecked(networkAlertEnabled);
        if (protectEyes) {
            Util.setContentDesc(protectEyesSlide, "eye_protect/on");
        } else {
            Util.setContentDesc(protectEyesSlide, "eye_protect/off");
        }
        if (sensorEnabled) {
            Util.setContentDesc(rotateSwitch, "rotate_screen_cross_mode/on");
        } else {
            Util.setContentDesc(rotateSwitch, "rotate_screen_cross_mode/off");
        }
        if (networkAlertEnabled) {
            Util.setContentDesc(networkWarningSwitch, "mobile_network_warning/on");
        } else {
            Util.setContentDesc(networkWarningSwitch, "mobile_network_warning/off");
        }
        if (this.mProtectEyesHelper != null) this.mProtectEyesHelper.refreshState();
    }

    /**
     * Writes each switch state straight to CartoonHelper and mirrors it in the content
     * description, matching what refreshSettings sets.
     */
    public ListenerCheck switchListener = new ListenerCheck() {

        @Override
        public void onCheck(View view, boolean isChecked) {
            if (rotateSwitch == view) {
                CartoonHelper.setSensorEnabled(isChecked);
                if (isChecked) {
                    Util.setContentDesc(rotateSwitch, "rotate_screen_cross_mode/on");
                } else {
                    Util.setContentDesc(rotateSwitch, "rotate_screen_cross_mode/off");
                }
            } else if (networkWarningSwitch == view) {
                CartoonHelper.setNetworkAlertEnabled(isChecked);
                if (isChecked) {
                    Util.setContentDesc(networkWarningSwitch, "mobile_network_warning/on");
                } else {
                    Util.setContentDesc(networkWarningSwitch, "mobile_network_warning/off");
                }
            }
        }
    };

}
