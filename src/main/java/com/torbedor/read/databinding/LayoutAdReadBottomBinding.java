/*
 * Inflates or wraps the layout_ad_read_bottom layout and keeps typed references to its
 * ConstraintLayout root and the views of an ad strip: options and media containers, body and title
 * text, a call-to-action button, a close ImageView and a LinearLayout. inflate builds the tree and
 * passes it to bind, which resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. llAdParent is not looked up; bind
 * fills it with the root, so rootView and llAdParent refer to the same ConstraintLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * View Binding 简介:
 *     原理:
 *         编译时生成 [布局名(预期英文+Binding结尾)]类 用于与布局的id进行映射并且留出相关的方法供给用户使用
 *
 * @see <a href="https://developer.android.com/topic/libraries/view-binding">...</a>
 */
public final class LayoutAdReadBottomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adOptionsView;

    @NonNull
    public final TextView bodyTextView;

    @NonNull
    public final AppCompatButton ctaButton;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final ConstraintLayout llAdParent;

    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final TextView titleTextView;

    public LayoutAdReadBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adOptionsView, @NonNull TextView bodyTextView,
            @NonNull AppCompatButton ctaButton, @NonNull ImageView ivClose,
            @NonNull LinearLayout linearLayout5, @NonNull ConstraintLayout llAdParent,
            @NonNull FrameLayout mediaViewContainer, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.adOptionsView = adOptionsView;
        this.bodyTextView = bodyTextView;
        this.ctaButton = ctaButton;
        this.ivClose = ivClose;
        this.linearLayout5 = linearLayout5;
        this.llAdParent = llAdParent;
        this.mediaViewContainer = mediaViewContainer;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns the rootView field, typed as ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdReadBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdReadBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params while inflating; attaching is done by
        // addView, so attachToParent true with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_ad_read_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdReadBottomBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // The search stops at the first null; with iv_close and linearLayout5 both absent the
        // message names iv_close, and the root is never assigned to llAdParent.
        missingId: {
            id = R.id.ad_options_view;
            FrameLayout adOptionsView = ViewBindings.findChildViewById(rootView, id);
            if (adOptionsView == null) {
                break missingId;
            }

            id = R.id.body_text_view;
            TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
            if (bodyTextView == null) {
                break missingId;
            }

            id = R.id.cta_button;
            AppCompatButton ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            // The ad parent is the root layout itself.
            ConstraintLayout llAdParent = (ConstraintLayout) rootView;

            // media_view_container is looked up after the root is taken as llAdParent, so a
            // failure here or later still leaves no binding.
            id = R.id.media_view_container;
            FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaViewContainer == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // llAdParent is filled from the root rather than a lookup because findChildViewById
            // searches only beneath the root, so the root's own id would not be found there; the
            // cast throws ClassCastException for a non-ConstraintLayout root.
            return new LayoutAdReadBottomBinding((ConstraintLayout) rootView, adOptionsView,
                    bodyTextView, ctaButton, ivClose, linearLayout5, llAdParent, mediaViewContainer,
                    titleTextView);
        }
        // id holds the lookup that returned null; getResourceName turns it into package:id/entry,
        // for example a missing close view gives a message ending in :id/iv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
