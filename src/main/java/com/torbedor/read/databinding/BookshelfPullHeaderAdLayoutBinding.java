/*
 * Binds the bookshelf pull-header ad layout, a ConstraintLayout root with a close button, a close
 * icon, an options container, title and body texts and a media frame. Both inflate paths funnel
 * into bind, which collects each child by id in a fixed order and throws naming the first absent
 * one. clBookshelfAd is the root itself rather than a found child, so it shares identity with
 * rootView.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookshelfPullHeaderAdLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnShelfAdClose;

  /**
   * Alias of rootView, assigned by cast in bind.
   */
  @NonNull
  public final ConstraintLayout clBookshelfAd;

  @NonNull
  public final AppCompatImageView maxViewIdClose;

  @NonNull
  public final LinearLayout maxViewIdOptionsView;

  @NonNull
  public final TextView tvShelfAdBody;

  @NonNull
  public final TextView tvShelfAdTitle;

  @NonNull
  public final FrameLayout viewShelfAdMedia;

  /**
   * Takes the views as given; only bind checks that none is missing.
   */
  public BookshelfPullHeaderAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnShelfAdClose, @NonNull ConstraintLayout clBookshelfAd,
      @NonNull AppCompatImageView maxViewIdClose, @NonNull LinearLayout maxViewIdOptionsView,
      @NonNull TextView tvShelfAdBody, @NonNull TextView tvShelfAdTitle,
      @NonNull FrameLayout viewShelfAdMedia) {
    this.rootView = rootView;
    this.btnShelfAdClose = btnShelfAdClose;
    this.clBookshelfAd = clBookshelfAd;
    this.maxViewIdClose = maxViewIdClose;
    this.maxViewIdOptionsView = maxViewIdOptionsView;
    this.tvShelfAdBody = tvShelfAdBody;
    this.tvShelfAdTitle = tvShelfAdTitle;
    this.viewShelfAdMedia = viewShelfAdMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfPullHeaderAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfPullHeaderAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only provides layout params; addView below attaches when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bookshelf_pull_header_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfPullHeaderAdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The close button is checked first, so if both it and a later view are absent the message
      // names btn_shelf_ad_close.
      id = R.id.btn_shelf_ad_close;
      Button btnShelfAdClose = ViewBindings.findChildViewById(rootView, id);
      if (btnShelfAdClose == null) {
        break missingId;
      }

      // Taken from the root by cast, with no id recorded and no null check; a root of another type
      // throws ClassCastException before any further lookup.
      ConstraintLayout clBookshelfAd = (ConstraintLayout) rootView;

      id = R.id.max_view_id_close;
      AppCompatImageView maxViewIdClose = ViewBindings.findChildViewById(rootView, id);
      if (maxViewIdClose == null) {
        break missingId;
      }

      id = R.id.max_view_id_options_view;
      LinearLayout maxViewIdOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (maxViewIdOptionsView == null) {
        break missingId;
      }

      id = R.id.tv_shelf_ad_body;
      TextView tvShelfAdBody = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfAdBody == null) {
        break missingId;
      }

      id = R.id.tv_shelf_ad_title;
      TextView tvShelfAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfAdTitle == null) {
        break missingId;
      }

      id = R.id.view_shelf_ad_media;
      // Last lookup; a view found here that is not a FrameLayout fails at this assignment with
      // ClassCastException instead of the missing-view message.
      FrameLayout viewShelfAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (viewShelfAdMedia == null) {
        break missingId;
      }

      return new BookshelfPullHeaderAdLayoutBinding((ConstraintLayout) rootView, btnShelfAdClose,
          clBookshelfAd, maxViewIdClose, maxViewIdOptionsView, tvShelfAdBody, tvShelfAdTitle,
          viewShelfAdMedia);
    }
    // id holds the failing lookup's id, which getResourceName turns into the full
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
