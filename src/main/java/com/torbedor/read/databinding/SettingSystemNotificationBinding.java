/*
 * Binds the setting_system_notification layout, whose root is a ZYShadowLinearLayout holding a
 * title bar and six Line_SwitchButton rows. inflate creates the tree and passes its root to bind,
 * and bind may also be called on an existing tree. bind checks seven child IDs in order and throws
 * a NullPointerException naming the first one absent, so a returned instance has all fields set.
 * The binding keeps only view references and holds no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemNotificationBinding implements ViewBinding {
    /**
     * Same object that getRoot returns; bind casts to ZYShadowLinearLayout, so a root of any other
     * type fails with ClassCastException.
     */
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final Line_SwitchButton activitySwitch;

    @NonNull
    public final Line_SwitchButton aiRecommendSwitch;

    @NonNull
    public final Line_SwitchButton bigBundleSwitch;

    @NonNull
    public final Line_SwitchButton recommendSwitch;

    @NonNull
    public final Line_SwitchButton signReminderSwitch;

    @NonNull
    public final Line_SwitchButton ticketReminderSwitch;

    /**
     * Filled from the setting_notification_title ID, which bind checks last.
     */
    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * Arguments map by position, not by name: for example settingNotificationActivity becomes
     * activitySwitch and settingNotificationTitle becomes titleBar, so the order here must match
     * the call in bind.
     */
    public SettingSystemNotificationBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull Line_SwitchButton settingNotificationActivity,
            @NonNull Line_SwitchButton settingNotificationAiRecommend,
            @NonNull Line_SwitchButton settingNotificationBigBundle,
            @NonNull Line_SwitchButton settingNotificationRecommend,
            @NonNull Line_SwitchButton settingNotificationSignReminder,
            @NonNull Line_SwitchButton settingNotificationTicketReminder,
            @NonNull ZYTitleBar settingNotificationTitle) {
        this.rootView = rootView;
        this.activitySwitch = settingNotificationActivity;
        this.aiRecommendSwitch = settingNotificationAiRecommend;
        this.bigBundleSwitch = settingNotificationBigBundle;
        this.recommendSwitch = settingNotificationRecommend;
        this.signReminderSwitch = settingNotificationSignReminder;
        this.ticketReminderSwitch = settingNotificationTicketReminder;
        this.titleBar = settingNotificationTitle;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root carries no container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, because an attaching inflate returns the parent rather than
        // the new root that bind needs; the parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.setting_system_notification, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingSystemNotificationBinding bind(@NonNull View rootView) {
        // Leaves the block as soon as a required child view is missing.
        int id;
        // Assigning id before each lookup keeps the failing ID available once a break leaves the
        // block; lookups stop at the first absent view.
        missingId: {
            id = R.id.setting_notification_activity;
            Line_SwitchButton settingNotificationActivity = ViewBindings.findChildViewById(rootView, id);
            if (settingNotificationActivity == null) {
                break missingId;
            }

            id = R.id.setting_notification_ai_recommend;
            Line_SwitchButton settingNotificationAiRecommend = ViewBindings.findChildViewById(rootView, id);
            if (settingNotificationAiRecommend == null) {
                break missingId;
            }

            id = R.id.setting_notification_big_bundle;
            Line_SwitchButton settingNotificationBigBundle = ViewBindings.findChildViewById(rootView, id);
            if (settingNotificationBigBundle == null) {
                break missingId;
            }

            id = R.id.setting_notification_recommend;
            Line_SwitchButton settingNotificationRecommend = ViewBindings.findChildViewById(rootView, id);
            if (settingNotificationRecommend == null) {
                break missingId;
            }

            id = R.id.setting_notification_sign_reminder;
            Line_SwitchButton settingNotificationSignReminder = ViewBindings.findChildViewById(rootView, id);
            if (settingNotificationSignReminder == null) {
                break missingId;
            }

            id = R.id.setting_notification_ticket_reminder;
            Line_SwitchButton settingNotificationTicketReminder = ViewBindings.findChildViewById(rootView, id);
            if (settingNotificationTicketReminder == null) {
                break missingId;
            }

            id = R.id.setting_notification_title;
            ZYTitleBar settingNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingNotificationTitle == null) {
                break missingId;
            }

            // Only reached when all seven lookups found a view.
            return new SettingSystemNotificationBinding((ZYShadowLinearLayout) rootView,
                    settingNotificationActivity, settingNotificationAiRecommend,
                    settingNotificationBigBundle, settingNotificationRecommend,
                    settingNotificationSignReminder, settingNotificationTicketReminder,
                    settingNotificationTitle);
        }
        // The resource name, rather than the integer, goes into the message, for example the name
        // for setting_notification_ai_recommend when that row is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
