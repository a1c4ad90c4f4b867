package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

/**
 * An ViewBinding created to access views by it's id.
 */
public final class MissionDetailRewardGirdItemLayoutBinding implements ViewBinding {
    /**
     * bind requires the inflated layout's root to be a LinearLayout. Any other root type fails the
     * cast.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LimitGridView missionDetailRewardGirdView;

    public MissionDetailRewardGirdItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LimitGridView missionDetailRewardGirdView) {
        this.rootView = rootView;
        this.missionDetailRewardGirdView = missionDetailRewardGirdView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only mission_detail_reward_gird_view is required. If it is absent below rootView, a
     * NullPointerException carrying the resource name is thrown and no binding is returned.
     */
    @NonNull
    public static MissionDetailRewardGirdItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.mission_detail_reward_gird_view;
        LimitGridView missionDetailRewardGirdView = ViewBindings.findChildViewById(rootView, id);
        if (missionDetailRewardGirdView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new MissionDetailRewardGirdItemLayoutBinding((LinearLayout) rootView, missionDetailRewardGirdView);
    }

    /**
     * Inflates a new instance of MissionDetailRewardGirdItemLayoutBinding.
     * @param inflater fully configured {@link LayoutInflater}.
     * @param parent the parent view for the new {@link View}.
     * @param attachToParent true to attach the inflated hierarchy to <code>parent</code>, or
     *                       false to leave it detached.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MissionDetailRewardGirdItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here so the returned view is the layout root; attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.mission_detail_reward_gird_item_layout, parent, false);
        // A null parent combined with attachToParent true fails here.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Inflates a new instance of MissionDetailRewardGirdItemLayoutBinding without attaching to a parent view.
     * @param inflater fully configured {@link LayoutInflater}.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MissionDetailRewardGirdItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The detached root has no LayoutParams from its layout_ attributes, because no parent was
        // given.
        return inflate(inflater, null, false);
    }
}
