/*
 * Ties the relative-layout root of R.layout.push_style_smallpic to two images and three text
 * labels: icon, background picture, content, time and title. Control always runs through bind. The
 * inflate overloads create the tree, optionally add it to a parent, and then delegate to it. bind
 * looks up the five ids in order and throws NullPointerException with the resource name of the
 * first missing one. Otherwise it returns an immutable holder whose getRoot gives back the same
 * RelativeLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PushStyleSmallpicBinding implements ViewBinding {
@NonNull
public final RelativeLayout rootView;

@NonNull
public final ImageView ivIcon;

@NonNull
public final ImageView ivSmallpicBg;

@NonNull
public final TextView tvContent;

@NonNull
public final TextView tvTime;

@NonNull
public final TextView tvTitle;

public PushStyleSmallpicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
                                 @NonNull ImageView ivSmallpicBg, @NonNull TextView tvContent,
                                 @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSmallpicBg = ivSmallpicBg;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static PushStyleSmallpicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static PushStyleSmallpicBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the size and position settings from the layout's root use
    // parent's parameter type while keeping the add step under the caller's flag.
    View root = inflater.inflate(R.layout.push_style_smallpic, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static PushStyleSmallpicBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Checks stop at the first view that is not found. If iv_smallpic_bg is absent, for example,
    // id already holds iv_smallpic_bg when break runs, and tv_content, tv_time and tv_title are
    // never searched.
    missingId:
    {
        id = R.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (ivIcon == null) {
            break missingId;
        }

        id = R.id.iv_smallpic_bg;
        ImageView ivSmallpicBg = ViewBindings.findChildViewById(rootView, R.id.iv_smallpic_bg);
        if (ivSmallpicBg == null) {
            break missingId;
        }

        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
        if (tvContent == null) {
            break missingId;
        }

        id = R.id.tv_time;
        TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
        if (tvTime == null) {
            break missingId;
        }

        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            break missingId;
        }

        // Reached only when all five lookups returned non-null. The root must be a RelativeLayout
        // or the cast throws.
        return new PushStyleSmallpicBinding((RelativeLayout) rootView, ivIcon, ivSmallpicBg,
                tvContent, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
