package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * An ViewBinding created to access views by it's id.
 */
public final class MissionDetailTipItemLayoutBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout for bind's cast to succeed.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView missionDetailTipTv;

    public MissionDetailTipItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView missionDetailTipTv) {
        this.rootView = rootView;
        this.missionDetailTipTv = missionDetailTipTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires mission_detail_tip_tv below rootView. If it is missing, the exception message names
     * that resource.
     */
    @NonNull
    public static MissionDetailTipItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.mission_detail_tip_tv;
        TextView missionDetailTipTv = ViewBindings.findChildViewById(rootView, id);
        if (missionDetailTipTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new MissionDetailTipItemLayoutBinding((LinearLayout) rootView, missionDetailTipTv);
    }

    /**
     * Inflates a new instance of MissionDetailTipItemLayoutBinding.
     * @param inflater fully configured {@link LayoutInflater}.
     * @param parent the parent view for the new {@link View}.
     * @param attachToParent true to attach the inflated hierarchy to <code>parent</code>, or
     *                       false to leave it detached.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MissionDetailTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root. parent, if given, only shapes its
        // LayoutParams.
        View root = inflater.inflate(R.layout.mission_detail_tip_item_layout, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Inflates a new instance of MissionDetailTipItemLayoutBinding without attaching to a parent view.
     * @param inflater fully configured {@link LayoutInflater}.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MissionDetailTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied until it is added to a
        // container.
        return inflate(inflater, null, false);
    }
}
