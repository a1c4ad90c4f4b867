/*
 * Binds the font_manager layout, whose ZYShadowLinearLayout root holds a ZYViewPager, a ViewStub,
 * a ZYTitleBar, a RelativeLayout and a plain View, each found by id. bind checks them in a fixed
 * order and stops at the first absent one with a NullPointerException naming it, so the binding is
 * built only when all five are found. inflate creates the tree and hands the root to bind, and the
 * root is stored a second time as themellSkinAndFont.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class FontManagerBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final ZYViewPager fmViewPager;

    /**
     * Holds the ViewStub as found at bind time. Once inflated, a ViewStub is replaced in its
     * parent by the layout it produces, but this field keeps pointing at the stub.
     */
    @NonNull
    public final ViewStub fontWifiAutoDownloadViewstub;

    @NonNull
    public final ZYTitleBar publicTitle;

    @NonNull
    public final RelativeLayout tabParams;

    @NonNull
    public final View tablayoutBelowLine;

    @NonNull
    public final ZYShadowLinearLayout themellSkinAndFont;

    public FontManagerBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull ZYViewPager fmViewPager, @NonNull ViewStub fontWifiAutoDownloadViewstub,
            @NonNull ZYTitleBar publicTitle, @NonNull RelativeLayout tabParams,
            @NonNull View tablayoutBelowLine, @NonNull ZYShadowLinearLayout themellSkinAndFont) {
        this.rootView = rootView;
        this.fmViewPager = fmViewPager;
        this.fontWifiAutoDownloadViewstub = fontWifiAutoDownloadViewstub;
        this.publicTitle = publicTitle;
        this.tabParams = tabParams;
        this.tablayoutBelowLine = tablayoutBelowLine;
        this.themellSkinAndFont = themellSkinAndFont;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontManagerBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it holds the view that failed.
        // With fm_view_pager and the stub present but public_title absent, the message names
        // public_title and the last two lookups never run.
        missingId: {
            id = R.id.fm_view_pager;
            ZYViewPager fmViewPager = ViewBindings.findChildViewById(rootView, id);
            if (fmViewPager == null) {
                break missingId;
            }

            id = R.id.font_wifi_auto_download_viewstub;
            ViewStub fontWifiAutoDownloadViewstub = ViewBindings.findChildViewById(rootView, id);
            if (fontWifiAutoDownloadViewstub == null) {
                break missingId;
            }

            id = R.id.public_title;
            ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
            if (publicTitle == null) {
                break missingId;
            }

            id = R.id.tab_params;
            RelativeLayout tabParams = ViewBindings.findChildViewById(rootView, id);
            if (tabParams == null) {
                break missingId;
            }

            id = R.id.tablayout_below_line;
            View tablayoutBelowLine = ViewBindings.findChildViewById(rootView, id);
            if (tablayoutBelowLine == null) {
                break missingId;
            }

            // The root is cast, not looked up, for this field, so it is the same object as
            // rootView.
            ZYShadowLinearLayout themellSkinAndFont = (ZYShadowLinearLayout) rootView;

            return new FontManagerBinding((ZYShadowLinearLayout) rootView, fmViewPager, fontWifiAutoDownloadViewstub, publicTitle, tabParams, tablayoutBelowLine, themellSkinAndFont);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FontManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the root itself is returned and passed to bind; a given parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.font_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
