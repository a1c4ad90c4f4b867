/*
 * Binds the dialog_daily_layout layout, whose root is a FrameLayout, to four typed child fields.
 * inflate builds the tree and calls bind. bind looks up each child by ID in a fixed order and
 * constructs the binding only when all four are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.RoundedImageView;
import com.torbedor.read.R;

public final class DialogDailyLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnContent;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundedImageView image;

  /**
   * Stores the views unchecked; the non-null guarantee comes from bind.
   */
  public DialogDailyLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView btnContent,
      @NonNull ImageView close, @NonNull TextView content, @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.btnContent = btnContent;
    this.close = close;
    this.content = content;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so LayoutInflater returns the layout root. parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_daily_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id still set to that view's ID. If close and image are
    // both missing, only close is named.
    missingId: {
      id = R.id.btn_content;
      TextView btnContent = ViewBindings.findChildViewById(rootView, id);
      if (btnContent == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      // RoundedImageView is a custom view class; a different view type under this ID throws
      // ClassCastException at this assignment.
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is used by cast, so a root that is not a FrameLayout throws ClassCastException
      // rather than the missing-view error.
      return new DialogDailyLayoutBinding((FrameLayout) rootView, btnContent, close, content,
          image);
    }
    // Converts the failing ID into its package:id/entry resource name so the NullPointerException
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
