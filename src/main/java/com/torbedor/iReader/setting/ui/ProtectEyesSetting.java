/*
 * Shows a dialog that turns the eye-protection screen filter on or off and tunes its color,
 * intensity and dim level, writing each value to the shared read config from ConfigMgr. show
 * creates the instance, stores the listener and calls initDialog, which inflates the layout, wires
 * the switch, three seekbars, intro line and buttons, then shows the dialog. A switch change, or a
 * seekbar release without overlay permission, goes through checkOverlayPermission. On API 23+
 * without draw-over-apps permission, that method unchecks the switch and prompts at most once
 * while waitingPermission is set; otherwise applySwitch starts or stops ScreenFilterService
 * through the static helpers and tells the listener.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import im.ZyDialog;

import java.util.HashMap;

public class ProtectEyesSetting {

    /**
     * Created in initDialog; it stays null until then.
     */
    public ZyDialog dialog;

    public LinearLayout switchRootView;

    /**
     * Set in initSwitch; refreshState and checkOverlayPermission dereference it, so they need
     * initDialog to have run first.
     */
    public Line_SwitchButton switchButton;

    public Setting_Seekbar colorSeekbar, alphaSeekbar, dimSeekbar;

    /**
     * Can differ from the stored mProtectEyes: onSeekEnd sets this true while storing false when
     * overlay permission is missing.
     */
    public boolean isProtectEyes;//是否打开护眼

    public TextView defaultButton;

    public View cancelButton;

    /**
     * May be null; each call site checks it before use.
     */
    public ProtectEyesListener listener;

    public LinearLayout introductionLine;

    /**
     * Receives the new state from applySwitch, and true when a seekbar release turns protection
     * on.
     */
    public interface ProtectEyesListener {
        void onProtectEyesChanged(boolean isProtectEye);
    }

    /**
     * True from the moment the permission prompt is shown until the user answers it with either
     * button; while true, checkOverlayPermission only unchecks the switch and returns.
     */
    public boolean waitingPermission = false;

    /**
     * Cached overlay-permission result, set only in onSeekEnd; once true, later releases start the
     * filter service without asking the system again.
     */
    public boolean overlayGranted = false;

    /**
     * One listener shared by all three bars; it tells them apart by comparing the view with each
     * field.
     */
    public Setting_Seekbar.SeekListener seekbarListener = new Setting_Seekbar.SeekListener() {

        @Override
        public void onSeekEnd(View v, int progress, int maxValue) {
            if (v == colorSeekbar) {
                BEvent.event("mu05080102", String.valueOf(progress));
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesColor(progress);
            } else if (v == alphaSeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesIntensity(progress);
                BEvent.event("mu05080103", String.valueOf(progress));
            } else if (v == dimSeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesDim(progress);
                BEvent.event("mu05080104", String.valueOf(progress));
            }

            // Adjusting any seekbar also turns protection on, and the listener is told. Without
            // overlay permission the stored flag goes back off below, with the switch.
            if (!ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyes(true);
                if (listener != null) {
                    listener.onProtectEyesChanged(true);
                }
            }
            if (overlayGranted) {
                ScreenFilterService.start(APP.getAppContext());
            } else {
                // Below API 23 there is no overlay permission to ask for, so it counts as granted.
                overlayGranted = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(APP.getCurrActivity());
                if (!overlayGranted) {
                    // Without permission, control goes to the prompt and returns early, so the
                    // switch is not checked at the end. The stored flag stays off until the switch
                    // is applied, so that applying it starts the filter.
                    isProtectEyes = true;
                    ConfigMgr.getInstance().getReadConfig().changeProtectEyes(false);
                    checkOverlayPermission();
                    return;
                }
                ScreenFilterService.start(APP.getAppContext());
            }
            switchButton.setChecked(true);
        }

        @Override
        public void onProgress(View v, int progress) {
            if (v == colorSeekbar) {
                colorSeekbar.setRightText((progress) + "K");
            } else if (v == alphaSeekbar) {
                alphaSeekbar.setRightText((progress) + "%");
            } else if (v == dimSeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesDim(progress);
                dimSeekbar.setRightText((progress) + "%");
            }
        }
    };

    /**
     * Returns the instance with its dialog already showing, so the caller can later call
     * refreshState on it.
     */
    public static ProtectEyesSetting show(Context context, ProtectEyesListener listener) {
        ProtectEyesSetting setting = new ProtectEyesSetting();
        setting.setListener(listener);
        setting.initDialog(context);
        return setting;
    }

    /**
     * Rereads the stored flag and overwrites the local one, then syncs the switch to it.
     */
    public void refreshState() {
        isProtectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        switchButton.setChecked(isProtectEyes);
    }

    public void setListener(ProtectEyesSetting.ProtectEyesListener listener) {
        this.listener = listener;
    }

    public final void initDialog(Context context) {

        dialog = new ZyDialog(context, R.style.DialogYesDimEnabled);

        LayoutInflater inflater = LayoutInflater.from(context);
        View mRootView = inflater.inflate(R.layout.setting_protect_eyes_layout, null);

        // Dialog width is the display width less 50 dp converted to pixels.
        dialog.setWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50));
        dialog.setContentView(mRootView);

        // These calls must come before setContentDescriptions, which reads the view fields they
        // assign.
        initSwitch(mRootView);
        initIntroLine(mRootView);
        initColorSeekbar(mRootView);
        initAlphaSeekbar(mRootView);
        initDimSeekbar(mRootView);
        initDefaultButton(mRootView);

        cancelButton = mRootView.findViewById(com.wh.stat.R.id.cancel);
        cancelButton.setOnClickListener(this::onCancelClick);

        setContentDescriptions(mRootView);

        // Shown only after every view is wired, so no control is live before it has a listener.
        dialog.show();

    }

    /**
     * 设置无障碍语音
     */
    public final void setContentDescriptions(View mRootView) {
        Util.setContentDesc(mRootView.findViewById(R.id.sv_root), "protect_eyes_setting_items");
        // Reads the stored flag again so the spoken label matches the switch state.
        isProtectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        if (isProtectEyes) {
            Util.setContentDesc(switchRootView, "eye_protect/on");
        } else {
            Util.setContentDesc(switchRootView, "eye_protect/off");
        }

        Util.setContentDesc(colorSeekbar.getSettingSeekbarBoxSlider(), "filter_color_seekbar");
        Util.setContentDesc(alphaSeekbar.getSettingSeekbarBoxSlider(), "filter_blue_seekbar");
        Util.setContentDesc(dimSeekbar.getSettingSeekbarBoxSlider(), "backlight_weaken_seekbar");
        Util.setContentDesc(defaultButton, "setting_default_button");
        Util.setContentDesc(cancelButton, "cancel_button");
    }

    private void onCancelClick(View v) {
        dialog.dismiss();
    }

    public final void initSwitch(View rootView) {
        switchRootView = (LinearLayout) rootView.findViewById(R.id.setting_protect_eyes_switch_rootview);
        switchButton = (Line_SwitchButton) rootView.findViewById(R.id.setting_protect_eyes_switch);
        switchButton.setTitleText(APP.getString(R.string.setting_protect_eyes_model_text));
        // The switch starts in the stored state, so it shows the filter as on when the config says
        // it is on.
        isProtectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        switchButton.setChecked(isProtectEyes);
        switchButton.setListenerCheck(this::onSwitchChanged);
    }

    /**
     * Runs for both on and off, so turning the switch off also goes through the permission check.
     */
    private void onSwitchChanged(View view, boolean check) {
        isProtectEyes = check;
        checkOverlayPermission();
        if (isProtectEyes) {
            Util.setContentDesc(switchRootView, "eye_protect/on");
        } else {
            Util.setContentDesc(switchRootView, "eye_protect/off");
        }
    }

    public final void checkOverlayPermission() {
        // Without permission on API 23+, the switch is forced off; with it, the choice is applied
        // at once.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(APP.getCurrActivity())) {
            switchButton.setChecked(false);
            // 防止用户一次滑倒底连续多次触发
            if (waitingPermission) {
                return;
            }
            // The flag is set after the prompt is shown; onPermissionDialogClick clears it again
            // on either answer.
            xf.PermissionDialogs.showDialog(APP.getCurrActivity(), R.string.protect_eyes_system_alert, this::onPermissionDialogClick, null);
            waitingPermission = true;
            return;
        }
        applySwitch();
    }

    private void onPermissionDialogClick(DialogInterface dialog, int which) {
        // Positive opens the system overlay-permission screen for this package with request code
        // 21; if no activity can handle that intent, a toast explains the step instead.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            waitingPermission = false;
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + APP.getCurrActivity().getPackageName()));
                startActivityForResultLogged(APP.getCurrActivity(), intent, 21);
            } catch (ActivityNotFoundException e) {
                APP.showToast(R.string.protect_eyes_user_permission_tip);
            }
        } else {
            // Any other answer clears the flag, so the next change can prompt again, and tells the
            // user that protection stays unavailable.
            waitingPermission = false;
            APP.showToast(R.string.not_grant_protect_eyes_system_alert);
        }
    }

    /**
     * Records the event with tg set to "1" or "0" and pos set to "3", applies the setting, then
     * notifies the listener.
     */
    public void applySwitch() {
        HashMap<String, String> parma = new HashMap<String, String>();
        parma.put("tg", isProtectEyes ? "1" : "0");
        parma.put("pos", "3");
        BEvent.event("mu05080101", parma);
        applyProtectEyesSetting(isProtectEyes);
        if (listener != null) {
            listener.onProtectEyesChanged(isProtectEyes);
        }
        if (isProtectEyes) {
            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_icare_click", null);
        }
    }

    /**
     * On API 19+ with a non-empty value for the system property read here, the result depends on
     * the stored "is_onpen_protect_eyes" flag. When it is false, the setting is still applied, but
     * a dialog also offers the app settings screen, and openAppSettings sets the flag. In every
     * other case enableProtectEyes runs directly.
     */
    public static void applyProtectEyesSetting(boolean enable) {
        if (Build.VERSION.SDK_INT >= 19) {
            String rom = Util.getSystemProperty("ro.miui.ui.version.name");
            if (!TextUtils.isEmpty(rom)) {
                if (SPHelperTemp.getInstance().getBoolean("is_onpen_protect_eyes", false)) {
                    enableProtectEyes(enable);
                } else {
                    applyProtectEyes(enable, false);
                    APP.showButtonDialog(APP.getResources().getString(R.string.setting_miui_open_protect_eyes_title), APP.getString(R.string.setting_miui_open_protect_eyes_text), R.array.go_setting, (which, hashCode, simpleName, parameters) -> ProtectEyesSetting.openAppSettings(which, hashCode, simpleName, parameters), Boolean.TRUE);
                }
                return;
            }
        }
        enableProtectEyes(enable);
    }


    /**
     * Same as applyProtectEyes with no toast.
     */
    public static void enableProtectEyes(boolean enable) {
        applyProtectEyes(enable, false);
    }

    /**
     * 调用服务开启和关闭
     */
    public static void applyProtectEyes(boolean enable, boolean showToast) {
        // The service is started or stopped only when the request differs from the stored flag;
        // the flag is written either way. Stored false with enable true starts the service and
        // stores true, while true with true only stores true again.
        if (enable != ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
            if (enable) {
                ScreenFilterService.start(APP.getAppContext());
                if (showToast) {
                    APP.showToast(R.string.eyes_protect_start_title);
                }
            } else {
                ScreenFilterService.stop(APP.getAppContext());
                if (showToast) {
                    APP.showToast(R.string.eyes_protect_stop_title);
                }
            }
        }
        ConfigMgr.getInstance().getReadConfig().changeProtectEyes(enable);
    }

    public static void openAppSettings(int which, Object hashCode, Object simpleName, int parameters) {
        // Any button other than index 2 opens this app's details screen and sets the flag, so the
        // extra dialog is skipped from then on.
        if (2 != which) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", APP.getPackageName(), null));
            startActivityLogged(intent);
            SPHelperTemp.getInstance().setBoolean("is_onpen_protect_eyes", true);
        }
    }

    public final void initColorSeekbar(View rootView) {
        colorSeekbar = (Setting_Seekbar) rootView.findViewById(R.id.setting_protect_eyes_color);
        // The 3500 and 1000 bounds go with the "K" suffix used in onProgress. Alpha (100,
        // 1) and dim (80, 0) use "%".
        colorSeekbar.setupById(R.string.setting_protect_eyes_color, 3500, 1000, ConfigMgr.getInstance().getReadConfig().mProtectEyesColor, seekbarListener);
        colorSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
    }

    public final void initAlphaSeekbar(View rootView) {
        alphaSeekbar = (Setting_Seekbar) rootView.findViewById(R.id.setting_protect_eyes_alpha);
        alphaSeekbar.setupById(R.string.setting_protect_eyes_alpha, 100, 1, ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity, seekbarListener);
        alphaSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
    }

    public final void initDimSeekbar(View rootView) {
        dimSeekbar = (Setting_Seekbar) rootView.findViewById(R.id.setting_protect_eyes_screenBrightness);
        dimSeekbar.setupById(R.string.setting_protect_eyes_screenBrightness, 80, 0, ConfigMgr.getInstance().getReadConfig().mProtectEyesDim, seekbarListener);
        dimSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
    }

    public final void initDefaultButton(View rootView) {
        defaultButton = (TextView) rootView.findViewById(R.id.setting_default);
        // Default button resets all three filter values.
        defaultButton.setOnClickListener(this::restoreDefaults);
    }

    public final void initIntroLine(View rootView) {
        introductionLine = (LinearLayout) rootView.findViewById(R.id.setting_protect_eyes_introduction_line);
        // Opens the page at URL.eyeshield in the current activity.
        introductionLine.setOnClickListener(view -> openIntroduction(view));
    }

    /**
     * 打开护眼说明链接
     */
    public static void openIntroduction(View v) {
        String url = URL.eyeshield;
        Online.startOnlineURL(APP.getCurrActivity(), url, false);
    }

    private void restoreDefaults(View v) {
        // Resets the stored filter values, then pushes them into the bars and labels with the same
        // suffixes that onProgress uses.
        ConfigMgr.getInstance().getReadConfig().recoveryProtectEyesSetting();
        colorSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor);
        colorSeekbar.setRightText(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor + "K");

        alphaSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity);
        alphaSeekbar.setRightText(ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity + "%");

        dimSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
        dimSeekbar.setRightText(ConfigMgr.getInstance().getReadConfig().mProtectEyesDim + "%");

        // The service is restarted only if protection is already stored as on, so restoring
        // defaults never turns protection on.
        if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
            ScreenFilterService.start(APP.getCurrActivity());
        }
        ConfigMgr.getInstance().getReadConfig().changeProtectEyesPop(true);
        BEvent.event("mu05080105");
    }

    /**
     * Writes a debug log line, then starts the activity; a null intent is ignored.
     */
    public static void startActivityForResultLogged(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * Same pattern as above, but the activity is started through APP.startActivity with no request
     * code.
     */
    public static void startActivityLogged(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }
}
