/*
 * Inflates or wraps the layout_ad_page_patch_horizontal layout and keeps typed references to its
 * RelativeLayout root and eight children used as an ad card: an options container, body and title
 * text, a call-to-action button, an icon, two LinearLayouts and a media container. inflate builds
 * the tree and hands it to bind, which resolves each child by id in a fixed order. llAdCard is
 * looked up as a child by ll_ad_card, so it is a view distinct from the root. If any child is
 * absent, bind throws a NullPointerException naming that id and no binding is built.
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
public final class LayoutAdPagePatchHorizontalBinding implements ViewBinding {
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
    public final LinearLayout llAdCard;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final TextView titleTextView;

    /**
     * Only stores the given views and does no lookups; the arguments follow the same order bind
     * resolves them in.
     */
    public LayoutAdPagePatchHorizontalBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout adOptionsView, @NonNull TextView bodyTextView,
            @NonNull AppCompatButton ctaButton, @NonNull ShapeableImageView iconImageView,
            @NonNull LinearLayout llAdCard, @NonNull LinearLayout llTitle,
            @NonNull FrameLayout mediaViewContainer, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.adOptionsView = adOptionsView;
        this.bodyTextView = bodyTextView;
        this.ctaButton = ctaButton;
        this.iconImageView = iconImageView;
        this.llAdCard = llAdCard;
        this.llTitle = llTitle;
        this.mediaViewContainer = mediaViewContainer;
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
    public static LayoutAdPagePatchHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdPagePatchHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params during inflation; attaching is done
        // by addView, so attachToParent true with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_ad_page_patch_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdPagePatchHorizontalBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // The first absent id stops the search; with ad_options_view present and body_text_view
        // and cta_button both missing, the message names body_text_view and no later id is looked
        // up.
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
            // The result is cast to ShapeableImageView, so a plain ImageView under icon_image_view
            // throws ClassCastException rather than reaching the null check.
            ShapeableImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.ll_ad_card;
            LinearLayout llAdCard = ViewBindings.findChildViewById(rootView, id);
            if (llAdCard == null) {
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

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Throws ClassCastException if the tree's root is not a RelativeLayout.
            return new LayoutAdPagePatchHorizontalBinding((RelativeLayout) rootView, adOptionsView,
                    bodyTextView, ctaButton, iconImageView, llAdCard, llTitle, mediaViewContainer,
                    titleTextView);
        }
        // The id still holds the last lookup, the one that came back null; getResourceName gives a
        // name of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
