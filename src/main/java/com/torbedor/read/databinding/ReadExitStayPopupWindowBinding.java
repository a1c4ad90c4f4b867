/*
 * Gives typed access to the frame-layout root of R.layout.read_exit_stay_popup_window and nine
 * descendants. These are a feedback button, three nested containers, a close image, three
 * AppCompat text labels and a plain line view. Both inflate overloads create the tree and delegate
 * to bind, which is the only path that builds an instance. bind looks up the nine ids in the order
 * they are declared and aborts at the first one it does not find. When every lookup succeeds, it
 * passes them all to the constructor, which stores each in a final field. Callers then fill in
 * text and set click handling through these references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ReadExitStayPopupWindowBinding implements ViewBinding {
@NonNull
public final FrameLayout rootView;

@NonNull
public final MaterialButton btnFeedback;

/**
 * A ConstraintLayout from the AndroidX constraintlayout library, so that dependency must be
 * present for this class to load.
 */
@NonNull
public final ConstraintLayout clContainer;

@NonNull
public final FrameLayout flContainer;

@NonNull
public final AppCompatImageView ivClose;

@NonNull
public final LinearLayout llContainer;

@NonNull
public final AppCompatTextView tvDesc1;

@NonNull
public final AppCompatTextView tvDesc2;

@NonNull
public final AppCompatTextView tvTitle;

/**
 * Typed as plain View, so any widget under v_line is accepted without a cast failure.
 */
@NonNull
public final View vLine;

public ReadExitStayPopupWindowBinding(@NonNull FrameLayout rootView,
                                       @NonNull MaterialButton btnFeedback,
                                       @NonNull ConstraintLayout clContainer,
                                       @NonNull FrameLayout flContainer,
                                       @NonNull AppCompatImageView ivClose,
                                       @NonNull LinearLayout llContainer,
                                       @NonNull AppCompatTextView tvDesc1,
                                       @NonNull AppCompatTextView tvDesc2,
                                       @NonNull AppCompatTextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.clContainer = clContainer;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
}

@Override
@NonNull
public FrameLayout getRoot() {
    return rootView;
}

@NonNull
public static ReadExitStayPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the popup content is returned detached, ready to be placed in a
    // window or container by the caller.
    return inflate(inflater, null, false);
}

@NonNull
public static ReadExitStayPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    // attachToRoot false keeps the add step under the attachToParent flag; if the flag is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.read_exit_stay_popup_window, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ReadExitStayPopupWindowBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each of the nine steps sets id first, so the message always names the lookup that stopped
    // the chain and never an earlier, successful one.
    missingId:
    {
        // For example, if only tv_desc_2 is missing, the first six lookups succeed, id becomes
        // tv_desc_2, break runs, and tv_title and v_line are never searched.
        id = R.id.btn_feedback;
        MaterialButton btnFeedback = ViewBindings.findChildViewById(rootView, R.id.btn_feedback);
        if (btnFeedback == null) {
            break missingId;
        }

        id = R.id.cl_container;
        ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, R.id.cl_container);
        if (clContainer == null) {
            break missingId;
        }

        id = R.id.fl_container;
        FrameLayout flContainer = ViewBindings.findChildViewById(rootView, R.id.fl_container);
        if (flContainer == null) {
            break missingId;
        }

        id = R.id.iv_close;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (ivClose == null) {
            break missingId;
        }

        id = R.id.ll_container;
        LinearLayout llContainer = ViewBindings.findChildViewById(rootView, R.id.ll_container);
        if (llContainer == null) {
            break missingId;
        }

        id = R.id.tv_desc_1;
        // The two description labels use the ids tv_desc_1 and tv_desc_2, with underscores, while
        // the fields drop them.
        AppCompatTextView tvDesc1 = ViewBindings.findChildViewById(rootView, R.id.tv_desc_1);
        if (tvDesc1 == null) {
            break missingId;
        }

        id = R.id.tv_desc_2;
        AppCompatTextView tvDesc2 = ViewBindings.findChildViewById(rootView, R.id.tv_desc_2);
        if (tvDesc2 == null) {
            break missingId;
        }

        id = R.id.tv_title;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            break missingId;
        }

        id = R.id.v_line;
        View vLine = ViewBindings.findChildViewById(rootView, R.id.v_line);
        if (vLine == null) {
            break missingId;
        }

        // The cast needs a FrameLayout root; this runs only after all nine children were found
        // non-null.
        return new ReadExitStayPopupWindowBinding((FrameLayout) rootView, btnFeedback, clContainer,
                flContainer, ivClose, llContainer, tvDesc1, tvDesc2, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
