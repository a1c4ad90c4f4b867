/*
 * Binds fragment_asset_book_detail_layout, whose root is a ZYShadowLinearLayout holding one
 * required ZYTitleBar. inflate builds the view tree and routes it through bind. bind fetches
 * public_title by ID and wraps both views, and a tree without that ID makes it throw.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/** fragment_asset_book_detail_layout 的 ViewBinding。 */
public final class FragmentAssetBookDetailLayoutBinding implements ViewBinding {
    @NonNull public final ZYShadowLinearLayout rootView;
    @NonNull public final ZYTitleBar publicTitle;
    /**
     * Stores the views as given, without checks. bind is the path that verifies they exist before
     * calling this.
     */
    public FragmentAssetBookDetailLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull ZYTitleBar publicTitle) {
        this.rootView = rootView;
        this.publicTitle = publicTitle;
    }
    @Override @NonNull public ZYShadowLinearLayout getRoot() { return rootView; }
    @NonNull public static FragmentAssetBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull public static FragmentAssetBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then attaches by hand. The returned binding is the same
        // whether or not the root went into parent.
        View root = inflater.inflate(R.layout.fragment_asset_book_detail_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    @NonNull public static FragmentAssetBookDetailLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.public_title;
        ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
        if (publicTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // The root is cast to ZYShadowLinearLayout after the lookup, so the layout's top element
        // must be exactly that type or a subclass.
        return new FragmentAssetBookDetailLayoutBinding((ZYShadowLinearLayout) rootView, publicTitle);
    }
}
