/*
 * Inflates or wraps the item_rec_book_sheet_item layout and keeps typed references to its
 * ConstraintLayout root, the CardView found by cv_book_cover and the ImageView found by iv_cover.
 * Callers either go through inflate, which builds the view tree and passes it to bind, or call
 * bind on a tree they already have. bind resolves each child by id and throws as soon as one is
 * absent. The fields are final, so one instance keeps pointing at the same views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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
public final class ItemRecBookSheetItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cvBookCover;

    @NonNull
    public final ImageView ivCover;

    public ItemRecBookSheetItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvBookCover, @NonNull ImageView ivCover) {
        this.rootView = rootView;
        this.cvBookCover = cvBookCover;
        this.ivCover = ivCover;
    }

    /**
     * Returns the same object as the public rootView field, narrowed from the interface's View
     * type so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecBookSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecBookSheetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply layout params,
        // and attaching is then done by addView; so attachToParent true needs a non-null parent,
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_rec_book_sheet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecBookSheetItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // The ids are tried in order, so if both children are absent the error names
        // cv_book_cover, the first one checked.
        missingId: {
            id = R.id.cv_book_cover;
            CardView cvBookCover = ViewBindings.findChildViewById(rootView, id);
            if (cvBookCover == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given tree's root is not a
            // ConstraintLayout.
            return new ItemRecBookSheetItemBinding((ConstraintLayout) rootView, cvBookCover,
                    ivCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
