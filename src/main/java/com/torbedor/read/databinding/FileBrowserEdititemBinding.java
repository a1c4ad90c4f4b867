/*
 * Binds a file browser row: a RelativeLayout root holding an ImageView icon, an AppCompatCheckBox,
 * a FrameLayout and four TextViews. bind looks up seven children by id in a fixed order. At the
 * first one not found, it leaves the labelled block and throws a NullPointerException carrying
 * that id's resource name. The root is cast and the binding built only after every lookup
 * succeeds.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class FileBrowserEdititemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flselectBox;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView itemSize;

    @NonNull
    public final TextView itemType;

    /**
     * The AppCompatCheckBox is found under R.id.selectBox. It is a separate field from
     * flselectBox, which is looked up as a FrameLayout under its own id.
     */
    @NonNull
    public final AppCompatCheckBox selectBox;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvinclude;

    public FileBrowserEdititemBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flselectBox, @NonNull ImageView icon, @NonNull TextView itemSize,
            @NonNull TextView itemType, @NonNull AppCompatCheckBox selectBox,
            @NonNull TextView text, @NonNull TextView tvinclude) {
        this.rootView = rootView;
        this.flselectBox = flselectBox;
        this.icon = icon;
        this.itemSize = itemSize;
        this.itemType = itemType;
        this.selectBox = selectBox;
        this.text = text;
        this.tvinclude = tvinclude;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileBrowserEdititemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileBrowserEdititemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. addView below does the attaching and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.file_browser_edititem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileBrowserEdititemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Breaks out with id set to the first view that is missing.
            id = R.id.flselectBox;
            // Each id must exist in file_browser_edititem with a matching view class. A missing id
            // breaks out, and a view of the wrong class throws ClassCastException on assignment.
            FrameLayout flselectBox = ViewBindings.findChildViewById(rootView, id);
            if (flselectBox == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.item_size;
            TextView itemSize = ViewBindings.findChildViewById(rootView, id);
            if (itemSize == null) {
                break missingId;
            }

            id = R.id.item_type;
            TextView itemType = ViewBindings.findChildViewById(rootView, id);
            if (itemType == null) {
                break missingId;
            }

            id = R.id.selectBox;
            AppCompatCheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
            if (selectBox == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Last lookup, so when only tvinclude is absent the exception names R.id.tvinclude.
            id = R.id.tvinclude;
            TextView tvinclude = ViewBindings.findChildViewById(rootView, id);
            if (tvinclude == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only here, after all seven views are found, so
            // missing views are reported before a wrong root type.
            return new FileBrowserEdititemBinding((RelativeLayout) rootView, flselectBox, icon,
                    itemSize, itemType, selectBox, text, tvinclude);
        }
        // id is still set to the failed lookup. For example, if icon is missing but flselectBox is
        // present, the message reports R.id.icon's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
