/*
 * Binds the act_window_correct layout, whose root is a NestedScrollView, to typed fields for a
 * submit button, a card, an edit text, a tag RecyclerView, an inner scroll view and a text view.
 * inflate builds the tree and hands it to bind, which looks up each child in order and stops at
 * the first missing id. rootContainer is not looked up; bind takes it from the root itself. So
 * after bind, rootContainer and rootView are the same object, and either can be used where the
 * root is needed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ActWindowCorrectBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatEditText etContent;

    /**
     * Same reference as rootView when built by bind; it has no id lookup, so it can never be the
     * cause of a missing-view exception.
     */
    @NonNull
    public final NestedScrollView rootContainer;

    @NonNull
    public final RecyclerView rvTags;

    /**
     * A separate NestedScrollView found by id under the root, not the same object as
     * rootContainer.
     */
    @NonNull
    public final NestedScrollView scrollView2;

    @NonNull
    public final TextView tvContentCopy;

    /**
     * The constructor does not check that rootContainer equals rootView; only bind ensures that.
     */
    public ActWindowCorrectBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnSubmit,
            @NonNull CardView cardView, @NonNull AppCompatEditText etContent,
            @NonNull NestedScrollView rootContainer, @NonNull RecyclerView rvTags,
            @NonNull NestedScrollView scrollView2, @NonNull TextView tvContentCopy) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cardView = cardView;
        this.etContent = etContent;
        this.rootContainer = rootContainer;
        this.rvTags = rvTags;
        this.scrollView2 = scrollView2;
        this.tvContentCopy = tvContentCopy;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActWindowCorrectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attaching to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWindowCorrectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A null parent is accepted only while attachToParent is false; otherwise addView below
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.act_window_correct, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWindowCorrectBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_submit;
            // On a class mismatch, the inferred cast inside this assignment throws
            // ClassCastException rather than taking the break.
            MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.et_content;
            AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            // This is taken by cast rather than lookup, so id is not updated. A root that is not a
            // NestedScrollView throws ClassCastException here, after three lookups and before
            // rv_tags is tried.
            NestedScrollView rootContainer = (NestedScrollView) rootView;

            id = R.id.rv_tags;
            RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
            if (rvTags == null) {
                break missingId;
            }

            id = R.id.scrollView2;
            NestedScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView2 == null) {
                break missingId;
            }

            id = R.id.tv_content_copy;
            TextView tvContentCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvContentCopy == null) {
                break missingId;
            }

            // A second cast of the same object; the earlier cast already proved its type, so this
            // one cannot fail.
            return new ActWindowCorrectBinding((NestedScrollView) rootView, btnSubmit, cardView, etContent,
                    rootContainer, rvTags, scrollView2, tvContentCopy);
        }
        // If et_content and rv_tags are both absent, the break at et_content fires first, so only
        // et_content is named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
