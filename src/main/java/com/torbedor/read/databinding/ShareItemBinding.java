/*
 * Binds the share_item layout: a LinearLayout root holding one icon image and one label. inflate
 * builds the tree and passes its root to bind, which finds both children by id and throws if
 * either is absent, so a returned binding always has both references set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ShareItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView shareIconImage;

  @NonNull
  public final TextView shareTv;

  public ShareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView shareIconImage,
      @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.shareIconImage = shareIconImage;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root for bind; the parent, if any, only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups run icon first, then label; if both are missing, only share_icon_image is reported,
    // because the first break ends the search.
    missingId: {
      id = R.id.share_icon_image;
      ImageView shareIconImage = ViewBindings.findChildViewById(rootView, id);
      if (shareIconImage == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // rather than the missing-view exception.
      return new ShareItemBinding((LinearLayout) rootView, shareIconImage, shareTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
