/*
 * Gives typed access to the font_list_item layout, a ConstraintLayout root holding a divider view,
 * a text view and an image view. bind looks up those three children in order by id and stops at
 * the first missing one, throwing a NullPointerException with its resource name; inflate builds
 * the tree and delegates to bind. The root is exposed twice, as rootView and themellSkinAndFont.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class FontListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerId;

    @NonNull
    public final AppCompatTextView fontNameTxt;

    @NonNull
    public final AppCompatImageView selectId;

    /**
     * Same instance as rootView; bind casts the root once for each argument.
     */
    @NonNull
    public final ConstraintLayout themellSkinAndFont;

    public FontListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerId,
            @NonNull AppCompatTextView fontNameTxt, @NonNull AppCompatImageView selectId,
            @NonNull ConstraintLayout themellSkinAndFont) {
        this.rootView = rootView;
        this.dividerId = dividerId;
        this.fontNameTxt = fontNameTxt;
        this.selectId = selectId;
        this.themellSkinAndFont = themellSkinAndFont;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontListItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order divider_id, font_name_txt, select_id, and id is updated before
        // each search. If only select_id is absent, the first two lookups succeed and the
        // exception names select_id.
        missingId: {
            id = R.id.divider_id;
            View dividerId = ViewBindings.findChildViewById(rootView, id);
            if (dividerId == null) {
                break missingId;
            }

            id = R.id.font_name_txt;
            AppCompatTextView fontNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (fontNameTxt == null) {
                break missingId;
            }

            id = R.id.select_id;
            AppCompatImageView selectId = ViewBindings.findChildViewById(rootView, id);
            if (selectId == null) {
                break missingId;
            }

            // This field is filled by the root itself; it is not searched for among the children.
            ConstraintLayout themellSkinAndFont = (ConstraintLayout) rootView;

            return new FontListItemBinding((ConstraintLayout) rootView, dividerId, fontNameTxt, selectId, themellSkinAndFont);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FontListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attaching, when asked, happens in the next
        // step.
        View root = inflater.inflate(R.layout.font_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
