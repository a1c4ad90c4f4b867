/*
 * Wraps the act_top_up_card layout so callers get its title bar, tab layout and view pager as
 * typed fields. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child in a fixed order and stops at the first one absent; if all are found it builds the
 * binding. A caller that already holds an inflated tree can call bind directly. The fields are
 * final, so the references never change after construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class ActTopUpCardBinding implements ViewBinding {
    /**
     * Root of the tree, already cast to ConstraintLayout by bind; getRoot returns this same
     * reference on every call.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZYTitleBar publicTitle;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ZYViewPager viewPager;

    public ActTopUpCardBinding(@NonNull ConstraintLayout rootView, @NonNull ZYTitleBar publicTitle,
            @NonNull TabLayout tabLayout, @NonNull ZYViewPager viewPager) {
        this.rootView = rootView;
        this.publicTitle = publicTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActTopUpCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no container can supply layout params for the root, and nothing is
        // attached; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActTopUpCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater create layout params for parent's type
        // without adding the view; attaching is done below. With attachToParent true, a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.act_top_up_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActTopUpCardBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.public_title;
            ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
            if (publicTitle == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ZYViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the tree's root is not a ConstraintLayout; it
            // runs only after all three lookups succeed.
            return new ActTopUpCardBinding((ConstraintLayout) rootView, publicTitle, tabLayout, viewPager);
        }
        // If public_title is found but tab_layout is not, id still holds R.id.tab_layout here, so
        // the message names tab_layout and view_pager is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
