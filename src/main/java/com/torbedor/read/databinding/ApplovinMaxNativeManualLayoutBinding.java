/*
 * Binds R.layout.applovin_max_native_manual_layout: inflate builds the tree and hands its root to
 * bind, which looks up eight required children (four TextViews, a Button, an ImageView and two
 * FrameLayouts) and stores them with the ConstraintLayout root in final fields. Binding stops at
 * the first absent child with a NullPointerException naming that ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ApplovinMaxNativeManualLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView maxViewIdAdvertiserTextView;

  @NonNull
  public final TextView maxViewIdBodyTextView;

  @NonNull
  public final Button maxViewIdCtaButton;

  @NonNull
  public final ImageView maxViewIdIconImageView;

  @NonNull
  public final FrameLayout maxViewIdMediaViewContainer;

  @NonNull
  public final FrameLayout maxViewIdOptionsView;

  @NonNull
  public final TextView maxViewIdTitleTextView;

  /**
   * Bound from R.id.text_view and, like every other child, required by bind.
   */
  @NonNull
  public final TextView textView;

  public ApplovinMaxNativeManualLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView maxViewIdAdvertiserTextView, @NonNull TextView maxViewIdBodyTextView,
      @NonNull Button maxViewIdCtaButton, @NonNull ImageView maxViewIdIconImageView,
      @NonNull FrameLayout maxViewIdMediaViewContainer, @NonNull FrameLayout maxViewIdOptionsView,
      @NonNull TextView maxViewIdTitleTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.maxViewIdAdvertiserTextView = maxViewIdAdvertiserTextView;
    this.maxViewIdBodyTextView = maxViewIdBodyTextView;
    this.maxViewIdCtaButton = maxViewIdCtaButton;
    this.maxViewIdIconImageView = maxViewIdIconImageView;
    this.maxViewIdMediaViewContainer = maxViewIdMediaViewContainer;
    this.maxViewIdOptionsView = maxViewIdOptionsView;
    this.maxViewIdTitleTextView = maxViewIdTitleTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplovinMaxNativeManualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplovinMaxNativeManualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call yields this layout's root, not parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.applovin_max_native_manual_layout, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplovinMaxNativeManualLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Eight lookups in a fixed order; the first null ends the block, so when several IDs are
    // absent only the earliest one here is reported.
    missingId: {
      id = R.id.max_view_id_advertiser_text_view;
      TextView maxViewIdAdvertiserTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxViewIdAdvertiserTextView == null) {
        break missingId;
      }

      id = R.id.max_view_id_body_text_view;
      TextView maxViewIdBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxViewIdBodyTextView == null) {
        break missingId;
      }

      id = R.id.max_view_id_cta_button;
      Button maxViewIdCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (maxViewIdCtaButton == null) {
        break missingId;
      }

      id = R.id.max_view_id_icon_image_view;
      ImageView maxViewIdIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (maxViewIdIconImageView == null) {
        break missingId;
      }

      id = R.id.max_view_id_media_view_container;
      FrameLayout maxViewIdMediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (maxViewIdMediaViewContainer == null) {
        break missingId;
      }

      id = R.id.max_view_id_options_view;
      FrameLayout maxViewIdOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (maxViewIdOptionsView == null) {
        break missingId;
      }

      id = R.id.max_view_id_title_text_view;
      TextView maxViewIdTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxViewIdTitleTextView == null) {
        break missingId;
      }

      // text_view is checked last, so it is named only when all seven max_view_id children were
      // found.
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children are found; another root
      // type throws ClassCastException.
      return new ApplovinMaxNativeManualLayoutBinding((ConstraintLayout) rootView,
          maxViewIdAdvertiserTextView, maxViewIdBodyTextView, maxViewIdCtaButton,
          maxViewIdIconImageView, maxViewIdMediaViewContainer, maxViewIdOptionsView,
          maxViewIdTitleTextView, textView);
    }
    // id keeps the ID whose lookup failed: with max_view_id_icon_image_view absent, three lookups
    // pass, the fourth breaks, and the message ends in ":id/max_view_id_icon_image_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
