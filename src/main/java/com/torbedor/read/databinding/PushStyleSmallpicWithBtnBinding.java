/*
 * Binds the relative-layout root of R.layout.push_style_smallpic_with_btn to an action button, two
 * images and two text labels. It has the same fields as the small-picture style, except that a
 * Button takes the place of the time label. Both inflate overloads delegate to bind after
 * inflation. bind resolves the five children in a fixed order and gives either a complete binding
 * or a NullPointerException naming the first id it could not find. Code that fills in a push
 * message reads the final fields and never reassigns them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PushStyleSmallpicWithBtnBinding implements ViewBinding {
@NonNull
public final RelativeLayout rootView;

@NonNull
public final Button btnAction;

@NonNull
public final ImageView ivIcon;

@NonNull
public final ImageView ivSmallpicBg;

@NonNull
public final TextView tvContent;

@NonNull
public final TextView tvTitle;

public PushStyleSmallpicWithBtnBinding(@NonNull RelativeLayout rootView,
                                        @NonNull Button btnAction, @NonNull ImageView ivIcon,
                                        @NonNull ImageView ivSmallpicBg, @NonNull TextView tvContent,
                                        @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.ivSmallpicBg = ivSmallpicBg;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static PushStyleSmallpicWithBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached, and its layout parameters are not derived from any
    // container.
    return inflate(inflater, null, false);
}

@NonNull
public static PushStyleSmallpicWithBtnBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the add on the following lines is the only
    // attachment; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.push_style_smallpic_with_btn, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static PushStyleSmallpicWithBtnBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId:
    {
        // The button is searched first, so a layout missing both btn_action and tv_title reports
        // btn_action. findChildViewById searches beneath rootView, so an id carried only by the
        // root itself would not match.
        id = R.id.btn_action;
        Button btnAction = ViewBindings.findChildViewById(rootView, R.id.btn_action);
        if (btnAction == null) {
            break missingId;
        }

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

        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            break missingId;
        }

        // Every child is known to be non-null at this point; a root of a type other than
        // RelativeLayout throws ClassCastException.
        return new PushStyleSmallpicWithBtnBinding((RelativeLayout) rootView, btnAction, ivIcon,
                ivSmallpicBg, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
