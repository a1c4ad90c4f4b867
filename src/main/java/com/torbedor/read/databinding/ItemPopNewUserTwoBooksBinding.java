/*
 * Binds the item_pop_new_user_two_books layout, a FrameLayout root holding two ImageViews, into
 * one object. Both inflate overloads inflate without attaching and pass the root to bind. bind
 * then finds iv_cover_l and iv_cover_r by id and throws, naming the first absent one, so a
 * returned binding always has both images.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ItemPopNewUserTwoBooksBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivCoverL;

  @NonNull
  public final ImageView ivCoverR;

  public ItemPopNewUserTwoBooksBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCoverL, @NonNull ImageView ivCoverR) {
    this.rootView = rootView;
    this.ivCoverL = ivCoverL;
    this.ivCoverR = ivCoverR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopNewUserTwoBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopNewUserTwoBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the root is returned instead of the parent. The parent, when given, shapes the
    // root's layout params. A true attachToParent with a null parent throws NullPointerException
    // below.
    View root = inflater.inflate(R.layout.item_pop_new_user_two_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopNewUserTwoBooksBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // iv_cover_l is searched first. If it is missing, iv_cover_r is never looked up and the error
    // names iv_cover_l, even when both are absent.
    missingId: {
      id = R.id.iv_cover_l;
      ImageView ivCoverL = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverL == null) {
        break missingId;
      }

      id = R.id.iv_cover_r;
      ImageView ivCoverR = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverR == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both images
      // were found.
      return new ItemPopNewUserTwoBooksBinding((FrameLayout) rootView, ivCoverL, ivCoverR);
    }
    // Reached only through a break. The id is turned into its resource name for the exception
    // message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
