/*
 * Wraps the font_wifi_auto_download_layout layout: a RelativeLayout root holding two ImageViews
 * found by id. bind looks up font_wifi_auto_download_colse_botton and then font_wifi_icon. It
 * returns a binding when both exist and otherwise throws a NullPointerException naming the first
 * missing one; inflate builds the tree and delegates to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class FontWifiAutoDownloadLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView fontWifiAutoDownloadColseBotton;

    @NonNull
    public final ImageView fontWifiIcon;

    public FontWifiAutoDownloadLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView fontWifiAutoDownloadColseBotton, @NonNull ImageView fontWifiIcon) {
        this.rootView = rootView;
        this.fontWifiAutoDownloadColseBotton = fontWifiAutoDownloadColseBotton;
        this.fontWifiIcon = fontWifiIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontWifiAutoDownloadLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives failures a single exit: a null lookup breaks out with id set to
        // the view being searched for. If both views are absent, only the first id is reported.
        missingId: {
            id = R.id.font_wifi_auto_download_colse_botton;
            ImageView fontWifiAutoDownloadColseBotton = ViewBindings.findChildViewById(rootView, id);
            if (fontWifiAutoDownloadColseBotton == null) {
                break missingId;
            }

            id = R.id.font_wifi_icon;
            ImageView fontWifiIcon = ViewBindings.findChildViewById(rootView, id);
            if (fontWifiIcon == null) {
                break missingId;
            }

            // The cast to RelativeLayout throws ClassCastException if the root passed in is
            // another kind of view.
            return new FontWifiAutoDownloadLayoutBinding((RelativeLayout) rootView, fontWifiAutoDownloadColseBotton, fontWifiIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FontWifiAutoDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontWifiAutoDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added to parent afterwards, so bind always receives
        // the layout's own root.
        View root = inflater.inflate(R.layout.font_wifi_auto_download_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
