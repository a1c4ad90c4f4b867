package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.MissionProgressView;
import com.torbedor.read.R;

/**
 * An ViewBinding created to access views by it's id.
 */
public final class MissionDetailProgressItemLayoutBinding implements ViewBinding {
    /**
     * Root of mission_detail_progress_item_layout. bind casts the view it is given to this type,
     * so it must be that layout's own root.
     */
    @NonNull
    public final BottomLineLinearLayout rootView;
    @NonNull
    public final MissionProgressView missionDetailProgress;

    public MissionDetailProgressItemLayoutBinding(@NonNull BottomLineLinearLayout rootView, @NonNull MissionProgressView missionDetailProgress) {
        this.rootView = rootView;
        this.missionDetailProgress = missionDetailProgress;
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the resource when mission_detail_progress is not found
     * below rootView. A root of another type fails the cast with ClassCastException.
     */
    @NonNull
    public static MissionDetailProgressItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.mission_detail_progress;
        MissionProgressView missionDetailProgress = ViewBindings.findChildViewById(rootView, id);
        if (missionDetailProgress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new MissionDetailProgressItemLayoutBinding((BottomLineLinearLayout) rootView, missionDetailProgress);
    }

    /**
     * Inflates a new instance of MissionDetailProgressItemLayoutBinding.
     * @param inflater fully configured {@link LayoutInflater}.
     * @param parent the parent view for the new {@link View}.
     * @param attachToParent true to attach the inflated hierarchy to <code>parent</code>, or
     *                       false to leave it detached.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MissionDetailProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // Passing false makes the call return the layout root rather than parent, which is what
        // bind needs. parent still supplies LayoutParams built from the root's layout attributes.
        View root = inflater.inflate(R.layout.mission_detail_progress_item_layout, parent, false);
        // When attachToParent is true, parent must be non-null or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Inflates a new instance of MissionDetailProgressItemLayoutBinding without attaching to a parent view.
     * @param inflater fully configured {@link LayoutInflater}.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MissionDetailProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams until the view is
        // added somewhere.
        return inflate(inflater, null, false);
    }
}
