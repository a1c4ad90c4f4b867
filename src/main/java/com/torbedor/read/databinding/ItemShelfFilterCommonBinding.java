/*
 * Inflates or wraps the item_shelf_filter_common layout and keeps typed references to its
 * RelativeLayout root and the TextView under tv_filter_item. inflate creates the tree and passes
 * it to bind, which looks up that single child and either returns a binding or throws a
 * NullPointerException naming the id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
public final class ItemShelfFilterCommonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvFilterItem;

    public ItemShelfFilterCommonBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvFilterItem) {
        this.rootView = rootView;
        this.tvFilterItem = tvFilterItem;
    }

    /**
     * Returns the rootView field itself, typed as RelativeLayout instead of the interface's View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShelfFilterCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShelfFilterCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, because the parent is
        // dereferenced directly.
        View root = inflater.inflate(R.layout.item_shelf_filter_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShelfFilterCommonBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // There is one lookup, so reaching the throw below always means tv_filter_item was not
        // found beneath the root.
        missingId: {
            id = R.id.tv_filter_item;
            TextView tvFilterItem = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterItem == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
            return new ItemShelfFilterCommonBinding((RelativeLayout) rootView, tvFilterItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
