/*
 * Gives typed access to the views of the act_user_preference layout: a start button, a flexbox
 * container and four text views under a ConstraintLayout root. inflate creates the tree and passes
 * it to bind. bind looks up the six children in a fixed order and either returns a binding holding
 * all of them or throws, naming the first absent id. Nothing here changes the views; callers read
 * the final fields and fill them in.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

/**
 * A view binding class for the layout file <code>act_user_preference.xml</code>.
 */
public final class ActUserPreferenceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnStart;

    @NonNull
    public final FlexboxLayout flexContainer;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final TextView tvTipsBottom;

    @NonNull
    public final TextView tvTipsTop;

    @NonNull
    public final TextView tvWelcome;

    public ActUserPreferenceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnStart,
            @NonNull FlexboxLayout flexContainer, @NonNull TextView tvSkip, @NonNull TextView tvTipsBottom,
            @NonNull TextView tvTipsTop, @NonNull TextView tvWelcome) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.flexContainer = flexContainer;
        this.tvSkip = tvSkip;
        this.tvTipsBottom = tvTipsBottom;
        this.tvTipsTop = tvTipsTop;
        this.tvWelcome = tvWelcome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActUserPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, so the root gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUserPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params here; adding to it happens on the next
        // lines, and a null parent with attachToParent true throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.act_user_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUserPreferenceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several views are absent:
            // btn_start is tried first and tv_welcome last.
            id = R.id.btn_start;
            // findChildViewById infers its return type from this variable, so a view of another
            // class under this id fails with ClassCastException at this assignment instead of
            // returning null.
            MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.flex_container;
            FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, id);
            if (flexContainer == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.tv_tips_bottom;
            TextView tvTipsBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsBottom == null) {
                break missingId;
            }

            id = R.id.tv_tips_top;
            TextView tvTipsTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsTop == null) {
                break missingId;
            }

            id = R.id.tv_welcome;
            TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcome == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a missing child is reported
            // before a wrong root type would be.
            return new ActUserPreferenceBinding((ConstraintLayout) rootView, btnStart, flexContainer, tvSkip,
                    tvTipsBottom, tvTipsTop, tvWelcome);
        }
        // getResourceName turns the int id into its full package:id/name form; for example, when
        // only tv_skip is absent, the message ends in id/tv_skip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
