/*
 * Binds the guide_for_new_welfare_tab layout, a ConstraintLayout root holding a text view and an
 * image view that are looked up by id. inflate builds the tree and passes its root to bind. bind
 * throws a NullPointerException naming the first of the two ids it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class GuideForNewWelfareTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final AppCompatImageView vTriangle;

    public GuideForNewWelfareTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvTips, @NonNull AppCompatImageView vTriangle) {
        this.rootView = rootView;
        this.tvTips = tvTips;
        this.vTriangle = vTriangle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideForNewWelfareTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideForNewWelfareTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps root the layout's top view. attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.guide_for_new_welfare_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideForNewWelfareTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // tv_tips is checked first, so if both views are absent, only tv_tips appears in the
        // message.
        missingId: {
            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.v_triangle;
            AppCompatImageView vTriangle = ViewBindings.findChildViewById(rootView, id);
            if (vTriangle == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new GuideForNewWelfareTabBinding((ConstraintLayout) rootView, tvTips, vTriangle);
        }
        // getResourceName turns id, still set to the view that was not found, into its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
