/*
 * Binds the guide_correct layout: a ConstraintLayout root holding a FrameLayout, three TextViews
 * and an included section. That section is wrapped in its own ReadHighlightMenuBinding. bind looks
 * the children up in a fixed order and throws a NullPointerException naming the first absent id.
 * inflate builds the view tree and routes it through bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class GuideCorrectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flMask;

    /**
     * A nested binding, not a View. Its fields give access to the included section's children, and
     * its root is the view found under layout_read_hight_mid.
     */
    @NonNull
    public final ReadHighlightMenuBinding layoutReadHightMid;

    @NonNull
    public final TextView tvCorrectCover;

    @NonNull
    public final TextView tvTips1;

    @NonNull
    public final TextView tvTips2;

    public GuideCorrectBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMask,
            @NonNull ReadHighlightMenuBinding layoutReadHightMid,
            @NonNull TextView tvCorrectCover, @NonNull TextView tvTips1,
            @NonNull TextView tvTips2) {
        this.rootView = rootView;
        this.flMask = flMask;
        this.layoutReadHightMid = layoutReadHightMid;
        this.tvCorrectCover = tvCorrectCover;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideCorrectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideCorrectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps root the layout's own top view for bind. Passing
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.guide_correct, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideCorrectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each of the five lookups breaks out with id naming the absent view; the block reaches
        // its return only when all five are present.
        missingId: {
            id = R.id.fl_mask;
            FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
            if (flMask == null) {
                break missingId;
            }

            id = R.id.layout_read_hight_mid;
            // Fetched as a plain View because it only serves as the root handed to
            // ReadHighlightMenuBinding.bind.
            View layoutReadHightMid = ViewBindings.findChildViewById(rootView, id);
            if (layoutReadHightMid == null) {
                break missingId;
            }
            // Runs before tv_correct_cover and the tips are looked up, so a failure in the
            // included section surfaces before those ids are checked.
            ReadHighlightMenuBinding binding_layoutReadHightMid = ReadHighlightMenuBinding.bind(layoutReadHightMid);

            id = R.id.tv_correct_cover;
            TextView tvCorrectCover = ViewBindings.findChildViewById(rootView, id);
            if (tvCorrectCover == null) {
                break missingId;
            }

            // Example: fl_mask, layout_read_hight_mid and tv_correct_cover are found but tv_tips_1
            // is absent. id holds R.id.tv_tips_1, and tv_tips_2 is never looked up.
            id = R.id.tv_tips_1;
            TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTips1 == null) {
                break missingId;
            }

            id = R.id.tv_tips_2;
            TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTips2 == null) {
                break missingId;
            }

            return new GuideCorrectBinding((ConstraintLayout) rootView, flMask,
                    binding_layoutReadHightMid, tvCorrectCover, tvTips1, tvTips2);
        }
        // Reached only through a break; getResourceName converts the stored id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
