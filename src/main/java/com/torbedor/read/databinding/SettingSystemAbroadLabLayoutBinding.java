/*
 * Binds the setting_system_abroad_lab_layout resource, rooted in a ZYShadowLinearLayout, to final
 * fields for its group, title bar, two text views, three switch rows and one slide-text row.
 * inflate builds the tree and passes it to bind. bind looks up all eight children by id in a fixed
 * order and only then casts the root and builds the instance. A missing child ends binding with a
 * NullPointerException naming the first id not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemAbroadLabLayoutBinding implements ViewBinding {
    /**
     * bind casts the passed view to ZYShadowLinearLayout only after all lookups succeed, so a root
     * of another type gives ClassCastException at that point.
     */
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final SettingGroupLinearLayout groupTitleIdStyle;

    @NonNull
    public final ZYTitleBar publicTop;

    @NonNull
    public final TextView settingLabAbout;

    @NonNull
    public final TextView settingLabAboutTip;

    @NonNull
    public final Line_SwitchButton settingShakeOpenBook;

    @NonNull
    public final Line_SwitchButton settingShakeRecoverBook;

    @NonNull
    public final Line_SlideText settingShakeRecoverMode;

    @NonNull
    public final Line_SwitchButton settingShakeSortBook;

    /**
     * Stores the views as given without checks; bind is the path that ensures all eight are
     * non-null and come from one tree.
     */
    public SettingSystemAbroadLabLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull SettingGroupLinearLayout groupTitleIdStyle,
            @NonNull ZYTitleBar publicTop,
            @NonNull TextView settingLabAbout,
            @NonNull TextView settingLabAboutTip,
            @NonNull Line_SwitchButton settingShakeOpenBook,
            @NonNull Line_SwitchButton settingShakeRecoverBook,
            @NonNull Line_SlideText settingShakeRecoverMode,
            @NonNull Line_SwitchButton settingShakeSortBook) {
        this.rootView = rootView;
        this.groupTitleIdStyle = groupTitleIdStyle;
        this.publicTop = publicTop;
        this.settingLabAbout = settingLabAbout;
        this.settingLabAboutTip = settingLabAboutTip;
        this.settingShakeOpenBook = settingShakeOpenBook;
        this.settingShakeRecoverBook = settingShakeRecoverBook;
        this.settingShakeRecoverMode = settingShakeRecoverMode;
        this.settingShakeSortBook = settingShakeSortBook;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingSystemAbroadLabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no container layout params and the caller must attach
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSystemAbroadLabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params; attaching is left to addView, which needs parent
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.setting_system_abroad_lab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // addView has already run, so a missing child throws after the root has been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static SettingSystemAbroadLabLayoutBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up; it is reported if that view is missing.
        int id;
        // Labeled block: each failed lookup breaks to the throw, and the order below decides which
        // id is reported, e.g. public_top is named before setting_lab_about if both are missing.
        missingId: {
            id = R.id.group_title_id_style;
            // findChildViewById returns null when no child below rootView has the id; its generic
            // result is cast to the variable's type at this assignment.
            SettingGroupLinearLayout groupTitleIdStyle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitleIdStyle == null) {
                break missingId;
            }

            id = R.id.public_top;
            ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
            if (publicTop == null) {
                break missingId;
            }

            id = R.id.setting_lab_about;
            TextView settingLabAbout = ViewBindings.findChildViewById(rootView, id);
            if (settingLabAbout == null) {
                break missingId;
            }

            id = R.id.setting_lab_about_tip;
            TextView settingLabAboutTip = ViewBindings.findChildViewById(rootView, id);
            if (settingLabAboutTip == null) {
                break missingId;
            }

            id = R.id.setting_shake_open_book;
            Line_SwitchButton settingShakeOpenBook = ViewBindings.findChildViewById(rootView, id);
            if (settingShakeOpenBook == null) {
                break missingId;
            }

            id = R.id.setting_shake_recover_book;
            Line_SwitchButton settingShakeRecoverBook = ViewBindings.findChildViewById(rootView, id);
            if (settingShakeRecoverBook == null) {
                break missingId;
            }

            id = R.id.setting_shake_recover_mode;
            // The one Line_SlideText among three Line_SwitchButton lookups; a view of another
            // class under this id throws ClassCastException here instead of reaching the null
            // check.
            Line_SlideText settingShakeRecoverMode = ViewBindings.findChildViewById(rootView, id);
            if (settingShakeRecoverMode == null) {
                break missingId;
            }

            id = R.id.setting_shake_sort_book;
            Line_SwitchButton settingShakeSortBook = ViewBindings.findChildViewById(rootView, id);
            if (settingShakeSortBook == null) {
                break missingId;
            }

            // Arguments follow the constructor's order exactly; the three switch rows share a
            // type, so a swap would compile but bind the wrong views.
            return new SettingSystemAbroadLabLayoutBinding((ZYShadowLinearLayout) rootView, groupTitleIdStyle,
                    publicTop, settingLabAbout, settingLabAboutTip, settingShakeOpenBook,
                    settingShakeRecoverBook, settingShakeRecoverMode, settingShakeSortBook);
        }
        // id holds the failed lookup; getResourceName makes it readable for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
