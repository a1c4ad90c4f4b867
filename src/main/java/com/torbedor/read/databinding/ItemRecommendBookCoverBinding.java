/*
 * Inflates or wraps the item_recommend_book_cover layout and keeps typed references to its
 * ConstraintLayout root, the ImageView under iv_cover and the plain View under v_mask. inflate
 * builds the tree and hands it to bind, and bind looks up both children by id before building the
 * instance. If a child cannot be found, no binding is returned and a NullPointerException naming
 * that id is thrown instead.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * View Binding 简介:
 *     原理:
 *         编译时生成 [布局名(预期英文+Binding结尾)]类 用于与布局的id进行映射并且留出相关的方法供给用户使用
 *
 * @see <a href="https://developer.android.com/topic/libraries/view-binding">...</a>
 */
public final class ItemRecommendBookCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final View vMask;

    public ItemRecommendBookCoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCover, @NonNull View vMask) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.vMask = vMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendBookCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and only added by addView when attachToParent is true,
        // which then needs a non-null parent; the parent otherwise only supplies layout params.
        View root = inflater.inflate(R.layout.item_recommend_book_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendBookCoverBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // iv_cover is checked before v_mask; when both are absent the message names iv_cover and
        // v_mask is never looked up.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.v_mask;
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the given tree is not a ConstraintLayout.
            return new ItemRecommendBookCoverBinding((ConstraintLayout) rootView, ivCover, vMask);
        }
        // getResourceName turns the integer id into a name of the form package:id/entry, so an
        // absent v_mask yields a message ending in :id/v_mask.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
