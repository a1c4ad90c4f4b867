/*
 * Binds the alert_txt_and_image_base layout: a RelativeLayout root holding a text view and an
 * image view. inflate builds the tree, and bind looks up delete_source_show and then
 * new_people_image, throwing a NullPointerException that names the first one not found. The
 * delete_source_show id and field name are shared with AlertTxtBaseBinding, which looks it up the
 * same way in its own layout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class AlertTxtAndImageBaseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView deleteSourceShow;
    @NonNull
    public final ImageView newPeopleImage;

    public AlertTxtAndImageBaseBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView deleteSourceShow,
            @NonNull ImageView newPeopleImage) {
        this.rootView = rootView;
        this.deleteSourceShow = deleteSourceShow;
        this.newPeopleImage = newPeopleImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertTxtAndImageBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertTxtAndImageBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that bind receives this layout's root. attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.alert_txt_and_image_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertTxtAndImageBaseBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.delete_source_show;
            TextView deleteSourceShow = ViewBindings.findChildViewById(rootView, id);
            if (deleteSourceShow == null) {
                break missingId;
            }

            id = R.id.new_people_image;
            // Reached only after the text view was found. If only the image is missing, id is now
            // R.id.new_people_image and the message names it.
            ImageView newPeopleImage = ViewBindings.findChildViewById(rootView, id);
            if (newPeopleImage == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after both lookups, so a wrong root type surfaces only
            // once both children exist.
            return new AlertTxtAndImageBaseBinding((RelativeLayout) rootView, deleteSourceShow,
                    newPeopleImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
