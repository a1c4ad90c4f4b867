/*
 * Inflates or wraps the layout_ad_page_patch_vertical layout and keeps typed references to its
 * RelativeLayout root and the views of an ad card: options and media containers, body and title
 * text, a call-to-action button, an icon and a title LinearLayout. inflate builds the tree and
 * passes it to bind, which resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. rlAdCard is not looked up; bind fills
 * it with the root, so rootView and rlAdCard are the same object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * View Binding 简介:
 *     原理:
 *         编译时生成 [布局名(预期英文+Binding结尾)]类 用于与布局的id进行映射并且留出相关的方法供给用户使用
 *
 * @see <a href="https://developer.android.com/topic/libraries/view-binding">...</a>
 */
public final class LayoutAdPagePatchVerticalBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adOptionsView;

    @NonNull
    public final TextView bodyTextView;

    @NonNull
    public final AppCompatButton ctaButton;

    @NonNull
    public final ShapeableImageView iconImageView;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final RelativeLayout rlAdCard;

    @NonNull
    public final TextView titleTextView;

    public LayoutAdPagePatchVerticalBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout adOptionsView, @NonNull TextView bodyTextView,
            @NonNull AppCompatButton ctaButton, @NonNull ShapeableImageView iconImageView,
            @NonNull LinearLayout llTitle, @NonNull FrameLayout mediaViewContainer,
            @NonNull RelativeLayout rlAdCard, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.adOptionsView = adOptionsView;
        this.bodyTextView = bodyTextView;
        this.ctaButton = ctaButton;
        this.iconImageView = iconImageView;
        this.llTitle = llTitle;
        this.mediaViewContainer = mediaViewContainer;
        this.rlAdCard = rlAdCard;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns the rootView field, typed as RelativeLayout instead of the interface's View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdPagePatchVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdPagePatchVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added with addView only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_ad_page_patch_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdPagePatchVerticalBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Ids are tried in order from ad_options_view to title_text_view; with ll_title and
        // title_text_view both absent the message names ll_title and the root is never assigned to
        // rlAdCard.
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

            id = R.id.icon_image_view;
            // The lookup's result is cast to ShapeableImageView, so a different image view type
            // under icon_image_view throws ClassCastException.
            ShapeableImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.media_view_container;
            FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaViewContainer == null) {
                break missingId;
            }

            // The ad card is the root layout itself.
            RelativeLayout rlAdCard = (RelativeLayout) rootView;

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // rlAdCard comes from the root rather than a lookup because findChildViewById searches
            // only the root's descendants, so a search for the root's own id would return null.
            return new LayoutAdPagePatchVerticalBinding((RelativeLayout) rootView, adOptionsView,
                    bodyTextView, ctaButton, iconImageView, llTitle, mediaViewContainer, rlAdCard,
                    titleTextView);
        }
        // id is the last one tried and the one that was absent; getResourceName renders it as
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
