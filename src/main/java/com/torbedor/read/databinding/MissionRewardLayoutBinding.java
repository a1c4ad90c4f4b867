package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.read.R;

/**
 * An ViewBinding created to access views by it's id.
 */
public final class MissionRewardLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * A ViewStub removes itself from the hierarchy when inflated. bind must therefore run before
     * the stub is inflated, or this lookup fails. After inflation the field still points at the
     * detached stub, and inflating it again fails because it has no parent.
     */
    @NonNull
    public final ViewStub loadingErrorViewStub;
    @NonNull
    public final StoreVerRecycleView missionRecyclerView;
    @NonNull
    public final SlowSwipeRefresh missionSwipeRefreshLayout;

    public MissionRewardLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ViewStub loadingErrorViewStub,
            @NonNull StoreVerRecycleView missionRecyclerView,
            @NonNull SlowSwipeRefresh missionSwipeRefreshLayout) {
        this.rootView = rootView;
        this.loadingErrorViewStub = loadingErrorViewStub;
        this.missionRecyclerView = missionRecyclerView;
        this.missionSwipeRefreshLayout = missionSwipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Requires the stub, the recycler view and the swipe refresh layout, checked in that order.
     * The exception names the first one not found.
     */
    @NonNull
    public static MissionRewardLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so when a check breaks out it still holds the missing
        // view's id for the message.
        missingId: {
            id = R.id.loading_error_view_stub;
            ViewStub loadingErrorViewStub = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorViewStub == null) {
                break missingId;
            }

            id = R.id.mission_recycler_view;
            StoreVerRecycleView missionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (missionRecyclerView == null) {
                break missingId;
            }

            id = R.id.mission_swipe_refresh_layout;
            SlowSwipeRefresh missionSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (missionSwipeRefreshLayout == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new MissionRewardLayoutBinding((FrameLayout) rootView, loadingErrorViewStub,
                    missionRecyclerView, missionSwipeRefreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of MissionRewardLayoutBinding.
     * @param inflater fully configured {@link LayoutInflater}.
     * @param parent the parent view for the new {@link View}.
     * @param attachToParent true to attach the inflated hierarchy to <code>parent</code>, or
     *                       false to leave it detached.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MissionRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the FrameLayout root instead of parent.
        View root = inflater.inflate(R.layout.mission_reward_layout, parent, false);
        // attachToParent true with a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Inflates a new instance of MissionRewardLayoutBinding without attaching to a parent view.
     * @param inflater fully configured {@link LayoutInflater}.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MissionRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes yield no LayoutParams until it is attached.
        return inflate(inflater, null, false);
    }
}
