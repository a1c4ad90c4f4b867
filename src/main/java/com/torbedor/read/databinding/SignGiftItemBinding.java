/*
 * Binds the sign_gift_item layout, a ConstraintLayout root holding a day label, an image and a
 * state label. inflate creates the tree and passes its root to bind, which finds the three
 * children by id in that order and throws naming the first one it cannot find. Otherwise it
 * returns a binding whose three child fields are all non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SignGiftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView signItemDay;

  @NonNull
  public final ImageView signItemImage;

  @NonNull
  public final TextView signItemState;

  public SignGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView signItemDay,
      @NonNull ImageView signItemImage, @NonNull TextView signItemState) {
    this.rootView = rootView;
    this.signItemDay = signItemDay;
    this.signItemImage = signItemImage;
    this.signItemState = signItemState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, which bind expects; the
    // parent only shapes layout params until the optional addView.
    View root = inflater.inflate(R.layout.sign_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignGiftItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups go day, image, state; for example, if sign_item_image is absent the message names it
    // and sign_item_state is never searched.
    missingId: {
      id = R.id.sign_item_day;
      TextView signItemDay = ViewBindings.findChildViewById(rootView, id);
      if (signItemDay == null) {
        break missingId;
      }

      id = R.id.sign_item_image;
      ImageView signItemImage = ViewBindings.findChildViewById(rootView, id);
      if (signItemImage == null) {
        break missingId;
      }

      id = R.id.sign_item_state;
      TextView signItemState = ViewBindings.findChildViewById(rootView, id);
      if (signItemState == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new SignGiftItemBinding((ConstraintLayout) rootView, signItemDay, signItemImage,
          signItemState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
