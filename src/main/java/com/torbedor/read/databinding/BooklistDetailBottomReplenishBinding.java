/*
 * Gives typed access to the views of the booklist_detail_bottom_replenish layout. inflate builds
 * the view tree and passes it to bind. bind looks up each required child by ID and hands the views
 * to the constructor, which stores them in public final fields. The root must be a FrameLayout,
 * and it fills two fields: rootView and replenishContainerLl. If any required child is missing,
 * bind throws rather than returning a partly filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BooklistDetailBottomReplenishBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText commentEt;

    @NonNull
    public final EditText commentEt2;

    /**
     * Holds the same object as rootView, because bind fills it from the root itself rather than
     * from a child found by ID.
     */
    @NonNull
    public final FrameLayout replenishContainerLl;

    @NonNull
    public final TextView replenishTv;

    @NonNull
    public final LinearLayout selectItemNewLl;

    @NonNull
    public final Button submitBt;

    @NonNull
    public final Button submitBt2;

    /**
     * The parameters are ordered by ID, so replenishContainerLl comes after selectItemNewLl. Each
     * booklist-prefixed parameter is stored in the field without that prefix. The values are
     * stored as given, with no null checks.
     */
    public BooklistDetailBottomReplenishBinding(@NonNull FrameLayout rootView, @NonNull EditText booklistCommentEt,
            @NonNull EditText booklistCommentEt2, @NonNull TextView booklistReplenishTv,
            @NonNull LinearLayout booklistSelectItemNewLl, @NonNull FrameLayout replenishContainerLl,
            @NonNull Button submitBt, @NonNull Button submitBt2) {
        this.rootView = rootView;
        this.commentEt = booklistCommentEt;
        this.commentEt2 = booklistCommentEt2;
        this.replenishTv = booklistReplenishTv;
        this.selectItemNewLl = booklistSelectItemNewLl;
        this.replenishContainerLl = replenishContainerLl;
        this.submitBt = submitBt;
        this.submitBt2 = submitBt2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BooklistDetailBottomReplenishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooklistDetailBottomReplenishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so parent only supplies layout params. Attaching
        // happens through the addView call below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.booklist_detail_bottom_replenish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistDetailBottomReplenishBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so when a lookup breaks out of the block, id still names the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.booklist_comment_et;
            EditText booklistCommentEt = ViewBindings.findChildViewById(rootView, id);
            if (booklistCommentEt == null) {
                break missingId;
            }

            id = R.id.booklist_comment_et2;
            EditText booklistCommentEt2 = ViewBindings.findChildViewById(rootView, id);
            if (booklistCommentEt2 == null) {
                break missingId;
            }

            id = R.id.booklist_replenish_tv;
            TextView booklistReplenishTv = ViewBindings.findChildViewById(rootView, id);
            if (booklistReplenishTv == null) {
                break missingId;
            }

            id = R.id.booklist_select_item_new_ll;
            LinearLayout booklistSelectItemNewLl = ViewBindings.findChildViewById(rootView, id);
            if (booklistSelectItemNewLl == null) {
                break missingId;
            }

            // The root fills this role directly, so there is no lookup or null check. A root that
            // is not a FrameLayout fails here with ClassCastException.
            FrameLayout replenishContainerLl = (FrameLayout) rootView;

            id = R.id.submit_bt;
            Button submitBt = ViewBindings.findChildViewById(rootView, id);
            if (submitBt == null) {
                break missingId;
            }

            id = R.id.submit_bt2;
            Button submitBt2 = ViewBindings.findChildViewById(rootView, id);
            if (submitBt2 == null) {
                break missingId;
            }

            return new BooklistDetailBottomReplenishBinding((FrameLayout) rootView, booklistCommentEt,
                    booklistCommentEt2, booklistReplenishTv, booklistSelectItemNewLl, replenishContainerLl, submitBt,
                    submitBt2);
        }
        // Reached only through a break. For example, if submit_bt2 is absent, id still holds
        // R.id.submit_bt2 and the message ends with its package:type/entry resource name. Only the
        // first missing view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
