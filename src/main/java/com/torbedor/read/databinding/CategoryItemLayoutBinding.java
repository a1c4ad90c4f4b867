/*
 * Gives typed access to the views of the category_item_layout resource: a LinearLayout root
 * holding an ImageView and a TextView. Both inflate overloads lead into bind, which can also be
 * called on a tree that is already inflated. bind looks up each child by ID and either returns a
 * binding whose fields are all non-null or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class CategoryItemLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView categoryImage;

    @NonNull
    public final TextView categoryName;

    public CategoryItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView categoryImage, @NonNull TextView categoryName) {
        this.rootView = rootView;
        this.categoryImage = categoryImage;
        this.categoryName = categoryName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout parameters from a container and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach off lets the parent supply layout parameters while
        // attachment stays under this method's control. When attachToParent is true, parent must
        // be non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.category_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryItemLayoutBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.category_image;
            ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
            if (categoryImage == null) {
                break missingId;
            }

            id = R.id.category_name;
            TextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; a root that is not a LinearLayout fails
            // here with ClassCastException.
            return new CategoryItemLayoutBinding((LinearLayout) rootView, categoryImage, categoryName);
        }
        // id holds the last ID tried, so if category_image is found but category_name is not, the
        // message names category_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
