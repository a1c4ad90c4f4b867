/*
 * Gives callers typed access to the relative-layout root of R.layout.push_style_bigpic and four of
 * its children: a background image, a linear container and two text labels. Both inflate overloads
 * build the view tree and then hand it to bind. bind finds each child by id in a fixed order and
 * either returns a binding with every field set or throws. Each field is final and is set once in
 * the constructor, so a binding keeps pointing at the same views for its whole life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PushStyleBigpicBinding implements ViewBinding {
@NonNull
public final RelativeLayout rootView;

@NonNull
public final ImageView ivBigpicBg;

@NonNull
public final LinearLayout llBippicBtn;

@NonNull
public final TextView tvActionLeft;

@NonNull
public final TextView tvActionRight;

public PushStyleBigpicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBigpicBg,
                               @NonNull LinearLayout llBippicBtn, @NonNull TextView tvActionLeft,
                               @NonNull TextView tvActionRight) {
    this.rootView = rootView;
    this.ivBigpicBg = ivBigpicBg;
    this.llBippicBtn = llBippicBtn;
    this.tvActionLeft = tvActionLeft;
    this.tvActionRight = tvActionRight;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static PushStyleBigpicBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the inflated root gets no layout parameters from
    // a container and is not attached anywhere.
    return inflate(inflater, null, false);
}

@NonNull
public static PushStyleBigpicBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout parameters and the view is added
    // by the next step instead; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.push_style_bigpic, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static PushStyleBigpicBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each step stores its id before searching, so leaving the block with break carries that id
    // into the error message below; later views are not looked up at all.
    missingId:
    {
        id = R.id.iv_bigpic_bg;
        ImageView ivBigpicBg = ViewBindings.findChildViewById(rootView, R.id.iv_bigpic_bg);
        if (ivBigpicBg == null) {
            break missingId;
        }

        id = R.id.ll_bippic_btn;
        LinearLayout llBippicBtn = ViewBindings.findChildViewById(rootView, R.id.ll_bippic_btn);
        if (llBippicBtn == null) {
            break missingId;
        }

        id = R.id.tv_action_left;
        TextView tvActionLeft = ViewBindings.findChildViewById(rootView, R.id.tv_action_left);
        if (tvActionLeft == null) {
            break missingId;
        }

        id = R.id.tv_action_right;
        TextView tvActionRight = ViewBindings.findChildViewById(rootView, R.id.tv_action_right);
        if (tvActionRight == null) {
            break missingId;
        }

        // The cast requires the inflated root to be a RelativeLayout; any other root type throws
        // ClassCastException here instead of the missing-view error.
        return new PushStyleBigpicBinding((RelativeLayout) rootView, ivBigpicBg, llBippicBtn,
                tvActionLeft, tvActionRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
