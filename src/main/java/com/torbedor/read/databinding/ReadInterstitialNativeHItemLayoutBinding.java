/*
 * Binds the read_interstitial_native_h_item_layout, a ConstraintLayout holding an icon, title,
 * body text, media container and button. Inflate creates the root detached, optionally adds it to
 * a parent, and passes it to bind. Bind resolves each child id and throws a NullPointerException
 * naming the first missing one. clAdCard is the root itself, so rootView and clAdCard refer to one
 * object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class ReadInterstitialNativeHItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bodyTextView;

  /**
   * Same object as rootView, so a change made through either field is seen through both.
   */
  @NonNull
  public final ConstraintLayout clAdCard;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ShapeableImageView iconImageView;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final AppCompatTextView titleTextView;

  public ReadInterstitialNativeHItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bodyTextView, @NonNull ConstraintLayout clAdCard,
      @NonNull AppCompatButton ctaButton, @NonNull ShapeableImageView iconImageView,
      @NonNull FrameLayout mediaViewContainer, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.clAdCard = clAdCard;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.mediaViewContainer = mediaViewContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadInterstitialNativeHItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadInterstitialNativeHItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, and addView below performs the attach when
    // requested. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.read_interstitial_native_h_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadInterstitialNativeHItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // body_text_view is checked before the root cast, so a missing body view is reported even
      // when the root has the wrong type.
      id = R.id.body_text_view;
      AppCompatTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      // The root is cast instead of looked up by id, because the child search skips the root
      // itself. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clAdCard = (ConstraintLayout) rootView;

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
      // Only the FrameLayout itself is bound; views later added into it are not reachable through
      // this binding.
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ReadInterstitialNativeHItemLayoutBinding((ConstraintLayout) rootView, bodyTextView,
          clAdCard, ctaButton, iconImageView, mediaViewContainer, titleTextView);
    }
    // A missing button, for example, gives "Missing required view with ID:
    // <package>:id/cta_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
