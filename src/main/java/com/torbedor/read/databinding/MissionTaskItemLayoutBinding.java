package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;

/**
 * An ViewBinding created to access views by it's id.
 */
public final class MissionTaskItemLayoutBinding implements ViewBinding {
    /**
     * The layout root must be a BottomLineLinearLayout for bind's cast to succeed.
     */
    @NonNull
    public final BottomLineLinearLayout rootView;
    @NonNull
    public final TextView taskName;
    @NonNull
    public final TextView taskReward;
    /**
     * A view with id task_status of another type throws ClassCastException at lookup, not the
     * missing-view exception.
     */
    @NonNull
    public final DotLabelTextView taskStatus;

    public MissionTaskItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
            @NonNull TextView taskName, @NonNull TextView taskReward,
            @NonNull DotLabelTextView taskStatus) {
        this.rootView = rootView;
        this.taskName = taskName;
        this.taskReward = taskReward;
        this.taskStatus = taskStatus;
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    /**
     * All three children are required and are checked in the order name, reward, status. Only the
     * first missing one is reported.
     */
    @NonNull
    public static MissionTaskItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Because id is written before each lookup, the id left after a break is the one whose
        // view was absent.
        missingId: {
            id = R.id.task_name;
            TextView taskName = ViewBindings.findChildViewById(rootView, id);
            if (taskName == null) {
                break missingId;
            }

            id = R.id.task_reward;
            TextView taskReward = ViewBindings.findChildViewById(rootView, id);
            if (taskReward == null) {
                break missingId;
            }

            id = R.id.task_status;
            DotLabelTextView taskStatus = ViewBindings.findChildViewById(rootView, id);
            if (taskStatus == null) {
                break missingId;
            }

            // Reached only when every lookup found its view.
            return new MissionTaskItemLayoutBinding((BottomLineLinearLayout) rootView, taskName,
                    taskReward, taskStatus);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of MissionTaskItemLayoutBinding.
     * @param inflater fully configured {@link LayoutInflater}.
     * @param parent the parent view for the new {@link View}.
     * @param attachToParent true to attach the inflated hierarchy to <code>parent</code>, or
     *                       false to leave it detached.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MissionTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the root that bind casts. parent only supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.mission_task_item_layout, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Inflates a new instance of MissionTaskItemLayoutBinding without attaching to a parent view.
     * @param inflater fully configured {@link LayoutInflater}.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MissionTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, the root gets no LayoutParams from its layout_ attributes.
        return inflate(inflater, null, false);
    }
}
