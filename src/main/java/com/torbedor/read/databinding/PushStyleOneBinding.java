/*
 * Binds the linear-layout root of R.layout.push_style_one to an icon image and three text labels,
 * looked up by camel-case ids. inflate builds the tree and passes it to bind. bind resolves the
 * four children one by one, stopping at the first absent id, and then either builds the binding or
 * throws NullPointerException naming that id. Callers read the public final fields directly after
 * a successful bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PushStyleOneBinding implements ViewBinding {
@NonNull
public final LinearLayout rootView;

@NonNull
public final ImageView ivIcon;

@NonNull
public final TextView tvContentPush;

@NonNull
public final TextView tvTimePush;

@NonNull
public final TextView tvTitlePush;

public PushStyleOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
                            @NonNull TextView tvContentPush, @NonNull TextView tvTimePush,
                            @NonNull TextView tvTitlePush) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContentPush = tvContentPush;
    this.tvTimePush = tvTimePush;
    this.tvTitlePush = tvTitlePush;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static PushStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
}

@NonNull
public static PushStyleOneBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out layout parameters; attaching happens separately below,
    // so the root is never added twice.
    View root = inflater.inflate(R.layout.push_style_one, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static PushStyleOneBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId:
    {
        // Lookups go from ivIcon to tvTitlePush. If both tvTimePush and tvTitlePush are absent,
        // the message names tvTimePush because it is checked first.
        id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
        if (ivIcon == null) {
            break missingId;
        }

        id = R.id.tvContentPush;
        TextView tvContentPush = ViewBindings.findChildViewById(rootView, R.id.tvContentPush);
        if (tvContentPush == null) {
            break missingId;
        }

        id = R.id.tvTimePush;
        TextView tvTimePush = ViewBindings.findChildViewById(rootView, R.id.tvTimePush);
        if (tvTimePush == null) {
            break missingId;
        }

        id = R.id.tvTitlePush;
        TextView tvTitlePush = ViewBindings.findChildViewById(rootView, R.id.tvTitlePush);
        if (tvTitlePush == null) {
            break missingId;
        }

        // A root that is not a LinearLayout throws ClassCastException here, after all four
        // children have already been found.
        return new PushStyleOneBinding((LinearLayout) rootView, ivIcon, tvContentPush, tvTimePush,
                tvTitlePush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
