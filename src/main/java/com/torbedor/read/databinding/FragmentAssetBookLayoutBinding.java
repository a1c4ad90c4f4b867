/*
 * Binds fragment_asset_book_layout: a ZYShadowLinearLayout root with a TabLayout, a ZYViewPager
 * and a ZYTitleBar. Both inflate overloads end in bind. bind resolves the three children by ID in
 * declaration order and throws for the first one missing, so a returned binding has every field
 * set. The fields are public and final, so callers reach the tab strip, pager and title directly
 * and cannot reassign them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

/** fragment_asset_book_layout 的 ViewBinding。 */
public final class FragmentAssetBookLayoutBinding implements ViewBinding {
    @NonNull public final ZYShadowLinearLayout rootView;
    /**
     * Tab strip and pager are kept as separate fields. Nothing in this class links them to each
     * other.
     */
    @NonNull public final TabLayout assetTypeTabLayout;
    @NonNull public final ZYViewPager assetTypeViewPager;
    @NonNull public final ZYTitleBar publicTitle;
    public FragmentAssetBookLayoutBinding(@NonNull ZYShadowLinearLayout rootView, @NonNull TabLayout assetTypeTabLayout,
            @NonNull ZYViewPager assetTypeViewPager, @NonNull ZYTitleBar publicTitle) {
        this.rootView = rootView;
        this.assetTypeTabLayout = assetTypeTabLayout;
        this.assetTypeViewPager = assetTypeViewPager;
        this.publicTitle = publicTitle;
    }
    @Override @NonNull public ZYShadowLinearLayout getRoot() { return rootView; }
    @NonNull public static FragmentAssetBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * attachToParent true adds the root as the parent's last child through addView. That
     * combination throws when parent is null.
     */
    @NonNull public static FragmentAssetBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_asset_book_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    @NonNull public static FragmentAssetBookLayoutBinding bind(@NonNull View rootView) {
        // The three lookups share one id variable, so the error text built from getResourceName
        // shows the ID that failed. For example, if the pager is absent, the message carries the
        // full resource name of asset_type_view_pager and the title lookup never runs.
        int id = R.id.asset_type_tab_layout;
        TabLayout assetTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
        if (assetTypeTabLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.asset_type_view_pager;
        ZYViewPager assetTypeViewPager = ViewBindings.findChildViewById(rootView, id);
        if (assetTypeViewPager == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.public_title;
        ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
        if (publicTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // The cast runs last, after every child is found. A root of another type passes the
        // lookups and then fails here with ClassCastException.
        return new FragmentAssetBookLayoutBinding((ZYShadowLinearLayout) rootView, assetTypeTabLayout, assetTypeViewPager, publicTitle);
    }
}
