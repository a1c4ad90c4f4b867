/*
 * Gives typed access to the cover image and name text of the item_recommend layout, which has a
 * ConstraintLayout root. The inflate overloads build the view tree and pass it to bind. bind looks
 * up both children in order and either returns a binding or throws, naming the first child that is
 * absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * A view binding representing the layout file item_recommend.xml
 */
@SuppressWarnings("all")
public final class ItemRecommendBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvName;

    public ItemRecommendBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivCover,
            @NonNull TextView tvName) {
        this.rootLayout = rootLayout;

        this.ivCover = ivCover;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false uses it only to produce layout params. A caller asking to
        // attach must pass a non-null parent, because addView is called on it below.
        View root = inflater.inflate(R.layout.item_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so the exception names the first missing view.
        int id;
        String missingId;
        missingId: {
            // This id comes from the storytube package's R class, while the other lookup uses the
            // imported R. The cover view must therefore carry the id defined there for
            // findViewById to find it.
            id = com.torbedor.read.storytube.R.id.iv_cover;
            missingId = "ivCover";
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_name;
            missingId = "tvName";
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemRecommendBinding((ConstraintLayout) rootView, ivCover, tvName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
