/*
 * Shows the lab settings screen for shake gestures: three switches (shake to open a book, shake to
 * sort, shake to restore the sort) and a row that picks the sort mode. All four read from and
 * write back to the general config held by ConfigMgr. onCreate inflates the layout, initViews
 * looks up the views and fills them from the saved config, and then bindListeners attaches
 * switchListener and slideListener. switchListener keeps the switches consistent with one another
 * and stores each change, while updateContentDesc keeps each switch's content description in step
 * with its checked state. A tappable span in the about text opens feedback, either online or in
 * ActivityFeedBack depending on the language.
 */
package com.torbedor.iReader.lab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import helper.ClickSpanHelper;

import language.LanguageUtil;

import listener.ListenerCheck;

public class ActivityIReaderLab extends ActivityBase {

    public SettingGroupLinearLayout groupLayout;
    public Line_SwitchButton openBookSwitch;
    public Line_SwitchButton sortBookSwitch;
    public Line_SlideText recoverModeSlide;
    public TextView aboutText;
    public TextView aboutTipText;
    public Line_SwitchButton recoverBookSwitch;

    /**
     * Handles all three switches. It finds which one changed by comparing the view reference,
     * stores the new value and turns off conflicting switches. Open-book and sort are exclusive,
     * so turning either on unchecks the other. Turning restore on also forces sort on and
     * open-book off, so enabling restore always leaves sort checked and open-book unchecked in the
     * UI.
     */
    public ListenerCheck switchListener = new ListenerCheck() {

        @Override
        public void onCheck(View view, boolean isChecked) {
            if (openBookSwitch == view) {
                ConfigMgr.getInstance().getGeneralConfig().setShakeOpenBook(isChecked);
                ConfigMgr.getInstance().getGeneralConfig().setShakeOpenNoTip(true); //设置后不在提示
                if (isChecked) {
                    sortBookSwitch.setChecked(false);
                    recoverBookSwitch.setChecked(false);

                    BEvent.gaEvent("ActivityIReaderLab", "labsettings", "labsettings_1", null);
                    // The shared mShakeDetector follows the switch: it is updated with this
                    // activity when open-book is turned on and stopped when it is turned off.
                    mShakeDetector.update(ActivityIReaderLab.this);
                } else {
                    mShakeDetector.stop();
                }
            } else if (sortBookSwitch == view) {
                if (isChecked) {
                    openBookSwitch.setChecked(false);

                    BEvent.gaEvent("ActivityIReaderLab", "labsettings", "labsettings_2", null);
                }
                // The config write happens for both on and off, after open-book has already been
                // unchecked when sort is enabled.
                ConfigMgr.getInstance().getGeneralConfig().setShakeSortBook(isChecked);
            } else if (recoverBookSwitch == view) {
                if (isChecked) {
                    openBookSwitch.setChecked(false);
                    sortBookSwitch.setChecked(true);
                }
                // Restore is saved for both on and off; its side effects on the other two switches
                // only run when it is turned on.
                ConfigMgr.getInstance().getGeneralConfig().setShakeRecoverBook(isChecked);
            }
            // Runs for every handled switch so the accessibility description matches the new
            // state; for any other view updateContentDesc does nothing.
            updateContentDesc(view, isChecked);
        }
    };

    /**
     * Opens a context menu of sort modes when the mode row is tapped. The chosen Aliquot, read
     * from the tapped item's tag, supplies both the value saved as shakeSortMode and the text
     * shown on the row.
     */
    public ListenerSlideText slideListener = new ListenerSlideText() {
        @Override
        public void onSlideClick(View view) {
            if (recoverModeSlide == view) {
                final ZYContextMenu menu = new ZYContextMenu(ActivityIReaderLab.this);
                menu.setTitle(R.string.settings_shake_sort_book_mode);

                menu.build(IMenu.initAliquotLabSortMode(), 19, new ListenerSlideText() {

                    @Override
                    public void onSlideClick(View view) {
                        menu.dismiss();
                        Aliquot aliquot = (Aliquot) view.getTag();
                        ConfigMgr.getInstance().getGeneralConfig()
                                .setShakeSortMode(aliquot.mAliquotValue);
                        // The row title is rebuilt from the same string each time, so only the
                        // displayed value changes to the chosen mode's content.
                        recoverModeSlide.setTitleAndValue(APP.getString(R.string.settings_shake_sort_book_mode),
                                aliquot.mContent);
                    }
                });
                menu.show();
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before initViews calls findViewById, and initViews
        // must fill the fields before bindListeners uses them. This also applies the saved states
        // to the switches before switchListener is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_system_abroad_lab_layout);
        initViews();
        bindListeners();
    }

    public final void bindListeners() {
        openBookSwitch.setListenerCheck(switchListener);
        sortBookSwitch.setListenerCheck(switchListener);
        recoverBookSwitch.setListenerCheck(switchListener);
        recoverModeSlide.setListenerSlideText(slideListener);
    }

    public final void initViews() {
        ZYTitleBar pubTitle = (ZYTitleBar) findViewById(R.id.public_top);
        Util.setContentDesc(pubTitle.getLeftIconView(), "back_button");
        pubTitle.setTitleRes(R.string.settings_lab);

        openBookSwitch = (Line_SwitchButton) findViewById(R.id.setting_shake_open_book);
        sortBookSwitch = (Line_SwitchButton) findViewById(R.id.setting_shake_sort_book);
        recoverBookSwitch = (Line_SwitchButton) findViewById(R.id.setting_shake_recover_book);
        recoverModeSlide = (Line_SlideText) findViewById(R.id.setting_shake_recover_mode);
        groupLayout = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_style);

        aboutText = (TextView) findViewById(R.id.setting_lab_about);
        aboutTipText = (TextView) findViewById(R.id.setting_lab_about_tip);

        groupLayout.setGroupTitle(R.string.settings_shake_title);
        Config_General configGeneral = ConfigMgr.getInstance().getGeneralConfig();
        openBookSwitch.setTitleAndValue(R.string.settings_shake_open_book,
                R.string.settings_shake_open_book_tip, true);
        sortBookSwitch.setTitleAndValue(R.string.settings_shake_sort_book,
                R.string.settings_shake_sort_book_tip, true);
        recoverBookSwitch.setTitleAndValue(R.string.settings_shake_recover_sort_book,
                R.string.settings_shake_recover_sort_book_tip, true);

        // Each restored state is paired with updateContentDesc because the listener is not
        // attached yet, so nothing else would set the description at this point.
        openBookSwitch.setChecked(configGeneral.shakeOpenBook);
        updateContentDesc(openBookSwitch, configGeneral.shakeOpenBook);
        sortBookSwitch.setChecked(configGeneral.shakeSortBook);
        updateContentDesc(sortBookSwitch, configGeneral.shakeSortBook);
        recoverBookSwitch.setChecked(configGeneral.shakeRecoverBook);
        updateContentDesc(recoverBookSwitch, configGeneral.shakeRecoverBook);

        ClickSpanHelper.TouchSpan click = new ClickSpanHelper.TouchSpan(getResources().getColor(R.color.md_text_color),
                getResources().getColor(R.color.md_text_color),
                getResources().getColor(R.color.search_harf_transparent_bg)) {
            @Override
            public void onSpanClick() {
                // Language tags starting with "zh-" (e.g. "zh-CN") go to the online feedback page
                // at URL.feedbackHostRoot(). Every other tag, e.g. "en-US", opens ActivityFeedBack
                // with a push-left transition.
                if (LanguageUtil.getLanguageTag().startsWith("zh-")) {
                    Online.startOnline(URL.feedbackHostRoot(), -1, "", false);
                } else {
                    Intent intent = new Intent(ActivityIReaderLab.this, ActivityFeedBack.class);
                    startActivity(intent);

                    Util.overridePendingTransition(ActivityIReaderLab.this, R.anim.push_left_in,
                            R.anim.push_left_out);
                }
            }
        };

        ClickSpanHelper.appendClickableText(aboutTipText, this, R.string.settings_ireader_lab_about_content_head,
                R.string.settings_ireader_lab_about_content_tail, click);

        // Starts from the generic mode label. shakeSortMode values 1, 2 and 3 map to color, type
        // and time, and any other value, such as 0, keeps the default. Each matched mode also
        // sends an analytics event every time the screen is built.
        int sortModeId = R.string.dialog_shake_sort_book_mode;
        switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
            case 1:
                sortModeId = R.string.settings_shake_sort_book_mode_color;
                BEvent.gaEvent("ActivityIReaderLab", "arrangesettings", "arrange_1", null);
                break;
            case 2:
                sortModeId = R.string.settings_shake_sort_book_mode_type;
                BEvent.gaEvent("ActivityIReaderLab", "arrangesettings", "arrange_2", null);
                break;
            case 3:
                sortModeId = R.string.settings_shake_sort_book_mode_time;
                BEvent.gaEvent("ActivityIReaderLab", "arrangesettings", "arrange_3", null);
                break;
        }
        recoverModeSlide.setTitleAndValue(APP.getString(R.string.settings_shake_sort_book_mode),
                APP.getString(sortModeId));
    }

    /**
     * Sets an "/on" or "/off" content description on whichever of the three switches is passed.
     * For example, sortBookSwitch with true gets "setting_shake_sort_book/on". Any other view is
     * ignored.
     */
    public final void updateContentDesc(View view, boolean isChecked) {
        if (openBookSwitch == view) {
            if (isChecked) {
                Util.setContentDesc(openBookSwitch, "setting_shake_open_book/on");
            } else {
                Util.setContentDesc(openBookSwitch, "setting_shake_open_book/off");
            }
        } else if (view == sortBookSwitch) {
            if (isChecked) {
                Util.setContentDesc(sortBookSwitch, "setting_shake_sort_book/on");
            } else {
                Util.setContentDesc(sortBookSwitch, "setting_shake_sort_book/off");
            }
        } else if (recoverBookSwitch == view) {
            if (isChecked) {
                Util.setContentDesc(recoverBookSwitch, "setting_shake_recover_book/on");
            } else {
                Util.setContentDesc(recoverBookSwitch, "setting_shake_recover_book/off");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view on every resume, including returns from the feedback screen.
        BEvent.gaSendScreen("ActivityIReaderLab");
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish() so the push-right transition replaces the default exit
        // animation.
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

}
