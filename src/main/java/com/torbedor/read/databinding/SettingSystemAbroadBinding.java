/*
 * Binds the setting_system_abroad resource to final fields for its title bar, three
 * SettingGroupLinearLayout groups, several Line_SwitchButton rows and several Line_SlideText rows.
 * inflate creates the tree and hands it to bind, or a caller calls bind on a tree it already has.
 * bind looks up sixteen children by id in a fixed order, takes the root itself for the root layout
 * field, and builds an instance only when every lookup succeeds. A missing child ends binding with
 * a NullPointerException naming the first id not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemAbroadBinding implements ViewBinding {
    /**
     * Same object as rootLayout; bind passes the cast root for both parameters.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Line_SwitchButton foundNight;

    @NonNull
    public final SettingGroupLinearLayout groupAbroadControlSetting;

    @NonNull
    public final SettingGroupLinearLayout groupAbroadOtherLayout;

    @NonNull
    public final SettingGroupLinearLayout groupAbroadSafeLayout;

    @NonNull
    public final ZYTitleBar publicTitle;

    @NonNull
    public final Line_SlideText settingAbroadAccount;

    @NonNull
    public final Line_SwitchButton settingAbroadAppLock;

    @NonNull
    public final Line_SlideText settingAbroadCheckUpdate;

    @NonNull
    public final Line_SlideText settingAbroadLanguage;

    @NonNull
    public final Line_SlideText settingAbroadResetPassword;

    /**
     * Filled from the settingAbroadRootLayout parameter, which bind sets to the root view itself
     * rather than to a looked-up child.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * showAboutItem, autoNightSwitch, labItem, pushSettingItem, readProgressSwitch and
     * subscribeItem differ from their ids setting_abroad_show_about, setting_auto_night_mode,
     * setting_ireader_lab, setting_push_setting, setting_show_read_progress and
     * setting_subscribe_entrance, so match them to the layout by id, not by field name.
     */
    @NonNull
    public final Line_SlideText showAboutItem;

    @NonNull
    public final Line_SwitchButton autoNightSwitch;

    @NonNull
    public final Line_SlideText labItem;

    @NonNull
    public final Line_SlideText pushSettingItem;

    @NonNull
    public final Line_SwitchButton readProgressSwitch;

    @NonNull
    public final Line_SlideText subscribeItem;

    /**
     * Arguments are positional and many share a type, so swapping two Line_SlideText or
     * Line_SwitchButton arguments still compiles but binds the wrong rows; bind passes them in
     * exactly the declared order.
     */
    public SettingSystemAbroadBinding(@NonNull LinearLayout rootView,
            @NonNull Line_SwitchButton foundNight,
            @NonNull SettingGroupLinearLayout groupAbroadControlSetting,
            @NonNull SettingGroupLinearLayout groupAbroadOtherLayout,
            @NonNull SettingGroupLinearLayout groupAbroadSafeLayout,
            @NonNull ZYTitleBar publicTitle, @NonNull Line_SlideText settingAbroadAccount,
            @NonNull Line_SwitchButton settingAbroadAppLock,
            @NonNull Line_SlideText settingAbroadCheckUpdate,
            @NonNull Line_SlideText settingAbroadLanguage,
            @NonNull Line_SlideText settingAbroadResetPassword,
            @NonNull LinearLayout settingAbroadRootLayout,
            @NonNull Line_SlideText settingAbroadShowAbout,
            @NonNull Line_SwitchButton settingAutoNightMode, @NonNull Line_SlideText settingIreaderLab,
            @NonNull Line_SlideText settingPushSetting,
            @NonNull Line_SwitchButton settingShowReadProgress,
            @NonNull Line_SlideText settingSubscribeEntrance) {
        this.rootView = rootView;
        this.foundNight = foundNight;
        this.groupAbroadControlSetting = groupAbroadControlSetting;
        this.groupAbroadOtherLayout = groupAbroadOtherLayout;
        this.groupAbroadSafeLayout = groupAbroadSafeLayout;
        this.publicTitle = publicTitle;
        this.settingAbroadAccount = settingAbroadAccount;
        this.settingAbroadAppLock = settingAbroadAppLock;
        this.settingAbroadCheckUpdate = settingAbroadCheckUpdate;
        this.settingAbroadLanguage = settingAbroadLanguage;
        this.settingAbroadResetPassword = settingAbroadResetPassword;
        // From here on each field takes a parameter with a different name, e.g.
        // settingAutoNightMode becomes autoNightSwitch.
        this.rootLayout = settingAbroadRootLayout;
        this.showAboutItem = settingAbroadShowAbout;
        this.autoNightSwitch = settingAutoNightMode;
        this.labItem = settingIreaderLab;
        this.pushSettingItem = settingPushSetting;
        this.readProgressSwitch = settingShowReadProgress;
        this.subscribeItem = settingSubscribeEntrance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingSystemAbroadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSystemAbroadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here even when attachToParent is true; parent only shapes layout params,
        // and addView below needs it non-null when attaching.
        View root = inflater.inflate(R.layout.setting_system_abroad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingSystemAbroadBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up; it is reported if that view is missing.
        int id;
        // Labeled block: any null lookup breaks out to the throw and skips construction; the order
        // of the checks decides which id is reported when several views are missing.
        missingId: {
            id = R.id.found_night;
            // findChildViewById searches only below rootView and returns null when no child has
            // the id; a child of another class fails this assignment with ClassCastException.
            Line_SwitchButton foundNight = ViewBindings.findChildViewById(rootView, id);
            if (foundNight == null) {
                break missingId;
            }

            id = R.id.group_abroad_control_setting;
            SettingGroupLinearLayout groupAbroadControlSetting = ViewBindings.findChildViewById(rootView, id);
            if (groupAbroadControlSetting == null) {
                break missingId;
            }

            id = R.id.group_abroad_other_layout;
            SettingGroupLinearLayout groupAbroadOtherLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupAbroadOtherLayout == null) {
                break missingId;
            }

            id = R.id.group_abroad_safe_layout;
            SettingGroupLinearLayout groupAbroadSafeLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupAbroadSafeLayout == null) {
                break missingId;
            }

            id = R.id.public_title;
            ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
            if (publicTitle == null) {
                break missingId;
            }

            id = R.id.setting_abroad_account;
            Line_SlideText settingAbroadAccount = ViewBindings.findChildViewById(rootView, id);
            if (settingAbroadAccount == null) {
                break missingId;
            }

            id = R.id.setting_abroad_app_lock;
            Line_SwitchButton settingAbroadAppLock = ViewBindings.findChildViewById(rootView, id);
            if (settingAbroadAppLock == null) {
                break missingId;
            }

            id = R.id.setting_abroad_check_update;
            Line_SlideText settingAbroadCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (settingAbroadCheckUpdate == null) {
                break missingId;
            }

            id = R.id.setting_abroad_language;
            Line_SlideText settingAbroadLanguage = ViewBindings.findChildViewById(rootView, id);
            if (settingAbroadLanguage == null) {
                break missingId;
            }

            id = R.id.setting_abroad_reset_password;
            Line_SlideText settingAbroadResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (settingAbroadResetPassword == null) {
                break missingId;
            }

            // Not looked up: the root itself serves as the root layout, so id still holds
            // R.id.setting_abroad_reset_password. The cast throws ClassCastException for a
            // non-LinearLayout root before the six remaining lookups run.
            LinearLayout settingAbroadRootLayout = (LinearLayout) rootView;

            id = R.id.setting_abroad_show_about;
            Line_SlideText settingAbroadShowAbout = ViewBindings.findChildViewById(rootView, id);
            if (settingAbroadShowAbout == null) {
                break missingId;
            }

            id = R.id.setting_auto_night_mode;
            Line_SwitchButton settingAutoNightMode = ViewBindings.findChildViewById(rootView, id);
            if (settingAutoNightMode == null) {
                break missingId;
            }

            id = R.id.setting_ireader_lab;
            Line_SlideText settingIreaderLab = ViewBindings.findChildViewById(rootView, id);
            if (settingIreaderLab == null) {
                break missingId;
            }

            id = R.id.setting_push_setting;
            Line_SlideText settingPushSetting = ViewBindings.findChildViewById(rootView, id);
            if (settingPushSetting == null) {
                break missingId;
            }

            id = R.id.setting_show_read_progress;
            Line_SwitchButton settingShowReadProgress = ViewBindings.findChildViewById(rootView, id);
            if (settingShowReadProgress == null) {
                break missingId;
            }

            id = R.id.setting_subscribe_entrance;
            Line_SlideText settingSubscribeEntrance = ViewBindings.findChildViewById(rootView, id);
            if (settingSubscribeEntrance == null) {
                break missingId;
            }

            // The order follows the constructor: the cast root goes first and again as
            // settingAbroadRootLayout.
            return new SettingSystemAbroadBinding((LinearLayout) rootView, foundNight,
                    groupAbroadControlSetting, groupAbroadOtherLayout, groupAbroadSafeLayout,
                    publicTitle, settingAbroadAccount, settingAbroadAppLock,
                    settingAbroadCheckUpdate, settingAbroadLanguage, settingAbroadResetPassword,
                    settingAbroadRootLayout, settingAbroadShowAbout, settingAutoNightMode,
                    settingIreaderLab, settingPushSetting, settingShowReadProgress,
                    settingSubscribeEntrance);
        }
        // Reached only through a break, with id holding the failed lookup; getResourceName turns
        // it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull return of bind and both inflate overloads true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
