/*
 * Binds the magazine_list_item layout, a LinearLayout root holding an ImageViewSelector icon and a
 * TextView name. Both inflate overloads end in bind. bind resolves the icon first, then the name,
 * and constructs the binding only when both are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.guide.ImageViewSelector;
import com.torbedor.read.R;

/**
 * A view binding representing the layout file magazine_list_item.xml
 */
@SuppressWarnings("all")
public final class MagazineListItemBinding implements ViewBinding {

    /**
     * Returned by getRoot. The cast in bind requires the layout's top element to be a
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageViewSelector magazineIcon;

    @NonNull
    public final TextView magazineName;

    public MagazineListItemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageViewSelector magazineIcon,
            @NonNull TextView magazineName) {
        this.rootLayout = rootLayout;

        this.magazineIcon = magazineIcon;
        this.magazineName = magazineName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MagazineListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container-generated layout params until some
        // parent adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MagazineListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.magazine_list_item, parent, false);
        // The view was inflated with false, so attachment happens only here. A true flag therefore
        // needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MagazineListItemBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so the exception names the first missing view.
        int id;
        String missingId;
        missingId: {
            id = R.id.magazine_icon;
            missingId = "magazineIcon";
            // findViewById is generic, so the result is cast to ImageViewSelector on assignment. A
            // view with this id but another type throws ClassCastException rather than reaching
            // the missing-view error.
            ImageViewSelector magazineIcon = rootView.findViewById(id);
            if (magazineIcon == null) {
                break missingId;
            }

            id = R.id.magazine_name;
            missingId = "magazineName";
            TextView magazineName = rootView.findViewById(id);
            if (magazineName == null) {
                break missingId;
            }

            return new MagazineListItemBinding((LinearLayout) rootView, magazineIcon, magazineName
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
