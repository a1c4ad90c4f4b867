/*
 * Holds typed references to the views of the dialog_read_end layout. The two inflate methods build
 * the view tree and hand it to bind, which looks up each required child by ID and wraps them all
 * in one instance with final fields. A caller gets the top view through getRoot to show it, and
 * reaches the background image, the book list and the three text views through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogReadEndBinding implements ViewBinding {
    /**
     * Top view of the layout; bind casts the passed view to ConstraintLayout without a check, so a
     * layout with another root type fails there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final RecyclerView rvBook;

    @NonNull
    public final TextView tvGiftDesc;

    @NonNull
    public final TextView tvGiftType;

    @NonNull
    public final TextView tvTitle;

    public DialogReadEndBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
            @NonNull RecyclerView rvBook, @NonNull TextView tvGiftDesc,
            @NonNull TextView tvGiftType, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.rvBook = rvBook;
        this.tvGiftDesc = tvGiftDesc;
        this.tvGiftType = tvGiftType;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReadEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReadEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, while a
        // non-null parent still supplies its layout parameters; the view is then added by hand
        // only when asked, and a null parent with attachToParent true throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.dialog_read_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReadEndBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId is set before each lookup, so breaking out of this block leaves it holding the
        // field name of the first absent view, e.g. a layout without rv_book yields "Missing
        // required view with ID: rvBook" and the later views are not checked.
        missingId: {
            missingId = "ivBg";
            ImageView ivBg = (ImageView) rootView.findViewById(R.id.iv_bg);
            if (ivBg == null) {
                break missingId;
            }

            missingId = "rvBook";
            RecyclerView rvBook = (RecyclerView) rootView.findViewById(R.id.rv_book);
            if (rvBook == null) {
                break missingId;
            }

            missingId = "tvGiftDesc";
            TextView tvGiftDesc = (TextView) rootView.findViewById(R.id.tv_gift_desc);
            if (tvGiftDesc == null) {
                break missingId;
            }

            missingId = "tvGiftType";
            TextView tvGiftType = (TextView) rootView.findViewById(R.id.tv_gift_type);
            if (tvGiftType == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(com.torbedor.read.storytube.R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogReadEndBinding((ConstraintLayout) rootView, ivBg, rvBook, tvGiftDesc,
                    tvGiftType, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
