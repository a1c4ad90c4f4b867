/*
 * Inflates or wraps the item_task layout and keeps typed references to its ConstraintLayout root
 * and six children: divider2, tv_claim, tv_desc, tv_done_progress, tv_ivouchers and tv_title.
 * inflate creates the tree and passes it to bind, which resolves every child by id before
 * constructing the instance. The constructor only stores what it is given, so all six fields are
 * set together or not at all through bind. Any child that cannot be found stops the binding with a
 * NullPointerException naming its id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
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
public final class ItemTaskBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider2;

    @NonNull
    public final TextView tvClaim;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDoneProgress;

    @NonNull
    public final AppCompatTextView tvIvouchers;

    @NonNull
    public final TextView tvTitle;

    public ItemTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View divider2,
            @NonNull TextView tvClaim, @NonNull TextView tvDesc, @NonNull TextView tvDoneProgress,
            @NonNull AppCompatTextView tvIvouchers, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divider2 = divider2;
        this.tvClaim = tvClaim;
        this.tvDesc = tvDesc;
        this.tvDoneProgress = tvDoneProgress;
        this.tvIvouchers = tvIvouchers;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the rootView field, typed as ConstraintLayout so callers can use layout-specific
     * methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; addView is called only for attachToParent true and then needs a
        // non-null parent, or it throws.
        View root = inflater.inflate(R.layout.item_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTaskBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Lookups run from divider2 to tv_title and stop at the first null; with tv_desc and
        // tv_title both absent the message names tv_desc, and the later views are never looked up.
        missingId: {
            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.tv_claim;
            TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
            if (tvClaim == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_done_progress;
            TextView tvDoneProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvDoneProgress == null) {
                break missingId;
            }

            id = R.id.tv_ivouchers;
            // findChildViewById returns its result cast to the declared type, so a view under
            // tv_ivouchers that is a TextView but not an AppCompatTextView throws
            // ClassCastException here, unlike the other text fields typed as TextView.
            AppCompatTextView tvIvouchers = ViewBindings.findChildViewById(rootView, id);
            if (tvIvouchers == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the tree's root is not a ConstraintLayout.
            return new ItemTaskBinding((ConstraintLayout) rootView, divider2, tvClaim, tvDesc,
                    tvDoneProgress, tvIvouchers, tvTitle);
        }
        // The id holds the last one tried, which is the one that was absent; getResourceName turns
        // it into a name of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
