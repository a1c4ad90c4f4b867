/*
 * Binds the file_path_item layout, a LinearLayout holding an ImageView and a TextView, to fields.
 * bind looks up the two children in order, image first, and builds the binding only when both are
 * found; inflate produces the tree and delegates to bind.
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

public final class FilePathItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView pathItemImg;

    @NonNull
    public final TextView pathItemText;

    public FilePathItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView pathItemImg,
            @NonNull TextView pathItemText) {
        this.rootView = rootView;
        this.pathItemImg = pathItemImg;
        this.pathItemText = pathItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilePathItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup reassigns id before searching, so after a break id names the first missing
        // view. For example, if path_item_img is present but path_item_text is absent, the message
        // names path_item_text.
        missingId: {
            id = R.id.path_item_img;
            ImageView pathItemImg = ViewBindings.findChildViewById(rootView, id);
            if (pathItemImg == null) {
                break missingId;
            }

            id = R.id.path_item_text;
            TextView pathItemText = ViewBindings.findChildViewById(rootView, id);
            if (pathItemText == null) {
                break missingId;
            }

            return new FilePathItemBinding((LinearLayout) rootView, pathItemImg, pathItemText);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FilePathItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater generates no layout params for the root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilePathItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.file_path_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
