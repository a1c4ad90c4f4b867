/*
 * Holds typed references to the views of the new_signed_gift_last_day_item layout, so callers can
 * reach them without doing their own lookups. Callers start at one of the inflate methods, which
 * build the view tree from the layout and hand its root to bind. Callers can also call bind
 * directly on a tree inflated elsewhere. bind looks up each required child by ID in a fixed order
 * and throws a NullPointerException naming the first ID it cannot find. The resulting instance
 * only stores the references.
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

import com.torbedor.read.R;

public final class NewSignedGiftLastDayItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimate;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout layoutSigninItem;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView tvSignItemState;

  @NonNull
  public final TextView tvSigninItemDay;

  @NonNull
  public final TextView tvSigninItemMidNumber;

  @NonNull
  public final TextView tvSigninLastDayTriple;

  public NewSignedGiftLastDayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnimate, @NonNull RelativeLayout layoutSigninItem,
      @NonNull LinearLayout layoutText, @NonNull TextView tvSignItemState,
      @NonNull TextView tvSigninItemDay, @NonNull TextView tvSigninItemMidNumber,
      @NonNull TextView tvSigninLastDayTriple) {
    this.rootView = rootView;
    this.ivAnimate = ivAnimate;
    this.layoutSigninItem = layoutSigninItem;
    this.layoutText = layoutText;
    this.tvSignItemState = tvSignItemState;
    this.tvSigninItemDay = tvSigninItemDay;
    this.tvSigninItemMidNumber = tvSigninItemMidNumber;
    this.tvSigninLastDayTriple = tvSigninLastDayTriple;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSignedGiftLastDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSignedGiftLastDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, while a
    // given parent still supplies layout params. The addView below does the attaching, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.new_signed_gift_last_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSignedGiftLastDayItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.iv_animate;
      ImageView ivAnimate = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimate == null) {
        break missingId;
      }

      // The root needs no lookup; a root that is not a RelativeLayout throws ClassCastException at
      // this cast.
      RelativeLayout layoutSigninItem = (RelativeLayout) rootView;

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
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

      id = R.id.tv_signin_item_mid_number;
      TextView tvSigninItemMidNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninItemMidNumber == null) {
        break missingId;
      }

      id = R.id.tv_signin_last_day_triple;
      TextView tvSigninLastDayTriple = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninLastDayTriple == null) {
        break missingId;
      }

      return new NewSignedGiftLastDayItemBinding((RelativeLayout) rootView, ivAnimate,
          layoutSigninItem, layoutText, tvSignItemState, tvSigninItemDay, tvSigninItemMidNumber,
          tvSigninLastDayTriple);
    }
    // id still holds the last ID tried, so the message names the first missing view; with
    // iv_animate found but layout_text absent, it names layout_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
