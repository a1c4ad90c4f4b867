/*
 * Wraps the item_tag_correct layout, whose root view is itself a Chip, so the binding holds only
 * that root and does no child lookups. inflate creates the Chip and passes it straight to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.torbedor.read.R;

/**
 * View Binding 简介:
 *     原理:
 *         编译时生成 [布局名(预期英文+Binding结尾)]类 用于与布局的id进行映射并且留出相关的方法供给用户使用
 *
 * @see <a href="https://developer.android.com/topic/libraries/view-binding">...</a>
 */
public final class ItemTagCorrectBinding implements ViewBinding {
    @NonNull
    public final Chip rootView;

    public ItemTagCorrectBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagCorrectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagCorrectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params while inflating; attaching happens only through
        // addView, which needs that parent.
        View root = inflater.inflate(R.layout.item_tag_correct, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagCorrectBinding bind(@NonNull View rootView) {
        // With no ids to find, the only checks are this null test and the Chip cast below, which
        // throws ClassCastException for any other view type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemTagCorrectBinding((Chip) rootView);
    }
}
