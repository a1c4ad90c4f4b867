/*
 * Binds R.layout.app_open_native_ad_h_layout: inflate builds the tree and passes its root to bind,
 * which looks up seven required children by ID, takes the ConstraintLayout root itself as
 * nativeAdH, then looks up the title view, and stores all of them in final fields. Any absent
 * looked-up child makes bind throw a NullPointerException naming the first absent ID. rootView and
 * nativeAdH refer to the same object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class AppOpenNativeAdHLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final AppCompatTextView bodyTextView;

  /**
   * bottomBottomId and bottomTopId are Space views; they are bound like the others, so a layout
   * without them fails bind too.
   */
  @NonNull
  public final Space bottomBottomId;

  @NonNull
  public final Space bottomTopId;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ShapeableImageView iconImageView;

  @NonNull
  public final FrameLayout mediaViewContainer;

  /**
   * Same object as rootView: bind sets both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout nativeAdH;

  @NonNull
  public final AppCompatTextView titleTextView;

  public AppOpenNativeAdHLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adOptionsView, @NonNull AppCompatTextView bodyTextView,
      @NonNull Space bottomBottomId, @NonNull Space bottomTopId, @NonNull AppCompatButton ctaButton,
      @NonNull ShapeableImageView iconImageView, @NonNull FrameLayout mediaViewContainer,
      @NonNull ConstraintLayout nativeAdH, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.adOptionsView = adOptionsView;
    this.bodyTextView = bodyTextView;
    this.bottomBottomId = bottomBottomId;
    this.bottomTopId = bottomTopId;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.mediaViewContainer = mediaViewContainer;
    this.nativeAdH = nativeAdH;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenNativeAdHLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenNativeAdHLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's root, which bind needs, not parent;
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.app_open_native_ad_h_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpenNativeAdHLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Lookups run in this order and the first failure ends the block, so only the earliest absent
    // ID is reported.
    missingId: {
      id = R.id.ad_options_view;
      FrameLayout adOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (adOptionsView == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      AppCompatTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.bottom_bottom_id;
      Space bottomBottomId = ViewBindings.findChildViewById(rootView, id);
      if (bottomBottomId == null) {
        break missingId;
      }

      id = R.id.bottom_top_id;
      Space bottomTopId = ViewBindings.findChildViewById(rootView, id);
      if (bottomTopId == null) {
        break missingId;
      }

      id = R.id.cta_button;
      AppCompatButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ShapeableImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, so this step never breaks or changes
      // id; a failing title lookup after it still reports title_text_view.
      ConstraintLayout nativeAdH = (ConstraintLayout) rootView;

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView and nativeAdH receive the same ConstraintLayout; a root of another type would
      // already have thrown ClassCastException at the cast above.
      return new AppOpenNativeAdHLayoutBinding((ConstraintLayout) rootView, adOptionsView,
          bodyTextView, bottomBottomId, bottomTopId, ctaButton, iconImageView, mediaViewContainer,
          nativeAdH, titleTextView);
    }
    // id holds the failed ID: with only cta_button absent, the first four lookups pass, the fifth
    // breaks, and the message ends in ":id/cta_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
