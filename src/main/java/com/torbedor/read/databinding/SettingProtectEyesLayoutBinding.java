/*
 * Binds the views of the setting_protect_eyes_layout resource to typed final fields, so callers
 * can reach the cancel and default texts, the three Setting_Seekbar rows, the switch row, its
 * container and the scroll view without doing their own lookups. Either inflate overload builds
 * the view tree and passes it to bind, or a caller hands an already inflated tree straight to
 * bind. bind looks up each child by id in a fixed order and builds an instance only when all ten
 * are found; otherwise it throws, naming the first missing id. An instance holds these views and
 * no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.ui.extension.view.GroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at one view
 * tree; inflating the layout again needs a new binding.
 */
public final class SettingProtectEyesLayoutBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the passed view to ThemeLinearLayout, so the layout's top
     * element must be of that type or binding ends with ClassCastException.
     */
    @NonNull
    public final ThemeLinearLayout rootView;

    @NonNull
    public final AppCompatTextView cancel;

    @NonNull
    public final GroupLinearLayout groupTitleIdProtectEyes;

    @NonNull
    public final AppCompatTextView settingDefault;

    @NonNull
    public final Setting_Seekbar settingProtectEyesAlpha;

    @NonNull
    public final Setting_Seekbar settingProtectEyesColor;

    @NonNull
    public final LinearLayout settingProtectEyesIntroductionLine;

    @NonNull
    public final Setting_Seekbar settingProtectEyesScreenBrightness;

    @NonNull
    public final Line_SwitchButton settingProtectEyesSwitch;

    @NonNull
    public final LinearLayout settingProtectEyesSwitchRootview;

    @NonNull
    public final ScrollView svRoot;

    /**
     * Stores the given views without checking them; going through bind is what ensures they are
     * non-null and come from one tree.
     */
    public SettingProtectEyesLayoutBinding(@NonNull ThemeLinearLayout rootView,
            @NonNull AppCompatTextView cancel, @NonNull GroupLinearLayout groupTitleIdProtectEyes,
            @NonNull AppCompatTextView settingDefault,
            @NonNull Setting_Seekbar settingProtectEyesAlpha,
            @NonNull Setting_Seekbar settingProtectEyesColor,
            @NonNull LinearLayout settingProtectEyesIntroductionLine,
            @NonNull Setting_Seekbar settingProtectEyesScreenBrightness,
            @NonNull Line_SwitchButton settingProtectEyesSwitch,
            @NonNull LinearLayout settingProtectEyesSwitchRootview, @NonNull ScrollView svRoot) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.groupTitleIdProtectEyes = groupTitleIdProtectEyes;
        this.settingDefault = settingDefault;
        this.settingProtectEyesAlpha = settingProtectEyesAlpha;
        this.settingProtectEyesColor = settingProtectEyesColor;
        this.settingProtectEyesIntroductionLine = settingProtectEyesIntroductionLine;
        this.settingProtectEyesScreenBrightness = settingProtectEyesScreenBrightness;
        this.settingProtectEyesSwitch = settingProtectEyesSwitch;
        this.settingProtectEyesSwitchRootview = settingProtectEyesSwitchRootview;
        this.svRoot = svRoot;
    }

    @Override
    @NonNull
    public ThemeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingProtectEyesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached; the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingProtectEyesLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true, so parent only
        // supplies layout params here and the addView below does the attaching; with
        // attachToParent true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.setting_protect_eyes_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after addView, so if a lookup fails the exception is thrown while the root
        // is already a child of parent.
        return bind(root);
    }

    @NonNull
    public static SettingProtectEyesLayoutBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up; it is reported if that view is missing.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below and skips the
        // constructor, so reaching the return means all ten views were found. Checks run in this
        // order, so if both cancel and sv_root are missing, the message names cancel.
        missingId: {
            id = R.id.cancel;
            // findChildViewById searches the children of rootView and returns null when none has
            // the id; its generic result is cast to the variable's type, so a child of another
            // class fails here with ClassCastException.
            AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.group_title_id_protect_eyes;
            GroupLinearLayout groupTitleIdProtectEyes = ViewBindings.findChildViewById(rootView, id);
            if (groupTitleIdProtectEyes == null) {
                break missingId;
            }

            id = R.id.setting_default;
            AppCompatTextView settingDefault = ViewBindings.findChildViewById(rootView, id);
            if (settingDefault == null) {
                break missingId;
            }

            id = R.id.setting_protect_eyes_alpha;
            Setting_Seekbar settingProtectEyesAlpha = ViewBindings.findChildViewById(rootView, id);
            if (settingProtectEyesAlpha == null) {
                break missingId;
            }

            id = R.id.setting_protect_eyes_color;
            Setting_Seekbar settingProtectEyesColor = ViewBindings.findChildViewById(rootView, id);
            if (settingProtectEyesColor == null) {
                break missingId;
            }

            id = R.id.setting_protect_eyes_introduction_line;
            LinearLayout settingProtectEyesIntroductionLine = ViewBindings.findChildViewById(rootView, id);
            if (settingProtectEyesIntroductionLine == null) {
                break missingId;
            }

            id = R.id.setting_protect_eyes_screenBrightness;
            Setting_Seekbar settingProtectEyesScreenBrightness = ViewBindings.findChildViewById(rootView, id);
            if (settingProtectEyesScreenBrightness == null) {
                break missingId;
            }

            id = R.id.setting_protect_eyes_switch;
            Line_SwitchButton settingProtectEyesSwitch = ViewBindings.findChildViewById(rootView, id);
            if (settingProtectEyesSwitch == null) {
                break missingId;
            }

            id = R.id.setting_protect_eyes_switch_rootview;
            LinearLayout settingProtectEyesSwitchRootview = ViewBindings.findChildViewById(rootView, id);
            if (settingProtectEyesSwitchRootview == null) {
                break missingId;
            }

            id = R.id.sv_root;
            ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
            if (svRoot == null) {
                break missingId;
            }

            // The root cast comes after every lookup, so a root of the wrong type is reported only
            // once all children exist.
            return new SettingProtectEyesLayoutBinding((ThemeLinearLayout) rootView, cancel,
                    groupTitleIdProtectEyes, settingDefault, settingProtectEyesAlpha,
                    settingProtectEyesColor, settingProtectEyesIntroductionLine,
                    settingProtectEyesScreenBrightness, settingProtectEyesSwitch,
                    settingProtectEyesSwitchRootview, svRoot);
        }
        // Reached only through a break; getResourceName turns the numeric id left in id into a
        // readable name of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the @NonNull result of bind and of both
        // inflate overloads true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
