/*
 * Reading-control settings screen with four switches: volume-key navigation, full-screen tap to
 * next page, the soft book-opening effect and pull-up to go back. onCreate inflates the layout,
 * creates a ConfigChanger, finds and labels the switches, attaches one shared listener and then
 * loads their states. User changes are written through configChanger. Saved states are read
 * straight from ConfigMgr's read and general configs. Three of the switches also get accessibility
 * descriptions that follow their on/off state.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import listener.ListenerCheck;

public class ActivitySettingRead extends ActivityBase {

    /**
     * Created in onCreate and cleared in onDestroy; every switch change is written through it.
     */
    public ConfigChanger configChanger;

    public ZYTitleBar titleBar;

    public Line_SwitchButton volumeKeySwitch, softOpenEffectSwitch;

    public Line_SwitchButton pullUpBackSwitch, fullscreenNextPageSwitch;

    /**
     * Created in initListeners and shared by all four switches.
     */
    public ListenerCheck switchListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_read);
        configChanger = new ConfigChanger();
        initViews();
        initListeners();
        restoreSwitchStates();
    }

    public final void initViews() {
        titleBar = findViewById(R.id.setting_read_title);

        volumeKeySwitch = findViewById(R.id.setting_read_sound_key_id);
        fullscreenNextPageSwitch = findViewById(R.id.setting_fullscreen_nextpage_id);
        softOpenEffectSwitch = findViewById(R.id.setting_soft_open_book_effect);
        pullUpBackSwitch = findViewById(R.id.setting_enbale_pull_up_back);

        titleBar.setTitleRes(R.string.setting_read_control);

        volumeKeySwitch.setLabelRes(R.string.setting_sound_effect);
        fullscreenNextPageSwitch.setLabelRes(R.string.setting_fullscreen_nextpage);
        softOpenEffectSwitch.setLabelRes(R.string.setting_soft_open_effect);
        pullUpBackSwitch.setLabelRes(R.string.setting_enable_pull_up_back);
    }

    public final void initListeners() {
        switchListener = new ListenerCheck() {
            @Override
            public void onCheck(View view, boolean isChecked) {
                // Each branch writes its own setting through configChanger. Every branch except
                // pull-up-back also logs an event with "1" or "0".
                if (volumeKeySwitch == view) {
                    BEvent.event("mu050812", isChecked ? "1" : "0");
                    configChanger.setVolumeKey(isChecked);
                }else if(view == softOpenEffectSwitch){
                    // The soft-open switch writes through setGeneralOptionW, but
                    // restoreSwitchStates reads it back from the general config's
                    // mSoftOpenBookEffect.
                    configChanger.setGeneralOptionW(isChecked);
                    BEvent.event("mu0502", isChecked ? "1" : "0");
                } else if (fullscreenNextPageSwitch == view) {
                    BEvent.event("mu050813", isChecked ? "1" : "0");
                    configChanger.setFullScreenNextPage(isChecked);
                } else if (pullUpBackSwitch == view) {
                    configChanger.setPullUpBack(isChecked);
                }
                // Runs for every switch after the setting is written. For pull-up-back it changes
                // nothing, since updateContentDesc has no branch for it.
                updateContentDesc(view, isChecked);
            }
        };
        volumeKeySwitch.setListenerCheck(switchListener);
        fullscreenNextPageSwitch.setListenerCheck(switchListener);
        softOpenEffectSwitch.setListenerCheck(switchListener);
        pullUpBackSwitch.setListenerCheck(switchListener);
    }

    /**
     * 开关状态切换时，无障碍辅助功能，TALKBACK，动态刷新  视图控件状态文字引导
     */
    public final void updateContentDesc(View view, boolean isChecked) {
        // Sets a description of the form "name/on" or "name/off" so screen readers announce the
        // current state. Views with no branch keep their description.
        if (volumeKeySwitch == view) {
            if (isChecked) {
                Util.setContentDesc(volumeKeySwitch, "volume_key_navigation/on");
            } else {
                Util.setContentDesc(volumeKeySwitch, "volume_key_navigation/off");
            }
        } else if (fullscreenNextPageSwitch == view) {
            if (isChecked) {
                Util.setContentDesc(fullscreenNextPageSwitch, "fullscreen_nextpage/on");
            } else {
                Util.setContentDesc(fullscreenNextPageSwitch, "fullscreen_nextpage/off");
            }

        } else if (softOpenEffectSwitch == view) {
            if (isChecked) {
                Util.setContentDesc(softOpenEffectSwitch, "soft_open_book_effect/on");
            } else {
                Util.setContentDesc(softOpenEffectSwitch, "soft_open_book_effect/off");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference after destruction means any callback that comes later hits a null
        // configChanger.
        configChanger = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume, not just on creation.
        BEvent.gaSendScreen("ActivitySettingRead");
    }

    /**
     * Loads each switch from the saved config and sets its matching description, so it is correct
     * before any tap. This runs after initListeners has attached the listener.
     */
    public final void restoreSwitchStates() {
        boolean softOpenEffect = ConfigMgr.getInstance().getGeneralConfig().mSoftOpenBookEffect;
        softOpenEffectSwitch.setChecked(softOpenEffect);
        updateContentDesc(softOpenEffectSwitch, softOpenEffect);
        boolean mEnableVolumeKey = ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey;
        volumeKeySwitch.setChecked(mEnableVolumeKey);
        updateContentDesc(volumeKeySwitch, mEnableVolumeKey);

        boolean mEnableFullScreenNextPage = ConfigMgr.getInstance().getReadConfig().mEnableFullScreenNextPage;
        fullscreenNextPageSwitch.setChecked(mEnableFullScreenNextPage);
        updateContentDesc(fullscreenNextPageSwitch, mEnableFullScreenNextPage);

        // Pull-up-back is restored without a description, the same as in the listener.
        pullUpBackSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnablePullUpBack);
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the right-slide transition after every close of this screen.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
