/*
 * Binds the setting_system_read layout: a ZYShadowLinearLayout root with a title bar and four
 * switch rows. inflate builds the tree and forwards its root to bind, and bind can also wrap an
 * existing tree. bind resolves five child IDs in sequence and throws a NullPointerException naming
 * the first one missing, so every field of a returned instance is set.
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

public final class SettingSystemReadBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming view to ZYShadowLinearLayout, which throws
     * ClassCastException for any other root type.
     */
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final Line_SwitchButton pullUpBackSwitch;

    @NonNull
    public final Line_SwitchButton fullscreenNextPageSwitch;

    @NonNull
    public final Line_SwitchButton soundKeySwitch;

    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final Line_SwitchButton softOpenBookEffectSwitch;

    /**
     * Binds by position: settingReadTitle becomes titleBar and settingEnbalePullUpBack becomes
     * pullUpBackSwitch, so the argument order in bind must match this list.
     */
    public SettingSystemReadBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull Line_SwitchButton settingEnbalePullUpBack,
            @NonNull Line_SwitchButton settingFullscreenNextpageId,
            @NonNull Line_SwitchButton settingReadSoundKeyId, @NonNull ZYTitleBar settingReadTitle,
            @NonNull Line_SwitchButton settingSoftOpenBookEffect) {
        this.rootView = rootView;
        this.pullUpBackSwitch = settingEnbalePullUpBack;
        this.fullscreenNextPageSwitch = settingFullscreenNextpageId;
        this.soundKeySwitch = settingReadSoundKeyId;
        this.titleBar = settingReadTitle;
        this.softOpenBookEffectSwitch = settingSoftOpenBookEffect;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingSystemReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSystemReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the inflated root; an attaching inflate would
        // return the parent instead.
        View root = inflater.inflate(R.layout.setting_system_read, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingSystemReadBinding bind(@NonNull View rootView) {
        // Leaves the block as soon as a required child view is missing.
        int id;
        // id always holds the ID of the lookup in progress, so after a break it names the view
        // that was absent.
        missingId: {
            id = R.id.setting_enbale_pull_up_back;
            Line_SwitchButton settingEnbalePullUpBack = ViewBindings.findChildViewById(rootView, id);
            if (settingEnbalePullUpBack == null) {
                break missingId;
            }

            id = R.id.setting_fullscreen_nextpage_id;
            Line_SwitchButton settingFullscreenNextpageId = ViewBindings.findChildViewById(rootView, id);
            if (settingFullscreenNextpageId == null) {
                break missingId;
            }

            id = R.id.setting_read_sound_key_id;
            Line_SwitchButton settingReadSoundKeyId = ViewBindings.findChildViewById(rootView, id);
            if (settingReadSoundKeyId == null) {
                break missingId;
            }

            id = R.id.setting_read_title;
            ZYTitleBar settingReadTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingReadTitle == null) {
                break missingId;
            }

            id = R.id.setting_soft_open_book_effect;
            Line_SwitchButton settingSoftOpenBookEffect = ViewBindings.findChildViewById(rootView, id);
            if (settingSoftOpenBookEffect == null) {
                break missingId;
            }

            // Reached only when all five lookups returned a view.
            return new SettingSystemReadBinding((ZYShadowLinearLayout) rootView,
                    settingEnbalePullUpBack, settingFullscreenNextpageId, settingReadSoundKeyId,
                    settingReadTitle, settingSoftOpenBookEffect);
        }
        // Builds the message from the resource name, for example the name for setting_read_title
        // when the title bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
