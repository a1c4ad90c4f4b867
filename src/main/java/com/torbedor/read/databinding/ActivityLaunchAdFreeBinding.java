/*
 * Binds activity_launch_ad_free, a FrameLayout root with one required FrameLayout child,
 * native_ad_root. inflate creates the tree and passes it to bind. bind checks for that child and
 * then either returns the binding or throws with the child's resource name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * A view binding class for the layout file <code>activity_launch_ad_free.xml</code>.
 */
public final class ActivityLaunchAdFreeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The only child bind looks up; if it is missing, bind throws before it builds anything.
     */
    @NonNull
    public final FrameLayout nativeAdRoot;

    public ActivityLaunchAdFreeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout nativeAdRoot) {
        this.rootView = rootView;
        this.nativeAdRoot = nativeAdRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchAdFreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchAdFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only helps build the root's layout params; attaching happens below and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_launch_ad_free, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchAdFreeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.native_ad_root;
            // A FrameLayout is required here; a view of another class under this id throws
            // ClassCastException at this assignment.
            FrameLayout nativeAdRoot = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdRoot == null) {
                break missingId;
            }

            // The root is cast only after the lookup, so a non-FrameLayout root that also lacks
            // native_ad_root produces the missing-view exception, not a ClassCastException.
            return new ActivityLaunchAdFreeBinding((FrameLayout) rootView, nativeAdRoot);
        }
        // With a single lookup, id can only be R.id.native_ad_root here, so the message always
        // names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
