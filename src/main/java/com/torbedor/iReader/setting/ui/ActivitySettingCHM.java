/*
 * Builds the reading-settings screen: a sleep-reminder row, a screen-light row, status-bar and
 * immersive switches, and an eye-protection row, each showing its current value. Changes are
 * written through one ConfigChanger. onCreate wires the views, running initViews before
 * initProtectEyes. onResume calls updateStates to repaint every row, and that repaint also runs
 * after each option-menu pick. Taps on the slide rows go to the shared slideListener, which opens
 * either a ZYContextMenu of Aliquot options or the ProtectEyesSetting panel. That panel's handle,
 * settingReader, is refreshed in updateStates and told to apply its switch once overlay permission
 * comes back in onActivityResult.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import listener.ListenerCheck;

import java.util.ArrayList;

public class ActivitySettingCHM extends ActivityBase {
    public Line_SlideText sleepSlide;
    public Line_SlideText lightSlide;
    public Line_SwitchButton showStateSwitch;
    public Line_SwitchButton immersiveSwitch;
    /**
     * Handle to the eye-protection panel returned by ProtectEyesSetting.show; it stays null until
     * that row is tapped and is cleared in onDestroy, so each use checks for null first.
     */
    public ProtectEyesSetting settingReader;
    public Line_SlideText protectEyesSlide;
    /**
     * Single writer for the settings changed on this screen; both switch listeners and the option
     * menu go through it.
     */
    public ConfigChanger configChanger;
    public ZYTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_chm);
        // Created before initViews installs the listeners that call it.
        configChanger = new ConfigChanger();
        titleBar = findViewById(R.id.public_top);
        titleBar.setTitleText(R.string.setting);

        SettingGroupLinearLayout groupTitle = findViewById(R.id.group_title_id_other);
        groupTitle.setGroupTitle(R.string.setting_title_group_other);

        initViews();
        // Sets protectEyesSlide, which updateStates dereferences on every onResume, so this has to
        // run during onCreate.
        initProtectEyes();

        //沉浸模式引导处于第4步时，抖动一下沉浸开关
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive && DeviceInfor.isCanImmersive(this.getApplicationContext())) {
            // The guide step defaults to 0, so a missing key never triggers the shake.
            int step = SPHelperTemp.getInstance().getInt("guideImmersive", 0);
            if (step == 4) {
                // Posted through mHandler to run 300 ms later; once it runs, the step is stored as
                // 5, so the step-4 check fails afterwards and the shake happens only once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation animation = AnimationUtils.loadAnimation(ActivitySettingCHM.this, R.anim.shake);
                        immersiveSwitch.startAnimation(animation);
                        SPHelperTemp.getInstance().setInt("guideImmersive", 5);
                    }
                }, 300);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the panel reference so later updateStates or onActivityResult calls skip it.
        settingReader = null;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the push-right transition replaces the default exit
        // animation.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints every row each time the screen returns, so values changed while it was hidden
        // show up.
        updateStates();
        BEvent.gaSendScreen("ActivitySettingCHM");
    }

    /**
     * Reads each value fresh from ConfigMgr's read config; the light and sleep summaries come from
     * IMenu helpers that receive the row itself. It runs from onResume and after every option-menu
     * choice, so it must tolerate settingReader being null.
     */
    public final void updateStates() {
        boolean bProtectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        protectEyesSlide.setTitleAndSummary(APP.getString(R.string.setting_protect_eyes_model_text), bProtectEyes ? APP.getString(R.string.setting_protect_eyes_model_on) : APP.getString(R.string.setting_protect_eyes_model_off));
        showStateSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        immersiveSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);
        lightSlide.setTitleAndSummary(APP.getString(R.string.setting_title_group_screenClose), IMenu.initSetLightMode(lightSlide));
        sleepSlide.setTitleAndSummary(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(sleepSlide));
        if (settingReader != null) {
            settingReader.refreshState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21 is handled here; any other result goes only to the base class.
        if (requestCode == 21) {
            // Settings.canDrawOverlays exists from API 23 (M), so on older devices hasAcquired is
            // false and the toast is shown.
            boolean hasAcquired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this);
            if (hasAcquired) {
                if (settingReader != null) {
                    settingReader.applySwitch();
                }
            } else {
                // Shown while overlay permission is still missing; the panel switch is not applied
                // in that case.
                APP.showToast(R.string.not_grant_protect_eyes_system_alert);
            }
        }
    }

    public final void initViews() {
        sleepSlide = findViewById(R.id.setting_sleep_id);
        lightSlide = findViewById(R.id.setting_light_id);
        showStateSwitch = findViewById(R.id.setting_read_show_state_id);
        showStateSwitch.setTitleText(R.string.setting_showState);
        showStateSwitch.setIcon(R.drawable.taskbar);

        immersiveSwitch = findViewById(R.id.setting_read_show_immersive_id);
        // The row is hidden rather than removed when the device cannot do immersive mode, so
        // findViewById still returns it and the listener and updateStates calls keep working.
        if (DeviceInfor.isCanImmersive(this.getApplicationContext())) {
            immersiveSwitch.setVisibility(View.VISIBLE);
        } else {
            immersiveSwitch.setVisibility(View.GONE);
        }
        immersiveSwitch.setListenerCheck(new ListenerCheck() {
            @Override
            public void onCheck(View v, boolean isChecked) {
                // Logs 1 for on and 0 for off before applying the change.
                BEvent.event("full_screen", isChecked ? "1" : "0");
                configChanger.enableShowImmersive(isChecked);
                // Turning immersive on forces the status-bar switch and its config off; turning it
                // off leaves the status bar as it is.
                if (isChecked) {
                    showStateSwitch.setChecked(false);
                    configChanger.enableShowSysBar(false);
                }
            }
        });
        immersiveSwitch.setIcon(R.drawable.setting_immersive_icon);
        immersiveSwitch.setTitleText(R.string.setting_show_immersive);

        sleepSlide = findViewById(R.id.setting_sleep_id);
        lightSlide = findViewById(R.id.setting_light_id);
        sleepSlide.setIcon(R.drawable.remind);
        lightSlide.setIcon(R.drawable.display_switch);

        sleepSlide.setRightIcon(R.drawable.arrow_next);
        lightSlide.setRightIcon(R.drawable.arrow_next);
        sleepSlide.setListenerSlideText(slideListener);
        lightSlide.setListenerSlideText(slideListener);

        showStateSwitch.setListenerCheck(new ListenerCheck() {
            @Override
            public void onCheck(View v, boolean isChecked) {
                configChanger.enableShowSysBar(isChecked);
                // Mirror of the immersive rule: enabling the status bar clears immersive, so the
                // two cannot both be switched on from this screen.
                if (isChecked) {
                    immersiveSwitch.setChecked(false);
                    configChanger.enableShowImmersive(false);
                }
            }
        });
    }

    /**
     * Shared by the light, sleep and eye-protection rows, which it tells apart by reference
     * identity; a view that is none of the three is ignored.
     */
    public ListenerSlideText slideListener = new ListenerSlideText() {
        @Override
        public void onSlideClick(View v) {
            if (v == lightSlide) {
                showOptionMenu(v, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
            } else if (v == sleepSlide) {
                showOptionMenu(v, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
            } else if (v == protectEyesSlide) {
                // Keeps the returned panel so updateStates and onActivityResult can reach it; the
                // callback re-reads mProtectEyes from the config rather than using isOpen.
                settingReader = ProtectEyesSetting.show(ActivitySettingCHM.this, new ProtectEyesSetting.ProtectEyesListener() {
                    @Override
                    public void onProtectEyesChanged(boolean isOpen) {
                        boolean bProtectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
                        protectEyesSlide.setTitleAndSummary(APP.getString(R.string.setting_protect_eyes_model_text), bProtectEyes ? APP.getString(R.string.setting_protect_eyes_model_on) : APP.getString(R.string.setting_protect_eyes_model_off));
                    }
                });
            }
        }
    };

    /**
     * Shows a titled context menu of Aliquot options; picking one dismisses the menu, applies the
     * option's value and repaints all rows.
     */
    public final void showOptionMenu(final View view, ArrayList<Aliquot> listMenu, int title) {
        final ZYContextMenu menu = new ZYContextMenu(this);
        menu.setTitle(title);
        menu.build(listMenu, 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View v) {
                menu.dismiss();
                // Each option view carries its Aliquot as its tag, which supplies both the id that
                // picks the setting and the value to store.
                Aliquot data = (Aliquot) v.getTag();
                // Ids 16 to 19 set the custom light-up time and ids 20 to 23 set the rest-reminder
                // time; any other id only triggers the repaint.
                switch (data.mAliquotId) {
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        configChanger.setCustomLightUpTime(data.mAliquotValue);
                        break;
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        configChanger.setRestMindTime(data.mAliquotValue);
                        break;
                    default:
                        break;
                }
                // Runs for every pick, including ids that change nothing.
                updateStates();
            }
        });
    }

    /**
     * Sets up the eye-protection group title and row; its summary uses the same on/off strings as
     * updateStates and the panel callback.
     */
    public final void initProtectEyes() {
        SettingGroupLinearLayout groupTitle = findViewById(R.id.group_title_id_protect_eyes);
        groupTitle.setGroupTitle(R.string.setting_protect_eyes_model_setting);
        protectEyesSlide = findViewById(R.id.setting_protect_eyes_id);
        boolean bProtectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        protectEyesSlide.setTitleAndSummary(APP.getString(R.string.setting_protect_eyes_model_text), bProtectEyes ? APP.getString(R.string.setting_protect_eyes_model_on) : APP.getString(R.string.setting_protect_eyes_model_off));
        protectEyesSlide.setIcon(R.drawable.eyes_protect_icon);
        protectEyesSlide.setRightIcon(R.drawable.arrow_next);
        protectEyesSlide.setListenerSlideText(slideListener);
    }
}
