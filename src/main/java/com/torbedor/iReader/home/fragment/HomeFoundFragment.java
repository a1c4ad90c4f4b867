/*
 * Shows the discover tab: entries for sign-in, tasks, gift center, sharing, Facebook, cloud and
 * plugins, plus a night-mode switch. onCreateView inflates the layout once and reuses it.
 * onViewCreated then wires every entry to onClick, which opens the matching destination and logs
 * analytics events for it. The switch listener flips night mode from the stored config rather than
 * from the switch state, and onResume resyncs the switch with that config. Page timing starts and
 * ends from onResume and onPause when the fragment is not hidden, and from onUserVisibilityChanged
 * when visibility changes.
 */
package com.torbedor.iReader.home.fragment;

import statistics.EventParams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYSwitch;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import social.FacebookLauncher;

import config.ConfigManager;

import launcher.CloudLauncher;
import launcher.PluginLauncher;

public class HomeFoundFragment extends BookStoreFragmentBase implements View.OnClickListener {
    public ZYTitleBar titleBar;
    public LinearLayout signEntry;
    public LinearLayout taskEntry;
    public LinearLayout giftEntry;
    public LinearLayout shareEntry;
    public LinearLayout facebookEntry;
    public LinearLayout cloudEntry;
    public ZYSwitch nightSwitch;
    public LinearLayout pluginEntry;
    /**
     * Last value passed to onUserVisibilityChanged, so that it logs a page start or end only on a
     * real change.
     */
    public boolean userVisible;
    /**
     * Picks the new mode from the saved mEnableNight flag, not from isChecked, so the result is
     * always the opposite of the stored setting. A manual toggle also turns automatic night
     * switching off before the change is applied to the current activity.
     */
    public CompoundButton.OnCheckedChangeListener nightCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            NightThemeManager.autoSwitchEnabled = false;
            ConfigChanger configMgr = new ConfigChanger();
            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                configMgr.applyNightMode(false, false, true);
                BEvent.umEvent("discover_operation", EventParams.of("operation", "click_nightmode", "isEnable", "false"));
            } else {
                configMgr.applyNightMode(true, false, true);
                BEvent.gaEvent("homepage", "discover", "nightmode", null);
                BEvent.umEvent("discover_operation", EventParams.of("operation", "click_nightmode", "isEnable", "true"));
            }
            NightThemeManager.applyNightMode(HomeFoundFragment.this.getActivity());
        }
    };

    /**
     * Needs the inflated root, so it runs from onViewCreated; every entry uses this fragment as
     * its click listener.
     */
    private void initViews() {
        this.titleBar = (ZYTitleBar) findView(R.id.public_title);
        this.signEntry = (LinearLayout) findView(R.id.found_sign);
        this.taskEntry = (LinearLayout) findView(R.id.found_task);
        this.giftEntry = (LinearLayout) findView(R.id.found_gift);
        this.shareEntry = (LinearLayout) findView(R.id.found_share);
        this.facebookEntry = (LinearLayout) findView(R.id.found_facebook);
        this.cloudEntry = (LinearLayout) findView(R.id.found_cloud);
        this.pluginEntry = (LinearLayout) findView(R.id.found_plugin);
        this.nightSwitch = (ZYSwitch) findView(R.id.found_night);
        this.signEntry.setOnClickListener(this);
        this.taskEntry.setOnClickListener(this);
        this.giftEntry.setOnClickListener(this);
        this.shareEntry.setOnClickListener(this);
        this.facebookEntry.setOnClickListener(this);
        this.cloudEntry.setOnClickListener(this);
        this.pluginEntry.setOnClickListener(this);
        this.titleBar.setTitleText(R.string.home_bottom_found);
        // The switch gets the stored state before the listener is attached, so this first
        // setChecked cannot flip the mode.
        this.nightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        this.nightSwitch.setOnCheckedChangeListener(this.nightCheckedListener);
        // The gift entry is only ever made visible here (0 is View.VISIBLE), and only when the
        // "isShowGift" preference is true; otherwise it keeps the visibility its layout gives it.
        if (SPHelper.getInstance().getBoolean("isShowGift", false)) {
            this.giftEntry.setVisibility(0);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Each case opens its destination first and then logs
        // one GA event and one or more UM events; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.found_cloud:
                CloudLauncher.openCloud(APP.getCurrActivity());
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.anim_slide_item_in, R.anim.anim_slide_item_out);
                BEvent.gaEvent("homepage", "discover", "cloud", null);
                BEvent.umEvent("discover_operation", EventParams.of("operation", "click_cloud"));
                break;
            case R.id.found_facebook:
                FacebookLauncher.open(getActivity(), false);
                BEvent.gaEvent("homepage", "discover", "fb", null);
                BEvent.umEvent("discover_operation", EventParams.of("operation", "click_fb"));
                break;
            // The gift and task cases open web pages and also log a page_show event for the page
            // they open.
            case R.id.found_gift:
                Online.openUrl(URL.appendURLParam("https://store.example/zyhw/app/app.php?ca=User_GiftCenter.Index"), -1, "");
                BEvent.gaEvent("homepage", "discover", "gift", null);
                BEvent.umEvent("discover_operation", EventParams.of("operation", "click_gift"));
                BEvent.umEvent("page_show", EventParams.of("page_name", "discover_gift_page"));
                break;
            case R.id.found_plugin:
                PluginLauncher.openPlugins(APP.getCurrActivity(), null);
                BEvent.gaEvent("homepage", "discover", "plugins", null);
                BEvent.umEvent("discover_operation", EventParams.of("operation", "click_plug-in"));
                break;
            case R.id.found_share:
                // The app content string fills two of the text fields, and the position and type
                // values come from ShareUtil; the status callback only defers to the default
                // handling.
                MessageReqLink messageReqLink = new MessageReqLink("Share Story Lite", APP.getString(R.string.share_app_content), APP.getString(R.string.share_app_content), ShareUtil.getPosExp(), ShareUtil.getTypeExp(), URL.shareAppLink, "https://store.example/zyhw/app/static/i/sign-in.jpg");
                Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, messageReqLink, new ShareStatus() {
                    @Override // com.torbedor.iReader.Platform.Share.ShareStatus
                    public void onShareStatus(MessageReq messageReq, int status, String str) {
                        super.onShareStatus(messageReq, status, str);
                    }
                });
                BEvent.gaEvent("homepage", "discover", "share", null);
                BEvent.umEvent("discover_operation", EventParams.of("operation", "click_share"));
                break;
            case R.id.found_sign:
                // The "nativeSign" preference, true when unset, picks the in-app sign activity;
                // when it is false the web sign page opens instead.
                if (SPHelper.getInstance().getBoolean("nativeSign", true)) {
                    ActivitySign.start(getActivity(), "found");
                } else {
                    Online.openUrl(URL.appendURLParam("https://store.example/zyhw/app/app.php?ca=Sign.Index"), -1, "");
                }
                BEvent.umEvent("discover_operation", EventParams.of("operation", "click_sign"));
                BEvent.gaEvent("homepage", "discover", "sign", null);
                break;
            case R.id.found_task:
                Online.openUrl(URL.appendURLParam("https://store.example/zyhw/app/app.php?ca=Task.Index"), -1, "");
                BEvent.gaEvent("homepage", "discover", "task", null);
                BEvent.umEvent("discover_operation", EventParams.of("operation", "click_task"));
                BEvent.umEvent("page_show", EventParams.of("page_name", "discover_task_page"));
                break;
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The root view is cached across view recreation. A reused root may still be attached to
        // its old container, and Android will not add a view that already has a parent, so it is
        // detached first. Inflating with a null root means the root's layout params are not taken
        // from the container.
        View view = this.rootView;
        if (view == null) {
            this.rootView = layoutInflater.inflate(R.layout.home_found_layout, (ViewGroup) null);
        } else {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped while hidden, so a hidden tab does not record page time.
        if (!isHidden()) {
            BEvent.umOnPageEnd(getPageName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            BEvent.umOnPageStart(getPageName());
        }
        // Night mode may have changed elsewhere while paused. The listener is detached during the
        // resync so that setChecked does not flip the mode a second time, then attached again.
        this.nightSwitch.setOnCheckedChangeListener(null);
        this.nightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        this.nightSwitch.setOnCheckedChangeListener(this.nightCheckedListener);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews();
        // 8 is View.GONE, so the title bar's left icon is hidden and the title gets left padding
        // only.
        this.titleBar.getLeftIconView().setVisibility(8);
        this.titleBar.getTitleView().setPadding(getActivity().getResources().getDimensionPixelOffset(R.dimen.home_title_padding), 0, 0, 0);
        this.titleBar.setTitleText(R.string.home_bottom_found);
        BEvent.umEvent("page_show", EventParams.of("page_name", "discover_home_page"));
    }

    public void onUserVisibilityChanged(boolean visible) {
        // Only transitions are logged: calls of true, true, false give one start and then one end.
        // The upload and config refresh run on every visible call, repeated ones included.
        if (visible && !this.userVisible) {
            BEvent.umOnPageStart(getPageName());
        } else if (!visible && this.userVisible) {
            BEvent.umOnPageEnd(getPageName());
        }
        this.userVisible = visible;
        if (visible) {
            TaskMgr.getInstance().startUpload();
            ConfigManager.INSTANCE.refresh();
        }
    }

    @Override
    public String getPageName() {
        return "discover_home_page";
    }
}
