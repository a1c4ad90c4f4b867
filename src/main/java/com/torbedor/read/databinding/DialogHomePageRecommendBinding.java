/*
 * Binds the views of the dialog_home_page_recommend layout: a LinearLayout root and eight children
 * found by ID. One of these, btnStartReaqding, is a TextView rather than a Button. inflate creates
 * the tree, optionally adds it to a parent, and then calls bind. bind resolves the IDs in order
 * and returns a binding holding all of them. If any child is absent, bind throws a
 * NullPointerException whose message names the first missing ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class DialogHomePageRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView bookImage;

  @NonNull
  public final LinearLayout bookLayout;

  @NonNull
  public final TextView bookText;

  /**
   * Declared as TextView, so the element under btn_start_reaqding may be a TextView or any
   * subclass of it.
   */
  @NonNull
  public final TextView btnStartReaqding;

  @NonNull
  public final ImageView imageClose;

  /**
   * Same object as rootView; bind sets it from the root, not from a child ID.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  public DialogHomePageRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView bookImage, @NonNull LinearLayout bookLayout,
      @NonNull TextView bookText, @NonNull TextView btnStartReaqding,
      @NonNull ImageView imageClose, @NonNull LinearLayout layout,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.bookLayout = bookLayout;
    this.bookText = bookText;
    this.btnStartReaqding = btnStartReaqding;
    this.imageClose = imageClose;
    this.layout = layout;
    this.rewardedLayout = rewardedLayout;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePageRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): there is no parent, so the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here defers attaching; at this point parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_home_page_recommend, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageRecommendBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error path below can report which one failed.
    int id;
    missingId: {
      id = R.id.book_image;
      ShapeableImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.book_layout;
      LinearLayout bookLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookLayout == null) {
        break missingId;
      }

      id = R.id.book_text;
      TextView bookText = ViewBindings.findChildViewById(rootView, id);
      if (bookText == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported when more than one is missing; for example, if
      // both book_text and tv_title are absent, the message names book_text.
      id = R.id.btn_start_reaqding;
      TextView btnStartReaqding = ViewBindings.findChildViewById(rootView, id);
      if (btnStartReaqding == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a LinearLayout throws ClassCastException rather
      // than the missing-view error.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rewarded_layout;
      RelativeLayout rewardedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardedLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogHomePageRecommendBinding((LinearLayout) rootView, bookImage, bookLayout,
          bookText, btnStartReaqding, imageClose, layout, rewardedLayout, tvName, tvTitle);
    }
    // Only reached through a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
