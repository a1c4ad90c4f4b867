/*
 * Binds R.layout.read_exit_stay_popup_window_item, whose root is itself a MaterialButton with no
 * child views looked up. Both inflate overloads inflate and optionally attach the button, then
 * pass it to bind. bind only checks for null and casts, so getRoot is the single way to reach the
 * button.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ReadExitStayPopupWindowItemBinding implements ViewBinding {
@NonNull
public final MaterialButton rootView;

public ReadExitStayPopupWindowItemBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
}

@Override
@NonNull
public MaterialButton getRoot() {
    return rootView;
}

@NonNull
public static ReadExitStayPopupWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached button; the caller decides which container, such as a popup list,
    // receives it.
    return inflate(inflater, null, false);
}

@NonNull
public static ReadExitStayPopupWindowItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_exit_stay_popup_window_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ReadExitStayPopupWindowItemBinding bind(@NonNull View rootView) {
    // No child lookup runs here that would touch rootView, and casting null succeeds, so without
    // this check bind(null) would return a binding whose root is null.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a MaterialButton throws ClassCastException here.
    return new ReadExitStayPopupWindowItemBinding((MaterialButton) rootView);
}
}
