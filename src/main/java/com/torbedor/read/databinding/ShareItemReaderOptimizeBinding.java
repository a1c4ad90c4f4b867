/*
 * Binds the share_item_reader_optimize layout, a LinearLayout root with an icon image and a
 * platform text view. The inflate overloads create the tree and always end in bind, which resolves
 * both ids and either returns a binding whose two child fields are set or throws naming the first
 * id it could not find. Callers that already hold an inflated tree can call bind directly.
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

public final class ShareItemReaderOptimizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareIcon;

  @NonNull
  public final TextView tvSharePlatform;

  public ShareItemReaderOptimizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShareIcon, @NonNull TextView tvSharePlatform) {
    this.rootView = rootView;
    this.ivShareIcon = ivShareIcon;
    this.tvSharePlatform = tvSharePlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemReaderOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no container layout params are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemReaderOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; with true it would return
    // the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.share_item_reader_optimize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemReaderOptimizeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // On a miss, id still holds the failing lookup; for example, if iv_share_icon is found but
    // tv_share_platform is not, the message names tv_share_platform.
    missingId: {
      id = R.id.iv_share_icon;
      ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.tv_share_platform;
      TextView tvSharePlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePlatform == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException.
      return new ShareItemReaderOptimizeBinding((LinearLayout) rootView, ivShareIcon,
          tvSharePlatform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
