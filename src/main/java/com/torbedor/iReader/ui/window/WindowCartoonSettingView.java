/*
 * Builds the comic reader's settings popup with two pager pages. The reading page holds
 * brightness, double-tap zoom and a dialog for the info bars; the screen page holds immersive
 * mode, screen orientation and page mode. getViewpagerViews inflates both pages in the same order
 * as the icons from getTabsResource, and build themes the tab strip. Each tab keeps its views in
 * fields that exist only after its createView has run, so listener and range setters must be
 * called before the views are created. Changes are saved through ConfigChanger and CartoonHelper,
 * and read back from ConfigMgr's read config.
 */
package com.torbedor.iReader.ui.window;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import bl.ReaderHelper;

import listener.ListenerCheck;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 漫画阅读设置弹窗界面
 **/
public class WindowCartoonSettingView extends BaseReadTabWindow {

    /**
     * These index into the list from getTabsResource: 0 and 1 are the plain light and style icons,
     * and 2 and 3 are their selected forms.
     */
    public static final int TAB_LIGHT = 0;
    public static final int TAB_STYLE = 1;
    public static final int TAB_LIGHT_SELECT = 2;
    public static final int TAB_STYLE_SELECT = 3;

    public ReadSettingTab readSettingTab;
    public ScreenSettingTab screenSettingTab;

    public List<Integer> tabResources;
    public ArrayList<Integer> tabIconResources;

    public ListenerWindowStatus windowStatusListener;

    public WindowCartoonSettingView(Context context) {
        super(context);
        initTabs();
    }

    /**
     * Creates only the tab holders; their views are built later, when getViewpagerViews calls
     * createView on each.
     */
    public final void initTabs() {
        readSettingTab = new ReadSettingTab();
        screenSettingTab = new ScreenSettingTab();
    }

    public void onHide() {

    }

    @Override
    public void populateContent() {
        // Reads the immersive setting once the tabs are set up. This needs the screen tab's
        // views, so the pager views must already be created.
        screenSettingTab.refreshImmersiveState();
    }

    @Override
    public void build(int startFlagType) {
        super.build(startFlagType);
        // Themes the tab container with the reader's current theme once the base build has run.
        ReaderHelper.apply(tabContainer, ReaderHelper.getCurrentTheme());
    }

    public ReadSettingTab getReadSettingBuild() {
        return readSettingTab;
    }


    public ScreenSettingTab getScreenSettingBuild() {
        return screenSettingTab;
    }

    @Override
    public List<Integer> getTabResource() {
        // Returns a fresh empty list on each call and replaces the stored field with it.
        tabResources = new ArrayList<>();
        return tabResources;
    }

    @Override
    public List<Integer> getTabsResource() {
        tabIconResources = new ArrayList<>();
        tabIconResources.add(R.drawable.icon_setting_tab_light);
        tabIconResources.add(R.drawable.icon_setting_tab_style);
        tabIconResources.add(R.drawable.icon_setting_tab_light_select);
        tabIconResources.add(R.drawable.icon_setting_tab_style_select);
        return tabIconResources;
    }

    @Override
    public List<View> getViewpagerViews() {
        // Each call inflates new layouts and replaces the views held by both tabs. The reading tab
        // comes first, matching TAB_LIGHT = 0 and TAB_STYLE = 1.
        View readSetting = readSettingTab.createView();
        View screenSetting = screenSettingTab.createView();
        ArrayList<View> list = new ArrayList<>();
        list.add(readSetting);
        list.add(screenSetting);
        return list;
    }

    /**
     * Brightness slider, double-tap zoom checkbox and the link to the info-bar dialog.
     * setBrightRange must run before createView, which copies the range, the start value and the
     * system-brightness flag into the slider and icon.
     */
    public class ReadSettingTab {
        public ImageView brightIcon;

        public int maxValue;

        public int minValue;

        public int brightValue;

        public int multiple;

        /**
         * Must be set before the brightness icon is tapped, because autoBrightListener calls it
         * without a null check; sliderListener does check for null.
         */
        public ListenerBright listener;

        public Slider bar;

        public boolean enableSysBright;

        public View doubleScaleContent;
        public CheckBox doubleScaleCheck;

        public View readMoreInfo;

        /**
         * Tapping the double-scale row flips its checkbox, and the checkbox listener set in
         * createView then saves the new value. Tapping the info row opens a new MoreInfoDialog
         * each time.
         */
        public View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == doubleScaleContent) {
                    doubleScaleCheck.setChecked(!doubleScaleCheck.isChecked());
                } else if (view == readMoreInfo) {
                    MoreInfoDialog dialog = new MoreInfoDialog(getContext());
                    dialog.show();
                }
            }
        };

        public void setBrightListener(ListenerBright bl) {
            listener = bl;
        }

        /**
         * Stores the values only; nothing reaches the slider until createView. jump becomes the
         * starting brightValue, so (255, 10, 128, m, false) gives a slider from 10 to 255 that
         * starts at 128.
         */
        public void setBrightRange(int max, int min, int jump, int muilt, boolean enableSys) {
            this.maxValue = max;
            this.brightValue = jump;
            this.multiple = muilt;
            this.minValue = min;
            this.enableSysBright = enableSys;
        }

        public View createView() {
            ViewGroup layout = (ViewGroup) mInflater.inflate(R.layout.cartoon_tab_setting_read, null);

            bar = (Slider) layout.findViewById(R.id.read_bright_adjust_group_id);
            brightIcon = (ImageView) layout.findViewById(R.id.bright_left_icon);
            doubleScaleContent = layout.findViewById(R.id.cartoon_setting_double_scale_content);
            doubleScaleCheck = (CheckBox) layout.findViewById(R.id.cartoon_setting_double_scale_cb);
            readMoreInfo = layout.findViewById(R.id.tv_read_more_info);

            // The stored value is applied before the listener is attached, so loading it does not
            // write it back.
            doubleScaleCheck.setChecked(CartoonHelper.isCartoonDoubleClickZoom());
            doubleScaleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CartoonHelper.setCartoonDoubleClickZoom(b);
                }
            });
            doubleScaleContent.setOnClickListener(itemClickListener);
            readMoreInfo.setOnClickListener(itemClickListener);

            // The icon and enabled state chosen here from the config are replaced by
            // refreshBrightMode at the end of createView, which goes by enableSysBright instead.
            if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                brightIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                Util.setContentDesc(brightIcon, "system_lightness_icon");
                bar.setEnabled(false);
            } else {
                brightIcon.setImageResource(R.drawable.menu_light_icon1);
                Util.setContentDesc(brightIcon, "adjust_lightness_icon");
                bar.setEnabled(true);
            }
            bar.setValueRange(minValue, maxValue);
            bar.setValue(brightValue, false);

            bar.setOnPositionChangeListener(sliderListener);
            brightIcon.setOnClickListener(autoBrightListener);
            refreshBrightMode(enableSysBright);
            return layout;
        }

        /**
         * Only moves made by the user count: other changes return early without touching
         * brightValue or the listener. A user move stores the new value and reports it to the
         * listener if one is set.
         */
        public Slider.OnPositionChangeListener sliderListener = new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider sender, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                if (!fromUser) {
                    return;
                }
                brightValue = newValue;
                if (listener != null) {
                    listener.onChangeBright(brightValue);
                }
            }
        };

        /**
         * Automatic mode disables the slider and shows a tip toast only the first time, guarded by
         * the persisted is_sys_bright_tip flag. Manual mode re-enables the slider.
         */
        public void refreshBrightMode(boolean mIsAuto) {
            if (mIsAuto) {
                brightIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                Util.setContentDesc(brightIcon, "system_lightness_icon");
                bar.setEnabled(false);
                if (!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)) {
                    APP.showToast(R.string.change_sys_bright_tip);
                    SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
                }
            } else {
                brightIcon.setImageResource(R.drawable.menu_light_icon1);
                Util.setContentDesc(brightIcon, "adjust_lightness_icon");
                bar.setEnabled(true);
            }
        }

        /**
         * Toggles the system-brightness flag, tells the listener, then redraws the icon and the
         * slider for the new mode.
         */
        public View.OnClickListener autoBrightListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                enableSysBright = !enableSysBright;
                listener.onSwitchSys(enableSysBright);
                refreshBrightMode(enableSysBright);
            }
        };
    }

    /**
     * Edits to the two info bars are kept in topInfoEnabled and bottomInfoEnabled and written only
     * when confirm is tapped; cancel closes the dialog without saving.
     */
    public class MoreInfoDialog extends Dialog {

        public Line_CheckBox topInfoBarCheck;

        public Line_CheckBox bottomInfoBarCheck;

        public View confirmView;

        public View cancelView;

        public boolean topInfoEnabled;

        public boolean bottomInfoEnabled;

        public ConfigChanger configChanger = new ConfigChanger();

        /**
         * The initial checked states and the on/off accessibility descriptions both come from the
         * read config's mEnableShowSysBar and mCartoonBottomInfoEnable.
         */
        public MoreInfoDialog(Context context) {
            super(context, R.style.Theme_Base_Dialog);

            setContentView(R.layout.cartoon_setting_more_info_dialog);

            topInfoBarCheck = (Line_CheckBox) findViewById(R.id.setting_read_show_topinfobar_id);
            bottomInfoBarCheck = (Line_CheckBox) findViewById(R.id.setting_read_show_bottominfobar_id);
            Util.setContentDesc(findViewById(R.id.cartoon_rootview), "show_info_items");

            confirmView = findViewById(R.id.confirm);
            cancelView = findViewById(com.wh.stat.R.id.cancel);
            confirmView.setOnClickListener(dismissListener);
            cancelView.setOnClickListener(dismissListener);

            topInfoBarCheck.setTitle(R.string.setting_showState);
            bottomInfoBarCheck.setTitle(R.string.setting_showbottombar);
            topInfoBarCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
            bottomInfoBarCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mCartoonBottomInfoEnable);

            topInfoBarCheck.setListenerCheck(checkListener);
            bottomInfoBarCheck.setListenerCheck(checkListener);

            topInfoEnabled = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar;
            bottomInfoEnabled = ConfigMgr.getInstance().getReadConfig().mCartoonBottomInfoEnable;
            if (topInfoEnabled) {
                Util.setContentDesc(topInfoBarCheck, "read_show_topinfobar/on");
            } else {
                Util.setContentDesc(topInfoBarCheck, "read_show_topinfobar/off");
            }
            if (bottomInfoEnabled) {
                Util.setContentDesc(bottomInfoBarCheck, "read_show_bottominfobar/on");
            } else {
                Util.setContentDesc(bottomInfoBarCheck, "read_show_bottominfobar/off");
            }
            topInfoBarCheck.setChecked(topInfoEnabled);
            bottomInfoBarCheck.setChecked(bottomInfoEnabled);

            topInfoBarCheck.setListenerCheck(checkListener);
            bottomInfoBarCheck.setListenerCheck(checkListener);
        }

        /**
         * Updates the pending flag and the on/off content description of whichever checkbox
         * changed; any other view is ignored.
         */
        public ListenerCheck checkListener = new ListenerCheck() {

            @Override
            public void onCheck(View v, boolean isChecked) {
                if (v == topInfoBarCheck) {
                    topInfoEnabled = isChecked;
                    if (isChecked) {
                        Util.setContentDesc(v, "read_show_topinfobar/on");
                    } else {
                        Util.setContentDesc(v, "read_show_topinfobar/off");
                    }
                } else if (v == bottomInfoBarCheck) {
                    bottomInfoEnabled = isChecked;
                    if (isChecked) {
                        Util.setContentDesc(v, "read_show_bottominfobar/on");
                    } else {
                        Util.setContentDesc(v, "read_show_bottominfobar/off");
                    }
                }
            }
        };

        /**
         * Both buttons dismiss the dialog first. On confirm, turning the top bar on also turns
         * immersive mode off, the reverse of what immersiveListener does when immersive is turned
         * on.
         */
        public View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (v == confirmView) {
                    configChanger.enableShowSysBar(topInfoEnabled);
                    if (topInfoEnabled) {
                        configChanger.enableShowImmersive(false);
                    }
                    CartoonHelper.setCartoonBottomInfoEnabled(bottomInfoEnabled);
                }
            }
        };
    }

    /**
     * Immersive, screen-orientation and page-mode controls. Its click listeners are read in
     * createView, so setOnScreenClickListener and setOnPageStyleClickListener must be called
     * before the view is created.
     */
    public class ScreenSettingTab {
        public View adjustScreenView;
        public CheckBox adjustScreenCheck;

        public CheckBox immersiveCheck;
        public View immersiveContentView;

        public View menuPageView;
        public CheckBox menuPageCheck;
        public View.OnClickListener pageStyleClickListener;
        public View.OnClickListener screenClickListener;

        public final ConfigChanger configChanger = new ConfigChanger();

        /**
         * Saves immersive mode, and turning it on also hides the system bar. Logs a
         * fullScreen_mode event with tg set to 1 or 0.
         */
        public CompoundButton.OnCheckedChangeListener immersiveListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                configChanger.enableShowImmersive(b);
                if (b) {
                    configChanger.enableShowSysBar(false);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("tg", String.valueOf(b ? 1 : 0));
                BEvent.event("fullScreen_mode", map);
            }
        };
        /**
         * Tapping the row flips the checkbox, which then runs immersiveListener.
         */
        public View.OnClickListener immersiveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                immersiveCheck.setChecked(!immersiveCheck.isChecked());
            }
        };

        /**
         * Same rule as the page-style window: flag 1 controls the page row in portrait and flag 4
         * in landscape. The screen checkbox is checked only in landscape, and the page checkbox is
         * checked when getReadType returns 1 or 4. createView must have run first.
         */
        public void updateStyle(boolean isPortrait, int readType) {
            if ((isPortrait && CartoonHelper.hasReadModeFlag(readType, 1)) || (!isPortrait && CartoonHelper.hasReadModeFlag(readType, 4))) {
                menuPageView.setEnabled(true);
                menuPageView.setVisibility(View.VISIBLE);
            } else {
                menuPageView.setEnabled(false);
                menuPageView.setVisibility(View.GONE);
            }
            if (isPortrait)
                adjustScreenCheck.setChecked(false);
            else
                adjustScreenCheck.setChecked(true);
            setPageItemSelector(1 == CartoonHelper.getReadType(readType) || 4 == CartoonHelper.getReadType(readType));
        }

        public void setOnScreenClickListener(View.OnClickListener listener) {
            screenClickListener = listener;
        }

        public void setPageItemSelector(boolean isSelected) {
            if (isSelected)
                menuPageCheck.setChecked(true);
            else
                menuPageCheck.setChecked(false);
        }

        /**
         * Detaches the listener while syncing from the config, so loading the value does not save
         * it again or log an event, then reattaches it.
         */
        public void refreshImmersiveState() {
            immersiveCheck.setOnCheckedChangeListener(null);
            immersiveCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);
            immersiveCheck.setOnCheckedChangeListener(immersiveListener);
        }

        public View createView() {
            ViewGroup layout = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_page_style, null);

            adjustScreenView = layout.findViewById(R.id.adjust_screen_rl);
            adjustScreenCheck = (CheckBox) layout.findViewById(R.id.adjust_screen_check);
            immersiveContentView = layout.findViewById(R.id.cartoon_immersive_content);
            immersiveCheck = (CheckBox) layout.findViewById(R.id.cartoon_immersive_check);
            menuPageView = layout.findViewById(R.id.cartoon_menu_page_h);
            menuPageCheck = (CheckBox) layout.findViewById(R.id.cartoon_menu_page_check);

            // The listener is attached before the stored value is applied, so a stored true value
            // fires immersiveListener here, since the checkbox changes state.
            immersiveCheck.setOnCheckedChangeListener(immersiveListener);
            immersiveContentView.setOnClickListener(immersiveClickListener);
            adjustScreenView.setOnClickListener(screenClickListener);
            menuPageView.setOnClickListener(pageStyleClickListener);

            immersiveCheck.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);

            return layout;
        }

        public void setOnPageStyleClickListener(View.OnClickListener readTypeOnClickListener) {
            pageStyleClickListener = readTypeOnClickListener;
        }

    }

}
