/*
 * Wraps the activity_welfare layout, whose root is a FragmentFrameLayout and which needs no child
 * lookups. Both inflate overloads end in bind, which only null-checks and casts the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class ActivityWelfareBinding implements ViewBinding {
    @NonNull
    public final FragmentFrameLayout rootView;
    @NonNull
    public final FragmentFrameLayout welfareFragment;

    public ActivityWelfareBinding(@NonNull FragmentFrameLayout rootView,
            @NonNull FragmentFrameLayout welfareFragment) {
        this.rootView = rootView;
        this.welfareFragment = welfareFragment;
    }

    @Override
    @NonNull
    public FragmentFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWelfareBinding bind(@NonNull View rootView) {
        // The annotation on the parameter is not enforced at run time. This check turns a null
        // argument into an exception with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself fills this field, so rootView and welfareFragment are the same object.
        // No lookup is used, because lookups search only below the root.
        FragmentFrameLayout welfareFragment = (FragmentFrameLayout) rootView;

        return new ActivityWelfareBinding((FragmentFrameLayout) rootView, welfareFragment);
    }
}
