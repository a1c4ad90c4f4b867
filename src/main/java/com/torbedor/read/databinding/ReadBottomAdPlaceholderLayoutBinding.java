/*
 * Binds a single AppCompat image inside a container that the caller supplies, rather than a root
 * of the layout's own. Only one inflate overload exists, and it requires a parent. The layout's
 * content is inflated straight into that parent, and then bind runs on the parent, so getRoot
 * returns the caller's container and not a new view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ReadBottomAdPlaceholderLayoutBinding implements ViewBinding {
@NonNull
public final View rootView;

@NonNull
public final AppCompatImageView readBottomAdPlaceholderImg;

public ReadBottomAdPlaceholderLayoutBinding(@NonNull View rootView,
                                             @NonNull AppCompatImageView readBottomAdPlaceholderImg) {
    this.rootView = rootView;
    this.readBottomAdPlaceholderImg = readBottomAdPlaceholderImg;
}

@Override
@NonNull
public View getRoot() {
    return rootView;
}

@NonNull
public static ReadBottomAdPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
    // The parameter is marked NonNull, but an explicit check makes a null parent fail with a clear
    // "parent" message before inflation starts.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no separate addView
    // step is needed.
    inflater.inflate(R.layout.read_bottom_ad_placeholder_layout, parent);
    // Binding the parent means the image is searched for among the parent's descendants, alongside
    // any views that were already in it.
    return bind(parent);
}

@NonNull
public static ReadBottomAdPlaceholderLayoutBinding bind(@NonNull View rootView) {
    AppCompatImageView readBottomAdPlaceholderImg = ViewBindings.findChildViewById(rootView, R.id.read_bottom_ad_placeholder_img);
    if (readBottomAdPlaceholderImg == null) {
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(R.id.read_bottom_ad_placeholder_img)));
    }

    return new ReadBottomAdPlaceholderLayoutBinding(rootView, readBottomAdPlaceholderImg);
}
}
