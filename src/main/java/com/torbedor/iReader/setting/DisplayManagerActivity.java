/*
 * Shows the reading display settings: system bar, immersive full screen, top and bottom info bars,
 * battery percentage and screen orientation. onCreate remembers the current screen direction and
 * binds the rows. loadSettings then fills each row from the read config before attaching one
 * shared listener. Each toggle is written back through configChanger, and the matching row's
 * content description is refreshed through updateContentDescs, whose argument is a bit mask with
 * one hex digit per row. onFinished compares the remembered direction with the config and reports
 * a change to analytics.
 */
package com.torbedor.iReader.setting;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.deeplink.AnalyticsHelper;

import listener.ListenerCheck;

/**
 * 系统设置-显示设置
 */
public class DisplayManagerActivity extends ActivityBase {

    public Line_SwitchButton batterySwitch;
    public Line_CheckBox sysBarCheck;
    public Line_CheckBox immersiveCheck;
    public Line_CheckBox orientationCheck;
    public Line_CheckBox topBarCheck;
    public Line_CheckBox bottomBarCheck;
    public NestedScrollView scrollView;
    public ConfigChanger configChanger;
    /**
     * Direction read at creation; onFinished compares it with the config to detect whether
     * orientation changed on this screen.
     */
    public int screenDirection;

    /**
     * One listener serves all six rows and tells them apart by identity against the bound fields.
     */
    public final ListenerCheck checkListener = new ListenerCheck() {
        @Override
        public void onCheck(View view, boolean isChecked) {
            if (topBarCheck == view) {
                configChanger.setTopInfoBar(isChecked);
                // Each branch writes its setting first and then refreshes only its own row's
                // description using that row's flag: 0x100 for the top bar, 0x10 for the bottom
                // bar, 0x1000 for the battery.
                updateContentDescs(0x100);
            } else if (bottomBarCheck == view) {
                configChanger.setBottomInfoBar(isChecked);
                updateContentDescs(0x10);
            } else if (batterySwitch == view) {
                configChanger.setShowBatteryNumber(isChecked);
                updateContentDescs(0x1000);
            } else if (sysBarCheck == view) {
                // System bar and immersive mode exclude each other. Turning the system bar on
                // unchecks the immersive row and also switches immersive off in config.
                if (isChecked) {
                    immersiveCheck.setChecked(false);
                }
                configChanger.enableShowSysBar(isChecked);
                if (isChecked) {
                    configChanger.enableShowImmersive(false);
                }
                updateContentDescs(0x10000);
            } else if (immersiveCheck == view) {
                if (isChecked) {
                    sysBarCheck.setChecked(false);
                }
                // The immersive setting reaches config only on devices that can go immersive;
                // bindViews hides this row on all other devices.
                if (DeviceInfor.isCanImmersive(APP.getAppContext())) {
                    configChanger.enableShowImmersive(isChecked);
                    if (isChecked) {
                        configChanger.enableShowSysBar(false);
                    }
                }
                updateContentDescs(1);
            } else if (orientationCheck == view) {
                // Orientation stores 1 when checked and 0 otherwise; it has no content description
                // flag.
                configChanger.setScreenDirection(isChecked ? 1 : 0);
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransitionFinish(this);
    }

    /**
     * 按位标记刷新对应条目的内容描述
     */
    public final void updateContentDescs(int SettingId) {
        // Each flag occupies its own hex digit, so the masks never overlap: 0x10 & 0x100 is 0, and
        // 0x111111 selects all six entries.
        if ((SettingId & 0x100000) == 0x100000) {
            Util.setContentDesc(scrollView, "show_info_items");
        }
        if ((SettingId & 0x10000) == 0x10000) {
            boolean b = sysBarCheck.isChecked();
            if (b) {
                Util.setContentDesc(sysBarCheck, "show_system_bar/no");
            } else {
                Util.setContentDesc(sysBarCheck, "show_system_bar/off");
            }
        }
        if ((SettingId & 0x1000) == 0x1000) {
            boolean b = batterySwitch.isChecked();
            if (b) {
                Util.setContentDesc(batterySwitch, "show_battery_number/no");
            } else {
                Util.setContentDesc(batterySwitch, "show_battery_number/off");
            }
        }
        if ((SettingId & 0x100) == 0x100) {
            boolean b = topBarCheck.isChecked();
            if (b) {
                Util.setContentDesc(topBarCheck, "show_top_bar/no");
            } else {
                Util.setContentDesc(topBarCheck, "show_top_bar/off");
            }
        }
        if ((SettingId & 0x10) == 0x10) {
            boolean b = bottomBarCheck.isChecked();
            if (b) {
                Util.setContentDesc(bottomBarCheck, "show_bottom_bar/no");
            } else {
                Util.setContentDesc(bottomBarCheck, "show_bottom_bar/off");
            }
        }
        if ((SettingId & 1) == 1) {
            boolean b = immersiveCheck.isChecked();
            if (b) {
                Util.setContentDesc(immersiveCheck, "show_full_screen/no");
            } else {
                Util.setContentDesc(immersiveCheck, "show_full_screen/off");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_default_group_display);
        // configChanger and screenDirection are set before bindViews and loadSettings, because the
        // listener attached in loadSettings writes through configChanger.
        configChanger = new ConfigChanger();
        screenDirection = ConfigMgr.getInstance().getReadConfig().mScreenDirection;
        bindViews();
        loadSettings();
    }

    @Override
    public void onFinished() {
        if (screenDirection != ConfigMgr.getInstance().getReadConfig().mScreenDirection) {
            // Sends true when the new direction is 1, the value the orientation row stores when
            // checked.
            AnalyticsHelper.INSTANCE.trackPairs("horizontal_screen", "horizontal_set", ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1);
        }
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        ZYTitleBar title = findViewById(R.id.ZYTitleBar);
        title.setTitleRes(R.string.setting_title_group_show);
        scrollView = findViewById(R.id.sv_setting_showinfo_rootview);

        sysBarCheck = findViewById(R.id.setting_read_show_state_id);
        topBarCheck = findViewById(R.id.setting_read_show_topinfobar_id);
        bottomBarCheck = findViewById(R.id.setting_read_show_bottominfobar_id);
        batterySwitch = findViewById(R.id.setting_read_show_battarytype_id);
        immersiveCheck = findViewById(R.id.setting_read_show_immersive_id);
        orientationCheck = findViewById(R.id.setting_read_show_orientation);

        // Hiding the immersive row matches the listener, which ignores immersive changes on such
        // devices.
        if (!DeviceInfor.isCanImmersive(APP.getAppContext()))
            immersiveCheck.setVisibility(View.GONE);

        sysBarCheck.setTitle(R.string.setting_showState);
        topBarCheck.setTitle(R.string.setting_showtopbar);
        bottomBarCheck.setTitle(R.string.setting_showbottombar);
        batterySwitch.setTitle(R.string.setting_showpercentBattery);
        immersiveCheck.setTitle(R.string.setting_show_immersive);
        orientationCheck.setTitle(R.string.dialog_menu_read_screen_H);
    }

    /**
     * 加载预设配置
     */
    public final void loadSettings() {
        topBarCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar);
        bottomBarCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar);
        batterySwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber);
        sysBarCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        immersiveCheck.setChecked(ConfigMgr.getInstance().getReadConfig().isImmersive());
        orientationCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1);

        // Listeners are attached after the initial setChecked calls, so loading values is not sent
        // back through checkListener into configChanger.
        sysBarCheck.setListenerCheck(checkListener);
        topBarCheck.setListenerCheck(checkListener);
        bottomBarCheck.setListenerCheck(checkListener);
        batterySwitch.setListenerCheck(checkListener);
        immersiveCheck.setListenerCheck(checkListener);
        orientationCheck.setListenerCheck(checkListener);
        // 0x111111 sets every flag, giving the scroll view and all five described rows their first
        // content description.
        updateContentDescs(0x111111);
    }
}
