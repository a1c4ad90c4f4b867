/*
 * Gives typed access to the views of the new_signed_gift_item layout, whose root must be a
 * RelativeLayout. inflate builds the layout and can add it to a parent, then bind resolves the
 * three child ids in order. bind either constructs the binding or throws, naming the first missing
 * id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class NewSignedGiftItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout layoutSigninedItem;

  @NonNull
  public final TextView signedItemDay;

  @NonNull
  public final ShapeableImageView signedItemImage;

  @NonNull
  public final TextView tvSignedItemState;

  /**
   * Stores references only. bind passes the root twice, once as rootView and once as
   * layoutSigninedItem.
   */
  public NewSignedGiftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutSigninedItem, @NonNull TextView signedItemDay,
      @NonNull ShapeableImageView signedItemImage, @NonNull TextView tvSignedItemState) {
    this.rootView = rootView;
    this.layoutSigninedItem = layoutSigninedItem;
    this.signedItemDay = signedItemDay;
    this.signedItemImage = signedItemImage;
    this.tvSignedItemState = tvSignedItemState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSignedGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSignedGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while attaching happens only through addView. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_signed_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSignedGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-view error. No id is looked up for this field.
      RelativeLayout layoutSigninedItem = (RelativeLayout) rootView;

      id = R.id.signed_item_day;
      TextView signedItemDay = ViewBindings.findChildViewById(rootView, id);
      if (signedItemDay == null) {
        break missingId;
      }

      id = R.id.signed_item_image;
      ShapeableImageView signedItemImage = ViewBindings.findChildViewById(rootView, id);
      if (signedItemImage == null) {
        break missingId;
      }

      id = R.id.tv_signed_item_state;
      TextView tvSignedItemState = ViewBindings.findChildViewById(rootView, id);
      if (tvSignedItemState == null) {
        break missingId;
      }

      return new NewSignedGiftItemBinding((RelativeLayout) rootView, layoutSigninedItem,
          signedItemDay, signedItemImage, tvSignedItemState);
    }
    // Reports the first missing child id by its resource name. A wrong root type never reaches
    // this line, because the cast at the top of the block throws first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
