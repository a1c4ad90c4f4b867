/*
 * Binds the new_sign_gift_item resource, a RelativeLayout cell with a day label, a state label, a
 * middle frame holding an image and a number, and an animation image. Callers inflate via either
 * overload or pass an existing root to bind. bind looks up six descendants by id and throws naming
 * the first missing one. layoutSigninItem refers to the root itself rather than to a child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class NewSignGiftItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimate;

  @NonNull
  public final RelativeLayout layoutSigninItem;

  @NonNull
  public final FrameLayout signinItemMidLayout;

  @NonNull
  public final TextView tvSignItemState;

  @NonNull
  public final TextView tvSigninItemDay;

  /**
   * Holds a ShapeableImageView, not a TextView, so text methods are not available on it.
   */
  @NonNull
  public final ShapeableImageView tvSigninItemMidImage;

  @NonNull
  public final TextView tvSigninItemMidNumber;

  public NewSignGiftItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnimate,
      @NonNull RelativeLayout layoutSigninItem, @NonNull FrameLayout signinItemMidLayout,
      @NonNull TextView tvSignItemState, @NonNull TextView tvSigninItemDay,
      @NonNull ShapeableImageView tvSigninItemMidImage, @NonNull TextView tvSigninItemMidNumber) {
    this.rootView = rootView;
    this.ivAnimate = ivAnimate;
    this.layoutSigninItem = layoutSigninItem;
    this.signinItemMidLayout = signinItemMidLayout;
    this.tvSignItemState = tvSignItemState;
    this.tvSigninItemDay = tvSigninItemDay;
    this.tvSigninItemMidImage = tvSigninItemMidImage;
    this.tvSigninItemMidNumber = tvSigninItemMidNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSignGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSignGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only to build layout params. The root is added to parent afterwards
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.new_sign_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSignGiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order fixes which id the exception reports: iv_animate is checked first,
      // tv_signin_item_mid_number last.
      id = R.id.iv_animate;
      ImageView ivAnimate = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimate == null) {
        break missingId;
      }

      // The root is cast rather than searched for, as findChildViewById looks only among
      // descendants. This cast throws ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout layoutSigninItem = (RelativeLayout) rootView;

      id = R.id.signin_item_mid_layout;
      FrameLayout signinItemMidLayout = ViewBindings.findChildViewById(rootView, id);
      if (signinItemMidLayout == null) {
        break missingId;
      }

      id = R.id.tv_sign_item_state;
      TextView tvSignItemState = ViewBindings.findChildViewById(rootView, id);
      if (tvSignItemState == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_day;
      TextView tvSigninItemDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemDay == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_mid_image;
      ShapeableImageView tvSigninItemMidImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidImage == null) {
        break missingId;
      }

      id = R.id.tv_signin_item_mid_number;
      TextView tvSigninItemMidNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidNumber == null) {
        break missingId;
      }

      // Every field is non-null here because each lookup above breaks out on null.
      return new NewSignGiftItemBinding((RelativeLayout) rootView, ivAnimate, layoutSigninItem,
          signinItemMidLayout, tvSignItemState, tvSigninItemDay, tvSigninItemMidImage,
          tvSigninItemMidNumber);
    }
    // Only the failure path reaches here; getResourceName gives the id's package, type and entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
