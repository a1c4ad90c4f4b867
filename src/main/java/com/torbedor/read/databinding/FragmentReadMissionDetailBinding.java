/*
 * Binds the fragment_read_mission_detail layout: a FrameLayout root with an image, a RecyclerView
 * and a title bar. inflate creates the tree and hands it to bind, which finds the three children
 * in order and throws NullPointerException naming the first one missing, so every returned
 * instance has all fields set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentReadMissionDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView rvContainer;

    @NonNull
    public final ZYTitleBar titleBar;

    public FragmentReadMissionDetailBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView imageView, @NonNull RecyclerView rvContainer,
            @NonNull ZYTitleBar titleBar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.rvContainer = rvContainer;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReadMissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReadMissionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so root is the layout's own FrameLayout; a requested
        // attach goes through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_read_mission_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReadMissionDetailBinding bind(@NonNull View rootView) {
        String missingId;
        // Each name is assigned before its lookup, so a missing rv_container gives "Missing
        // required view with ID: rvContainer" and title_bar is never searched.
        missingId: {
            missingId = "imageView";
            AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            missingId = "rvContainer";
            // This ID comes from com.torbedor.read.storytube.R, unlike the other two, which use
            // the imported R.
            RecyclerView rvContainer =
                    (RecyclerView) rootView.findViewById(com.torbedor.read.storytube.R.id.rv_container);
            if (rvContainer == null) {
                break missingId;
            }

            missingId = "titleBar";
            ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            return new FragmentReadMissionDetailBinding((FrameLayout) rootView, imageView,
                    rvContainer, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
