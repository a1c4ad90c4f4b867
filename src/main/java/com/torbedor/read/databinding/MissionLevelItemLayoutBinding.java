package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * An ViewBinding created to access views by it's id.
 */
public final class MissionLevelItemLayoutBinding implements ViewBinding {
    /**
     * All four child fields are required, so a binding never holds null for any of them.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView userExp;
    @NonNull
    public final TextView userLevel;
    /**
     * A view with this id that is not a ProgressBar throws ClassCastException at lookup instead of
     * the missing-view exception.
     */
    @NonNull
    public final ProgressBar userLevelProgress;
    @NonNull
    public final TextView userNextLevel;

    public MissionLevelItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView userExp,
            @NonNull TextView userLevel, @NonNull ProgressBar userLevelProgress,
            @NonNull TextView userNextLevel) {
        this.rootView = rootView;
        this.userExp = userExp;
        this.userLevel = userLevel;
        this.userLevelProgress = userLevelProgress;
        this.userNextLevel = userNextLevel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the children in field order, and the first one missing ends the search.
     */
    @NonNull
    public static MissionLevelItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the id of the view that
        // was not found. The exception then reports that resource, e.g. user_level when user_exp
        // exists but user_level does not.
        missingId: {
            id = R.id.user_exp;
            TextView userExp = ViewBindings.findChildViewById(rootView, id);
            if (userExp == null) {
                break missingId;
            }

            id = R.id.user_level;
            TextView userLevel = ViewBindings.findChildViewById(rootView, id);
            if (userLevel == null) {
                break missingId;
            }

            id = R.id.user_level_progress;
            ProgressBar userLevelProgress = ViewBindings.findChildViewById(rootView, id);
            if (userLevelProgress == null) {
                break missingId;
            }

            id = R.id.user_next_level;
            TextView userNextLevel = ViewBindings.findChildViewById(rootView, id);
            if (userNextLevel == null) {
                break missingId;
            }

            // Reached only when all four lookups returned a view.
            return new MissionLevelItemLayoutBinding((LinearLayout) rootView, userExp, userLevel,
                    userLevelProgress, userNextLevel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of MissionLevelItemLayoutBinding.
     * @param inflater fully configured {@link LayoutInflater}.
     * @param parent the parent view for the new {@link View}.
     * @param attachToParent true to attach the inflated hierarchy to <code>parent</code>, or
     *                       false to leave it detached.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MissionLevelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root that bind casts, rather than parent.
        View root = inflater.inflate(R.layout.mission_level_item_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Inflates a new instance of MissionLevelItemLayoutBinding without attaching to a parent view.
     * @param inflater fully configured {@link LayoutInflater}.
     * @return binding for the inflated {@link View}.
     */
    @NonNull
    public static MissionLevelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root gets no LayoutParams from its layout_ attributes when inflated without a
        // parent.
        return inflate(inflater, null, false);
    }
}
