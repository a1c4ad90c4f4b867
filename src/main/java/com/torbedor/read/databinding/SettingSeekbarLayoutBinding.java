/*
 * Binds the setting_seekbar_layout resource, a LinearLayout holding a detail text, a Slider and a
 * value text, to final fields. inflate builds the tree and passes it to bind, which finds the
 * three children by id in order and reuses the root itself as the group field. It throws, naming
 * the first missing id, if any child is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class SettingSeekbarLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView settingSeekbarDetail;

    /**
     * Same object as rootView: bind passes the cast root for both, so a change made through either
     * field affects one view.
     */
    @NonNull
    public final LinearLayout settingSeekbarGroup;

    @NonNull
    public final Slider settingSeekbarSeek;

    @NonNull
    public final TextView settingSeekbarShow;

    public SettingSeekbarLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView settingSeekbarDetail, @NonNull LinearLayout settingSeekbarGroup,
            @NonNull Slider settingSeekbarSeek, @NonNull TextView settingSeekbarShow) {
        this.rootView = rootView;
        this.settingSeekbarDetail = settingSeekbarDetail;
        this.settingSeekbarGroup = settingSeekbarGroup;
        this.settingSeekbarSeek = settingSeekbarSeek;
        this.settingSeekbarShow = settingSeekbarShow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; addView does the attaching and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.setting_seekbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingSeekbarLayoutBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up; it is reported if that view is missing.
        int id;
        missingId: {
            id = R.id.setting_seekbar_detail;
            TextView settingSeekbarDetail = ViewBindings.findChildViewById(rootView, id);
            if (settingSeekbarDetail == null) {
                break missingId;
            }

            // No lookup happens here, so id keeps R.id.setting_seekbar_detail and this field
            // cannot cause a missing-view error; the cast throws ClassCastException if the root is
            // not a LinearLayout.
            LinearLayout settingSeekbarGroup = (LinearLayout) rootView;

            id = R.id.setting_seekbar_seek;
            Slider settingSeekbarSeek = ViewBindings.findChildViewById(rootView, id);
            if (settingSeekbarSeek == null) {
                break missingId;
            }

            id = R.id.setting_seekbar_show;
            TextView settingSeekbarShow = ViewBindings.findChildViewById(rootView, id);
            if (settingSeekbarShow == null) {
                break missingId;
            }

            return new SettingSeekbarLayoutBinding((LinearLayout) rootView, settingSeekbarDetail,
                    settingSeekbarGroup, settingSeekbarSeek, settingSeekbarShow);
        }
        // id holds the lookup that failed, e.g. R.id.setting_seekbar_show when only the value text
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
