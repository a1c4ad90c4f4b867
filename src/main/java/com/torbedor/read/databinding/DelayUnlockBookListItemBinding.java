/*
 * Binds the delay_unlock_book_list_item layout, a ConstraintLayout row whose children are book and
 * chapter name texts, a CardView and a cover image, a status text and an unlock time text. inflate
 * creates the view tree and passes its root to bind. bind resolves the six children in a fixed
 * order and throws on the first one it cannot find, naming it in the message. Only a binding
 * returned by bind or inflate is sure to hold all six views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class DelayUnlockBookListItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final TextView chapterName;

    @NonNull
    public final CardView cvCover;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView unlockTime;

    public DelayUnlockBookListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bookName, @NonNull TextView chapterName, @NonNull CardView cvCover,
            @NonNull ImageView ivCover, @NonNull TextView tvStatus, @NonNull TextView unlockTime) {
        this.rootView = rootView;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.cvCover = cvCover;
        this.ivCover = ivCover;
        this.tvStatus = tvStatus;
        this.unlockTime = unlockTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes from the layout file are not applied by the
     * inflater, so the caller must supply layout params when adding the root.
     */
    @NonNull
    public static DelayUnlockBookListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DelayUnlockBookListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; instead the root is added by hand
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.delay_unlock_book_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DelayUnlockBookListItemBinding bind(@NonNull View rootView) {
        // The lookups run in the order the fields are declared. id keeps the most recent one, so
        // the exception after the labeled block reports exactly the first view not found, and
        // views after it are never searched.
        int id;
        missingId: {
            id = R.id.book_name;
            TextView bookName = ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.chapter_name;
            TextView chapterName = ViewBindings.findChildViewById(rootView, id);
            if (chapterName == null) {
                break missingId;
            }

            id = R.id.cv_cover;
            CardView cvCover = ViewBindings.findChildViewById(rootView, id);
            if (cvCover == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.unlock_time;
            TextView unlockTime = ViewBindings.findChildViewById(rootView, id);
            if (unlockTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new DelayUnlockBookListItemBinding((ConstraintLayout) rootView, bookName,
                    chapterName, cvCover, ivCover, tvStatus, unlockTime);
        }
        // Reached only through a break. For example, when book_name and chapter_name are found but
        // cv_cover is not, id holds cv_cover and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
