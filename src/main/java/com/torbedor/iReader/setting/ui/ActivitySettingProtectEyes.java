/*
 * Eye-protection settings screen: an on/off switch, three sliders for color, intensity and dim, an
 * introduction link and a reset-to-default button. When a slider is released, the value goes to
 * the read config and is logged. Protection is switched on if it was off, the screen filter
 * service is started and the switch is checked. The switch itself goes to a static handler that
 * uses ProtectEyesSetting. The title, switch and intro are set up in onCreate. The sliders and the
 * reset button are set up in onPostCreate, so they exist only from then on.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

import java.util.HashMap;

/**
 * <p>
 * 护眼设置
 */
public class ActivitySettingProtectEyes extends ActivityBase {
    public TitleTextView titleText;
    public ImageView_EX_TH backButton;
    public Line_SwitchButton protectEyesSwitch;

    public Setting_Seekbar colorSeekbar;
    public Setting_Seekbar intensitySeekbar;
    public Setting_Seekbar dimSeekbar;

    public LinearLayout introLine;

    public TextView defaultButton;

    /**
     * The same listener is shared by all three sliders and finds the slider by comparing the view
     * with the fields.
     */
    public Setting_Seekbar.SeekListener seekBarListener = new Setting_Seekbar.SeekListener() {
        @Override
        public void onSeekEnd(View v, int seek, int total) {
            // Each branch stores the released value in the read config and logs it under its own
            // event code, with the value as a string.
            if (v == colorSeekbar) {
                BEvent.event("mu05080102", String.valueOf(seek));
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesColor(seek);
            } else if (v == intensitySeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesIntensity(seek);
                BEvent.event("mu05080103", String.valueOf(seek));
            } else if (v == dimSeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesDim(seek);
                BEvent.event("mu05080104", String.valueOf(seek));
            }

            // 拖动之前没开启护眼，拖动之后重新开启。
            if (!ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyes(true);
            }

            // Runs on every slider release, even when protection was already on, so the filter
            // picks up the new value.
            ScreenFilterService.start(APP.getAppContext());
            // Makes the switch match the protection that the block above turns on.
            protectEyesSwitch.setChecked(true);
        }

        @Override
        public void onProgress(View v, int seek) {
            // While dragging, color and intensity only update their labels; for example, 2700
            // shows as "2700K". Their values are saved on release.
            if (v == colorSeekbar) {
                colorSeekbar.setRightText(seek + "K");
            } else if (v == intensitySeekbar) {
                intensitySeekbar.setRightText(seek + "%");
            } else if (v == dimSeekbar) {
                // Dim is written to the config on every drag step as well as on release, so the
                // stored level follows the finger.
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesDim(seek);
                dimSeekbar.setRightText(seek + "%");
            }
        }
    };

    // 护眼模式
    public static void onProtectEyesSwitch(View view, boolean value) {
        // Logs the new state as "1" or "0" under a fixed position "3", then hands the change to
        // ProtectEyesSetting.
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("tg", value ? "1" : "0");
        eventParams.put("pos", "3");
        BEvent.event("mu05080101", eventParams);
        ProtectEyesSetting.applyProtectEyesSetting(value);
    }

    private void onIntroClick(View view) {
        Online.startOnlineURL(this, URL.eyeshield, false);
    }

    /**
     * Cancel and back both just close the screen, so both get the same exit transition.
     */
    private void onCancelClick(View view) {
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_protect_eyes_layout);

        initTitleBar();
        initProtectSwitch();
        initIntroLine();

        // The cancel button's id comes from the com.wh.stat R class, not the app's own R.
        findViewById(com.wh.stat.R.id.cancel).setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // These run after onCreate, so until now the slider fields are null and resetToDefault
        // cannot run yet.
        initColorSeekbar();
        initIntensitySeekbar();
        initDimSeekbar();

        initDefaultButton();
    }

    public final void initDefaultButton() {
        defaultButton = findViewById(R.id.setting_default);
        defaultButton.setOnClickListener(this::resetToDefault);
        defaultButton.setText(APP.getString(R.string.eyes_protect_default));
    }

    /**
     * Resets the config first, then reads the restored values back into the three sliders. The
     * filter restarts only if protection is on after the reset. The reset also sets the protection
     * pop flag to true and logs its own event.
     */
    private void resetToDefault(View view) {
        ConfigMgr.getInstance().getReadConfig().recoveryProtectEyesSetting();
        colorSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor);
        intensitySeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity);
        dimSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
        if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
            ScreenFilterService.start(this);
        }
        ConfigMgr.getInstance().getReadConfig().changeProtectEyesPop(true);
        BEvent.event("mu05080105");
    }

    public final void initDimSeekbar() {
        dimSeekbar = findViewById(R.id.setting_protect_eyes_screenBrightness);
        // The slider starts at the saved mProtectEyesDim, so it shows the current level when the
        // screen opens.
        dimSeekbar.setupById(R.string.setting_protect_eyes_screenBrightness, 80, 0, ConfigMgr.getInstance().getReadConfig().mProtectEyesDim, seekBarListener);
    }

    public final void initIntensitySeekbar() {
        intensitySeekbar = findViewById(R.id.setting_protect_eyes_alpha);
        intensitySeekbar.setupById(R.string.setting_protect_eyes_alpha, 100, 1, ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity, seekBarListener);
    }

    public final void initColorSeekbar() {
        colorSeekbar = findViewById(R.id.setting_protect_eyes_color);
        colorSeekbar.setupById(R.string.setting_protect_eyes_color, 3500, 1000, ConfigMgr.getInstance().getReadConfig().mProtectEyesColor, seekBarListener);
    }

    public final void initProtectSwitch() {
        protectEyesSwitch = findViewById(R.id.setting_protect_eyes_switch);
        protectEyesSwitch.setTitle(APP.getString(R.string.setting_protect_eyes_model_text));
        // The switch starts from the saved mProtectEyes flag before its listener is attached.
        protectEyesSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mProtectEyes);
        // Switch changes go to the static handler, which applies the setting through
        // ProtectEyesSetting.
        protectEyesSwitch.setListenerCheck(ActivitySettingProtectEyes::onProtectEyesSwitch);
    }

    public final void initIntroLine() {
        introLine = findViewById(R.id.setting_protect_eyes_introduction_line);
        introLine.setOnClickListener(this::onIntroClick);
    }

    public final void initTitleBar() {
        titleText = findViewById(R.id.public_top_text_Id);
        titleText.setText(R.string.setting_protect_eyes_model_text);

        // Hides the top bar's right-side view, which this screen does not use.
        findViewById(R.id.public_top_right).setVisibility(View.GONE);

        backButton = findViewById(R.id.public_top_btn_l);
        backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
