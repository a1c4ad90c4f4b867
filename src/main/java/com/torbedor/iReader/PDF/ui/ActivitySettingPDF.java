/*
 * Settings screen for the PDF reader, with a show-status-bar switch, screen-light and sleep timers
 * picked from context menus, the protect-eyes mode entry and the PDF plugin's version. onCreate
 * inflates the layout and wires the rows to the two shared listeners. onResume calls
 * refreshSettings, which reloads the values from ConfigMgr into the rows. Choices are written
 * through configChanger and the rows are then refreshed. The ProtectEyesSetting returned when its
 * dialog opens is kept in readerSetting, so later permission results and refreshes reach it.
 */
package com.torbedor.iReader.PDF.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.setting.ui.ProtectEyesSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import listener.ListenerCheck;

import java.util.ArrayList;

import vk.PluginMeta;

public class ActivitySettingPDF extends ActivityBaseSetting {

    public ZYTitleBar titleBar;
    public ConfigChanger configChanger;
    /**
     * Set in onCreate, and finish ignores any call made less than 1000 ms later.
     */
    public long startTime;
    public Line_SwitchButton showStateSwitch;
    public Line_SlideText sleepSlide, lightSlide, versionSlide;
    //护眼模式
    public Line_SlideText protectEyesSlide;
    /**
     * Null until the protect-eyes row is clicked, and null again after onDestroy; every use checks
     * for null.
     */
    public ProtectEyesSetting readerSetting;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_setting);
        startTime = System.currentTimeMillis();
        configChanger = new ConfigChanger();
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleRes(R.string.setting);
        // Both init methods must run here, before onResume, because refreshSettings dereferences
        // the rows they look up.
        initShowStateViews();
        initProtectEyesItem();
    }

    /**
     * 设置护眼模式
     */

    public final void initProtectEyesItem() {
        ((SettingGroupLinearLayout) findViewById(R.id.group_title_id_style)).setGroupTitle(R.string.read_setting_style);
        ((SettingGroupLinearLayout) findViewById(R.id.group_title_id_protect_eyes)).setGroupTitle(R.string.setting_protect_eyes_model_setting);
        protectEyesSlide = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        // The label shows the on or off string chosen from the mProtectEyes flag, and
        // refreshSettings and the dialog listener repeat the same lookup.
        boolean mode = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(mode ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        protectEyesSlide.setRightIcon(R.drawable.arrow_next);
        protectEyesSlide.setListenerSlideText(slideListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request code 21, the pending protect-eyes switch is applied only on API 23 or
            // later with overlay permission granted. On older versions, or without the permission,
            // a toast is shown instead.
            case 21:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                    if (readerSetting != null)
                        readerSetting.applySwitch();
                } else {
                    APP.showToast(R.string.not_grant_protect_eyes_system_alert);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // A finish within the first second after onCreate is dropped. For example, a call at 800
        // ms leaves the screen open, while one at 1200 ms closes it with the slide-right
        // animation.
        if (System.currentTimeMillis() - startTime < 1000)
            return;
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the dialog reference that has been held since the protect-eyes row was clicked.
        readerSetting = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the configuration on every resume, so values changed elsewhere appear when the
        // user returns.
        refreshSettings();
    }

    public void initShowStateViews() {
        showStateSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_state_id);
        showStateSwitch.setTitleRes(R.string.setting_showState);
        showStateSwitch.setListenerCheck(checkListener);
        sleepSlide = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        lightSlide = (Line_SlideText) findViewById(R.id.setting_light_id);
        versionSlide = (Line_SlideText) findViewById(R.id.setting_version_id);
        sleepSlide.setRightIcon(R.drawable.arrow_next);
        lightSlide.setRightIcon(R.drawable.arrow_next);
        sleepSlide.setListenerSlideText(slideListener);
        lightSlide.setListenerSlideText(slideListener);
        showPluginVersion();
    }

    public final void showPluginVersion() {
        // Any exception from creating or querying the plugin is caught and printed, and the
        // version row is left as it is.
        try {
            String pluginID = "pluginwebdiff_pdf";
            AbsPlugin pluginWeb = PluginFactory.createPlugin(pluginID);
            if (pluginWeb instanceof PluginWeb) {
                PluginMeta pluginMeta = ((PluginWeb) pluginWeb).getPluginMeta();
                // The version row is made visible only when the plugin is a PluginWeb with
                // non-null metadata. Otherwise the method returns without touching the row.
                if (pluginMeta != null) versionSlide.setVisibility(View.VISIBLE);
                else return;
                String str = APP.getString(R.string.about_version);
                versionSlide.setTitleAndValue(str, pluginMeta.version);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshSettings() {
        boolean mode = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(mode ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        showStateSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        lightSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_screenClose), IMenu.initSetLightMode(lightSlide));
        sleepSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(sleepSlide));
        if (readerSetting != null) {
            readerSetting.refreshState();
        }
    }

    public ListenerCheck checkListener = new ListenerCheck() {
        @Override
        public void onCheck(View v, boolean isCheck) {
            if (showStateSwitch == v) {
                // Turning the status bar on also turns immersive mode off, while turning it off
                // leaves immersive mode unchanged. The new state is logged as the full_screen
                // event with 1 or 0.
                configChanger.enableShowSysBar(isCheck);
                if (isCheck)
                    configChanger.enableShowImmersive(false);
                BEvent.event("full_screen", isCheck ? "1" : "0");
            }
        }

    };

    public ListenerSlideText slideListener = new ListenerSlideText() {
        @Override
        public void onSlideClick(View v) {
            if (v == lightSlide) {
                // The light menu opens only when checkWriteSettingsPermission returns true;
                // otherwise the click does nothing more here.
                if (!checkWriteSettingsPermission()) return;
                showAliquotMenu(v, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
            } else if (v == sleepSlide) {
                showAliquotMenu(v, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
            } else if (v == protectEyesSlide) {
                // The returned ProtectEyesSetting is stored so onActivityResult and
                // refreshSettings can reach it. Its listener rewrites this row's on/off label
                // whenever the mode changes.
                readerSetting = ProtectEyesSetting.show(ActivitySettingPDF.this, new ProtectEyesSetting.ProtectEyesListener() {
                    @Override
                    public void onProtectEyesChanged(boolean isSuccess) {
                        //更新状态
                        boolean mode = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
                        protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                                APP.getString(mode ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
                    }
                });
            }
        }
    };


    public final void showAliquotMenu(final View v, ArrayList<Aliquot> list, int stringResId) {
        final ZYContextMenu menu = new ZYContextMenu(this);
        menu.setTitle(stringResId);
        // The tag of each menu item must be an Aliquot, and its id chooses which setting gets
        // written.
        menu.build(list, 19, new ListenerSlideText() {

            @Override
            public void onSlideClick(View vc) {
                menu.dismiss();
                Aliquot aliquot = (Aliquot) vc.getTag();
                // Ids 16 to 19 set the rest-mind time and ids 20 to 23 set the custom light-up
                // time, using the item's value, so an item with id 21 calls setCustomLightUpTime.
                // Other ids write nothing, but refreshSettings still runs.
                switch (aliquot.mAliquotId) {
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        configChanger.setRestMindTime(aliquot.mAliquotValue);
                        break;
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                        break;
                    default:
                        break;
                }
                refreshSettings();
            }
        });
    }
}
