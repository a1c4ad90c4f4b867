/*
 * Settings screen for reading preferences that builds switch and slide rows from the layout, fills
 * them from the read config held by ConfigMgr, and writes user changes back through a
 * ConfigChanger, often also posting an event through EventHelper and logging analytics. onCreate
 * creates the ConfigChanger before initAll wires the click handlers, and those handlers call it.
 * onResume detaches the two progress-switch listeners and then runs refreshSettings, which sets
 * every row and ends by reattaching all switch listeners through bindListeners. Screen-on time,
 * rest reminder, display and page-turn choices go through showAliquotMenu and are dispatched on
 * each chosen Aliquot's id. Backup and restore requests arrive through onEvent, and a
 * restore-success message reloads the theme, the rows, the downloader and the screen filter.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bi.BookDownloader;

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
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventReadRlign;
import com.torbedor.read.kt.model.EventReadShowProgress;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import events.EventHelper;

import shake.BackupRestoreTask;

import listener.ListenerCheck;

import im.ButtonDialog;

import java.util.ArrayList;

import app.deeplink.AnalyticsHelper;

/**
 * Also serves as the ListenerDialogEvent for its dialogs: onEvent starts backup or restore tasks,
 * and onFinished compares the two-page flag with the value captured in onCreate.
 */
public class ActivitySettingDefault extends ActivityBaseSetting implements ListenerDialogEvent {

    public static final String TAG = "ActivitySettingDefault";
    public static final int REQUEST_CODE_OVERLAY = 1;
    public ZYTitleBar titleBar;
    public Line_SwitchButton progressPageSwitch;
    public Line_SwitchButton progressPercentSwitch;
    public Line_SwitchButton pullUpBackSwitch;
    public Line_SwitchButton soundKeySwitch;
    public Line_SwitchButton bottomInfoSwitch;
    public Line_SwitchButton simplifiedSwitch;
    public Line_SlideText sleepSlide;
    public LinearLayout consumeLayout;
    public LinearLayout lightLayout;
    public TextView lightText;
    public Line_SlideText protectEyesSlide;
    public ImageView alignRightIcon;
    public ImageView alignJustifyIcon;
    /**
     * Row that opened the latest aliquot menu; the menu's item handler sets this row's content
     * description, so it is assigned before the menu is built.
     */
    public View menuAnchorView;
    // save tab select
    public int tabIndex;
    public static boolean sRestartRequired;
    /**
     * Created in onCreate just before initAll, so it stays null until then and no handler that
     * uses it can run earlier.
     */
    public ConfigChanger configChanger;
    /**
     * Snapshot of mEnableTwoPage taken at the end of onCreate and compared in onFinished.
     */
    public boolean twoPageEnabled;

    /**
     * Panel returned by the latest ProtectEyesSetting.show call; refreshSettings and
     * onActivityResult use it only when it is non-null, and onDestroy clears it.
     */
    public ProtectEyesSetting reader;

    /**
     * Binds the switches, the light text and the two indent icons and sets their titles; every
     * later method reads these fields, which is why initAll calls this first.
     */
    public final void initViews() {
        progressPageSwitch = (Line_SwitchButton) findViewById(R.id.setting_progress_show_mode);
        pullUpBackSwitch = (Line_SwitchButton) findViewById(R.id.setting_enbale_pull_up_back);
        soundKeySwitch = (Line_SwitchButton) findViewById(R.id.setting_read_sound_key_id);
        simplifiedSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_simplified_complex_key_id);
        simplifiedSwitch.setTitleText(R.string.activity_setting_default_simplified_complex);
        // The row is hidden unless APP reports simplified conversion enabled, but it is still
        // bound, refreshed and given a listener while hidden.
        simplifiedSwitch.setVisibility(APP.isSimplifiedEnabled() ? View.VISIBLE : View.GONE);
        bottomInfoSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_bottominfobar_id);
        bottomInfoSwitch.setTitleText(R.string.activity_setting_default_show_battery);
        progressPercentSwitch = (Line_SwitchButton) findViewById(R.id.setting_progress_show_mode_per);
        lightText = (TextView) findViewById(R.id.setting_light_id_content);
        alignRightIcon = (ImageView) findViewById(R.id.iv_align_right);
        alignJustifyIcon = (ImageView) findViewById(R.id.iv_align_justified);
        progressPercentSwitch.setTitleText(R.string.activity_setting_default_show_per);
        soundKeySwitch.setTitleText(R.string.setting_sound_effect);
        progressPageSwitch.setTitleText(R.string.activity_setting_default_show_page);
        pullUpBackSwitch.setTitleText(R.string.setting_enable_pull_up_back);
    }

    /**
     * Returns true at once when the account has a token; otherwise it shows a two-button prompt
     * and returns false, leaving any follow-up to the prompt's listener.
     */
    public boolean requireLoginDialog() {
        if (Account.getInstance().hasToken()) return true;
        String titleStr = getString(R.string.tanks_tip);
        String messageStr = getString(R.string.app_lock_bind_phone_msg);
        final ButtonDialog dlg = new ButtonDialog(this);
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_txt_base, null);
        dlg.appendCenterView(layout);
        dlg.setBarText(titleStr);

        // Per-button values handed to setButtons; the listener casts the extra it receives to
        // Boolean and opens login only for true.
        Boolean[] r = new Boolean[]{false, true};
        int textColorTitle = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int textColorYes = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int textColorNo = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        ((TextView) layout.findViewById(R.id.delete_source_show)).setText(messageStr);
        dlg.setCompoundListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View v, CharSequence txt, int Item, Object extra) {
                // A null extra is ignored and leaves the dialog open.
                if (extra == null) return;
                dlg.dismiss();
                Boolean b = (Boolean) extra;
                if (b) {
                    // Login is launched for a result with LauncherByType.AppLock and request code
                    // 1024 * 28 = 28672, followed by a custom panel transition.
                    Intent intent = new Intent(ActivitySettingDefault.this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AppLock);
                    startActivityForResult(intent, 1024 * 28);
                    Util.overridePendingTransition(ActivitySettingDefault.this, R.anim.options_panel_enter, R.anim.options_panel_out);
                }
            }
        });

        dlg.setButtons(R.array.alert_cloud_login, r, textColorTitle, textColorYes, textColorNo);
        dlg.show();
        return false;
    }

    /**
     * Shows a context menu titled by the string id and built from list; the same id also picks
     * which accessibility descriptions are set. Picking an item dismisses the menu, dispatches on
     * the item's mAliquotId to the matching ConfigChanger call, and then runs updateSleepSummary
     * so the sleep and screen-on rows show the new values.
     */
    public final void showAliquotMenu(final View v, ArrayList<Aliquot> list, int id) {
        menuAnchorView = v;
        final ZYContextMenu menu = new ZYContextMenu(this);
        menu.setTitle(id);
        // Content descriptions are best effort: any exception thrown while setting them is
        // swallowed, so the menu still opens.
        try {
            if(id == R.string.setting_title_group_sleep){
                Util.setContentDesc(menu.getCenterLayout(), "rest_reminder_setting_items");
                Util.setContentDesc(menu.getBarLayout(), "rest_reminder");
            } else if(id == R.string.setting_title_group_screenClose){
                Util.setContentDesc(menu.getBarLayout(), "screen_off_timeout");
                Util.setContentDesc(menu.getCenterLayout(), "screen_off_setting_items");
            }
            Util.setContentDesc(((ViewGroup) menu.getRootLayout().getChildAt(2)).getChildAt(0),"cancel_button");
        } catch (Exception e){

        }
        menu.build(list, 19, new ListenerSlideText() {

            @Override
            public void onSlideClick(View v) {
                menu.dismiss();
                // The handler depends on the clicked view's tag being an Aliquot; any other tag
                // makes this cast throw ClassCastException.
                Aliquot aliquot = (Aliquot) v.getTag();

                switch (aliquot.mAliquotId) {
                    // Ids 16 to 19 all store mAliquotValue as the screen-on time; they differ only
                    // in the anchor's description and the number 1 to 4 logged with mu050811.
                    case 16:
                        Util.setContentDesc(menuAnchorView,"screen_close/\u7cfb\u7edf");
                        BEvent.event("mu050811", 1);
                        configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                        break;
                    case 17:
                        Util.setContentDesc(menuAnchorView,"screen_close/5\u5206\u949f");
                        BEvent.event("mu050811", 2);
                        configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                        break;
                    case 18:
                        Util.setContentDesc(menuAnchorView,"screen_close/15\u5206\u949f");
                        BEvent.event("mu050811", 3);
                        configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                        break;
                    case 19:
                        Util.setContentDesc(menuAnchorView,"screen_close/\u5e38\u4eae");
                        BEvent.event("mu050811", 4);
                        configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                        break;

                    // Ids 20 to 23 store mAliquotValue as the rest reminder time and log their own
                    // label with mu050802.
                    case 20:
                        Util.setContentDesc(menuAnchorView,"sleep_time/45\u5206\u949f");
                        configChanger.setRestMindTime(aliquot.mAliquotValue);
                        BEvent.event("mu050802", "45");
                        break;
                    case 21:
                        Util.setContentDesc(menuAnchorView,"sleep_time/90\u5206\u949f");
                        configChanger.setRestMindTime(aliquot.mAliquotValue);
                        BEvent.event("mu050802", "90");
                        break;
                    case 22:
                        Util.setContentDesc(menuAnchorView,"sleep_time/120\u5206\u949f");
                        configChanger.setRestMindTime(aliquot.mAliquotValue);
                        BEvent.event("mu050802", "120");
                        break;
                    case 23:
                        Util.setContentDesc(menuAnchorView,"sleep_time/\u5173\u95ed");
                        configChanger.setRestMindTime(aliquot.mAliquotValue);
                        BEvent.event("mu050802", "off");
                        break;

                    // Ids 1 and 2 change the display mode; the logged value is inverted, so a
                    // non-zero mAliquotValue such as 5 logs 0 and a zero value logs 1.
                    case 1:
                    case 2:
                        BEvent.event("mu050803", aliquot.mAliquotValue != 0 ? 0 : 1);
                        configChanger.changeDisplayMode(aliquot.mAliquotValue);
                        break;

                    // Ids 3 to 6 set the page-turn mode, and the read mode follows the value: an
                    // mAliquotValue of 3 selects Scroll and any other value selects Read. The
                    // analytics label below is chosen by id, not by value.
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        BEvent.event("mu050804", aliquot.mAliquotValue);
                        configChanger.changeTurnPageMode(aliquot.mAliquotValue);
                        if (aliquot.mAliquotValue == 3) {
                            configChanger.changeScrollMode(Config_Read.ReadMode.Scroll);
                        } else {
                            configChanger.changeScrollMode(Config_Read.ReadMode.Read);
                        }

                        if (aliquot.mAliquotId == 3) {
                            BEvent.gaEvent("ActivitySettingDefault","button_press","read_flip_no",null);
                        } else if (aliquot.mAliquotId == 5) {
                            BEvent.gaEvent("ActivitySettingDefault","button_press","read_flip_fg",null);
                        } else if (aliquot.mAliquotId == 4) {
                            BEvent.gaEvent("ActivitySettingDefault","button_press","read_flip_fz",null);
                        } else if (aliquot.mAliquotId == 6) {
                            BEvent.gaEvent("ActivitySettingDefault","button_press","read_flip_hd",null);
                        }

                        break;
                    // Ids 4097 and 4098 store mAliquotValue as the progress style and log a label
                    // chosen by id.
                    case 4097:
                    case 4098:
                        configChanger.changeReadProgStyle(aliquot.mAliquotValue);
                        if (aliquot.mAliquotId == 4098) {
                            BEvent.gaEvent("ActivitySettingDefault","button_press","read_show_page",null);
                        } else if (aliquot.mAliquotId == 4097) {
                            BEvent.gaEvent("ActivitySettingDefault","button_press","read_show_baifenbi",null);
                        }
                        break;
                    // Unknown ids change nothing but still fall through to updateSleepSummary.
                    default:
                        break;
                }
                updateSleepSummary();
            }
        });
    }

    /**
     * Binds the eye-protection row and sends its clicks to slideListener; that field's initialiser
     * runs when the object is constructed, before onCreate, so it is already set here.
     */
    public final void initProtectEyes() {
        protectEyesSlide = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        protectEyesSlide.setRightIcon(R.drawable.arrow_next);
        protectEyesSlide.setListenerSlideText(slideListener);
    }

    /**
     * Binds the rest-reminder, screen-on and auto-purchase rows and wires their click actions.
     */
    public final void initSleepAndConsume() {
        SettingGroupLinearLayout protectSettingGroup = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_protect_eyes);
        protectSettingGroup.setGroupTitle(R.string.setting_protect_eyes_model_setting);
        sleepSlide = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        lightLayout = (LinearLayout) findViewById(R.id.setting_light_id);
        consumeLayout = (LinearLayout) findViewById(R.id.setting_consume_id);
        // The auto-purchase row and its divider are hidden in restricted regions or when purchases
        // are hidden, but the click listener below is still attached.
        if (APP.isRestrictedRegion() || APP.isPurchaseHidden()) {
            consumeLayout.setVisibility(View.GONE);
            findViewById(R.id.setting_consume_id_bottom_divider).setVisibility(View.GONE);
        }
        Util.setContentDesc(consumeLayout, "auto_purchase");
        sleepSlide.setRightIcon(R.drawable.arrow_next);
        sleepSlide.setListenerSlideText(slideListener);
        consumeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a token the order settings page opens online; without one, login starts
                // with LauncherByType.AUTOBUY.
                if (Account.getInstance().hasToken()) {
                    Online.startOnlineURL(ActivitySettingDefault.this, URL.appendURLParam(URL.orderSet), false);
                } else {
                    Intent intent = new Intent(ActivitySettingDefault.this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AUTOBUY);
                    APP.startActivity(intent);
                }
            }
        });
        lightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The screen-on menu opens only after checkWriteSettingsPermission returns true.
                if (!checkWriteSettingsPermission()) {
                    return;
                }
                showAliquotMenu(v, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
            }
        });
    }

    /**
     * Shared click handler for slide rows, which it tells apart by comparing the clicked view
     * against the bound fields by identity.
     */
    public ListenerSlideText slideListener = new ListenerSlideText() {

        @Override
        public void onSlideClick(View v) {
            if (v == sleepSlide) {
                showAliquotMenu(v, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
            } else if (v == protectEyesSlide) {
                BEvent.event("mu050801");
                // The returned panel is kept in reader so refreshSettings and onActivityResult can
                // reach it. The callback ignores its success argument, rereads mProtectEyes from
                // the config, and updates the row's text and description from that value.
                reader = ProtectEyesSetting.show(ActivitySettingDefault.this, new ProtectEyesSetting.ProtectEyesListener() {

                    @Override
                    public void onProtectEyesChanged(boolean success) {
                        Config_Read config = ConfigMgr.getInstance().getReadConfig();
                        boolean protectEyes = config.mProtectEyes;
                        protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                                APP.getString(protectEyes ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
                        if(protectEyes) {
                            Util.setContentDesc(protectEyesSlide,"eye_protect/on");
                        } else{
                            Util.setContentDesc(protectEyesSlide,"eye_protect/off");
                        }
                    }
                });
            } else if (v == progressPageSwitch) {
                showAliquotMenu(v, IMenu.initAliquotReadProgStyle(), R.string.setting_title_group_readProgStyle);
            } else if (v == progressPercentSwitch) {
                showAliquotMenu(v, IMenu.initAliquotReadProgStyle(), R.string.setting_title_group_readProgStyle);
            } else if (v == consumeLayout) {
                // Same open-or-login logic as the auto-purchase row's own click listener.
                if (Account.getInstance().hasToken()) {
                    Online.startOnlineURL(ActivitySettingDefault.this, URL.appendURLParam(URL.orderSet), false);
                } else {
                    Intent intent = new Intent(ActivitySettingDefault.this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AUTOBUY);
                    APP.startActivity(intent);
                }
            }
        }
    };

    /**
     * Resets to defaults by clearing the general config and resetting the read config. syncTheme
     * has to come after the resets because it reads mReaderSkin from the refreshed ConfigMgr, and
     * the screen filter is then started or stopped to match the reset mProtectEyes.
     */
    public final void applySettings() {
        ConfigMgr.getInstance().getGeneralConfig().clearAll();
        ConfigMgr.getInstance().getReadConfig().reset();
        syncTheme();
        refreshSettings();

        if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
            ScreenFilterService.start(ActivitySettingDefault.this);
        } else {
            ScreenFilterService.stop(ActivitySettingDefault.this);
        }
    }

    /**
     * Applies a push-right transition after finishing, replacing the default exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Pushes the current read config into every row. Each progress switch is checked only when
     * mCustomReadProgStyle equals its own value parsed from a string resource, so a style that
     * matches neither leaves both switches unchecked. bindListeners runs last, so the listeners
     * detached in onResume come back only after the values are set.
     */
    public final void refreshSettings() {
        Config_Read readConfig = ConfigMgr.getInstance().getReadConfig();
        boolean protectEyes = readConfig.mProtectEyes;
        protectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(protectEyes ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));

        // Both resource strings must hold integers, or parseInt throws NumberFormatException.
        progressPageSwitch.setChecked(readConfig.mCustomReadProgStyle == Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)));
        progressPercentSwitch.setChecked(readConfig.mCustomReadProgStyle == Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
        pullUpBackSwitch.setChecked(readConfig.mEnablePullUpBack);
        updateSleepSummary();
        // reader exists only after the eye-protection panel has been opened, and it is null again
        // after onDestroy.
        if (reader != null) reader.refreshState();
        if(protectEyes) {
            Util.setContentDesc(protectEyesSlide,"eye_protect/on");
        } else{
            Util.setContentDesc(protectEyesSlide,"eye_protect/off");
        }

        // The description follows the page switch's checked state set just above, not the config
        // value directly.
        if(progressPageSwitch.isChecked()){
            Util.setContentDesc(progressPageSwitch,"read_progress_style_percentage/on");
        } else{
            Util.setContentDesc(progressPageSwitch,"read_progress_style_percentage/off");
        }
        boolean isEnable = readConfig.mEnableVolumeKey;
        soundKeySwitch.setChecked(isEnable);
        bottomInfoSwitch.setChecked(readConfig.mEnableShowBottomInfobar);
        // The switch shows the inverse of mLanguage, so checked means mLanguage is false;
        // switchListener writes the inverse back.
        simplifiedSwitch.setChecked(!readConfig.mLanguage);
        bindListeners();
    }

    /**
     * Order matters: initViews binds the fields the later steps use, including the indent icons
     * that initIndent tints.
     */
    public final void initAll() {
        initViews();
        initProtectEyes();
        initSleepAndConsume();
        initIndent();
    }

    /**
     * Tints the icons from mIndentLength and sets their clicks: right-align means an indent of 2
     * and justified means 0. Each click tints the icons at once and posts EventReadRlign with that
     * length; the config itself is not written here.
     */
    public final void initIndent() {
        Config_Read readConfig = ConfigMgr.getInstance().getReadConfig();
        Float indentCount = readConfig.mIndentLength;
        updateIndentTint(indentCount);
        this.alignRightIcon.setOnClickListener(view -> {
            ReadModelFunKt.traceReadSettingEvent("edit_read_setting_indent", "2");
            updateIndentTint(2f);
            EventHelper.post(new EventReadRlign(2f));
        });
        this.alignJustifyIcon.setOnClickListener(view -> {
            ReadModelFunKt.traceReadSettingEvent("edit_read_setting_indent", "1");
            updateIndentTint(0f);
            EventHelper.post(new EventReadRlign(0f));
        });
    }

    /**
     * 更新缩进图标颜色
     */
    public final void updateIndentTint(Float count) {
        // Any positive count highlights the right-align icon and anything else highlights the
        // justified one; for example, 2f highlights right-align and 0f highlights justified.
        if (count > 0) {
            this.alignRightIcon.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.app_theme_color)));
            this.alignJustifyIcon.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.font_gray_bbb)));
        } else {
            this.alignRightIcon.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.font_gray_bbb)));
            this.alignJustifyIcon.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.app_theme_color)));
        }
    }

    /**
     * Maps mCustomLightUpTime to a label: 0, 5, 15 and 12000 each have a string, and any other
     * value blanks the text.
     */
    public final void updateLightTimeText() {
        int flag = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime;
        switch (flag) {
            case 0:
                lightText.setText(APP.getString(R.string.Light_Sys));
                break;
            case 5:
                lightText.setText(APP.getString(R.string.Light_5m));
                break;
            case 15:
                lightText.setText(APP.getString(R.string.Light_15m));
                break;
            case 12000:
                lightText.setText(APP.getString(R.string.Light_Continus));
                break;
            default:
                lightText.setText("");
        }
    }

    /**
     * Attaches switchListener to all six switches; refreshSettings calls this as its last step.
     */
    public final void bindListeners() {
        progressPageSwitch.setListenerCheck(switchListener);
        progressPercentSwitch.setListenerCheck(switchListener);
        pullUpBackSwitch.setListenerCheck(switchListener);
        soundKeySwitch.setListenerCheck(switchListener);
        bottomInfoSwitch.setListenerCheck(switchListener);
        simplifiedSwitch.setListenerCheck(switchListener);
    }

    /**
     * Detaches only the two progress switches; onResume calls this just before refreshSettings
     * sets their checked state.
     */
    public final void unbindListeners() {
        progressPageSwitch.setListenerCheck(null);
        progressPercentSwitch.setListenerCheck(null);
    }

    /**
     * Refreshes the screen-on label and the sleep row, whose value text comes from
     * IMenu.initSetSleepMode given the row itself.
     */
    public final void updateSleepSummary() {
        updateLightTimeText();
        sleepSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep),
                IMenu.initSetSleepMode(sleepSlide));
    }

    /**
     * Dispatches switch changes by identity. The two progress switches are kept mutually
     * exclusive: whichever one changes, the other is set to the opposite state, the matching style
     * is stored, and EventReadShowProgress is posted with 1 when page style wins and 0 when
     * percent wins.
     */
    public ListenerCheck switchListener = new ListenerCheck() {

        @Override
        public void onCheck(View v, boolean newCheckedValue) {
            if (progressPageSwitch == v) {
                // The trace label is pg when the page switch turns on and pt when it turns off.
                ReadModelFunKt.traceReadSettingEvent("setting_progress_show_mode", !newCheckedValue ? "pt" : "pg");
                int EventReadShowProgress = 0;
                if (newCheckedValue) {
                    // Both switches are set here, not just the other one, so both rows match the
                    // stored style.
                    progressPageSwitch.setChecked(true);
                    progressPercentSwitch.setChecked(false);
                    configChanger.changeReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)));
                    BEvent.gaEvent("ActivitySettingDefault","button_press","read_show_page",null);
                    Util.setContentDesc(progressPageSwitch,"read_progress_style_percentage/on");
                    EventReadShowProgress = 1;
                } else {
                    progressPageSwitch.setChecked(false);
                    progressPercentSwitch.setChecked(true);
                    configChanger.changeReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
                    BEvent.gaEvent("ActivitySettingDefault","button_press","read_show_baifenbi",null);
                    Util.setContentDesc(progressPageSwitch,"read_progress_style_percentage/off");
                }
                EventHelper.post(new EventReadShowProgress(EventReadShowProgress));
            } else if (progressPercentSwitch == v) {

                int EventReadShowProgress = 0;
                // This label mirrors the page branch: percent turning on gives pt, and turning off
                // gives pg.
                ReadModelFunKt.traceReadSettingEvent("setting_progress_show_mode", newCheckedValue ? "pt" : "pg");

                if (newCheckedValue) {
                    progressPageSwitch.setChecked(false);
                    progressPercentSwitch.setChecked(true);
                    configChanger.changeReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
                } else {
                    EventReadShowProgress = 1;
                    progressPageSwitch.setChecked(true);
                    progressPercentSwitch.setChecked(false);
                    configChanger.changeReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)));
                }
                EventHelper.post(new EventReadShowProgress(EventReadShowProgress));
            } else if (pullUpBackSwitch == v) {
                configChanger.setPullUpBack(newCheckedValue);
            } else if (soundKeySwitch == v) {
                BEvent.event("mu050812", newCheckedValue ? "1" : "0");
                configChanger.setVolumeKey(newCheckedValue);
            } else if (bottomInfoSwitch == v) {
                ReadModelFunKt.traceReadSettingEvent("edit_read_setting_battery_time", newCheckedValue ? "1" : "0");
                configChanger.setBottomInfoBar(newCheckedValue);
            } else if (simplifiedSwitch == v) {
                // Stores the inverse of the checked value, matching the inverse display in
                // refreshSettings.
                configChanger.changeLanguage(!newCheckedValue);
            }
        }
    };

    /**
     * Only request code 21 is handled here; other codes go only to super. The overlay check needs
     * API 23 or later, so on older versions isGranted is false and the toast is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21) {
            boolean isGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this);
            if (isGranted) {
                if (reader != null) reader.applySwitch();
            } else {
                APP.showToast(R.string.not_grant_protect_eyes_system_alert);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_default_tab);
        Intent intent = getIntent();
        // The SetType extra gives the starting tab, and a saved state's tab value then overrides
        // it; for example, extra 1 with saved 2 gives 2.
        if (intent != null)
            tabIndex = intent.getIntExtra("SetType", 0);

        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt("tab", 0);
        }

        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setCenterTitleTextAndColor(R.string.activity_setting_default_title, APP.getColor(R.color.font_black));
        titleBar.setBackgroundColor(APP.getColor(R.color.public_white));

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleBar.getmCenterTitleTextView().getLayoutParams();
        // Shifts the title by -120 px left and 50 px down and sets its height to 56 dp converted
        // to pixels.
        lp.setMargins(-120, 50, 0, 0);
        lp.height = Util.dipToPixel(APP.getAppContext(), 56);
        titleBar.getmCenterTitleTextView().setLayoutParams(lp);
        titleBar.getLeftIconView().setBackgroundResource(0);

        configChanger = new ConfigChanger();
        // initAll only binds views and sets a few initial states; the switch and slide values are
        // filled by refreshSettings when onResume runs.
        initAll();

        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        Util.setContentDesc(titleBar.getTitleView(), "setting_center");

        // 记录原始设置，以便修改后和修改前比对，跟踪原始值
        twoPageEnabled = ConfigMgr.getInstance().getReadConfig().mEnableTwoPage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the panel so later refreshSettings or onActivityResult calls skip it.
        reader = null;
    }

    @Override
    public void onEvent(int id, Object which, Object last, int lastIndex) {
        if (id == 2) return;
        Boolean oki = (Boolean) which;
        if (last == "restore" && oki) {
            new BackupRestoreTask(false, PATH.getBackupDir(), (String) last).execute();
        } else if (last == "bak" && oki) {
            // The flag is set before the backup starts, so it is already true while the backup
            // runs.
            ConfigMgr.getInstance().backingUp = true;
            new BackupRestoreTask(true, PATH.getBackupDir(), (String) last).execute();
        }
    }

    @Override
    public void onFinished() {
        // 记录原始设置，以便修改后和修改前比对，跟踪原始值
        if (twoPageEnabled != ConfigMgr.getInstance().getReadConfig().mEnableTwoPage) {
            // 开关变化了，触发打点
            AnalyticsHelper.INSTANCE.trackPairs("horizontal_page", "page_set",
                    ConfigMgr.getInstance().getReadConfig().mEnableTwoPage);
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        // On restore success the theme and rows are reloaded, BookDownloader is reset and then
        // initialised again, and the screen filter follows the restored mProtectEyes; other
        // messages are ignored.
        switch (msg.what) {
            case MSG.MSG_SOFT_SET_RESOTRE_SUCCESS:
                syncTheme();
                refreshSettings();
                BookDownloader.getInstance().resetAll();
                BookDownloader.getInstance().init();
                if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                    ScreenFilterService.start(ActivitySettingDefault.this);
                } else {
                    ScreenFilterService.stop(ActivitySettingDefault.this);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Runs on each return to the screen, so values changed while it was hidden are shown.
        super.onResume();
        unbindListeners();
        refreshSettings();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves tabIndex under the key tab, which onCreate reads back.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("tab", tabIndex);
        }
    }

    /**
     * Refreshes ConfigMgr first so mReaderSkin reflects the stored data, then passes that skin
     * name to the theme's initVersion.
     */
    public final void syncTheme() {
        ConfigMgr config = ConfigMgr.getInstance();
        config.refresh();
        String theme = config.getGeneralConfig().mReaderSkin;
        APP.mITheme.initVersion(theme);
    }

}
