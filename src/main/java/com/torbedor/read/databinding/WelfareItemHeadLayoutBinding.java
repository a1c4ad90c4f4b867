/*
 * Binds R.layout.welfare_item_head_layout, a FrameLayout root with one ImageView and two TextView
 * children, to typed final fields. The static inflate methods produce the tree and call bind. bind
 * looks up head_iv, head_tv_1 and head_tv_2 in that order, then either builds the binding or
 * throws naming the first absent id.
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

import com.torbedor.read.R;

public final class WelfareItemHeadLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView headTv1;

  @NonNull
  public final TextView headTv2;

  public WelfareItemHeadLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView headIv,
      @NonNull TextView headTv1, @NonNull TextView headTv2) {
    this.rootView = rootView;
    this.headIv = headIv;
    this.headTv1 = headTv1;
    this.headTv2 = headTv2;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareItemHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareItemHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root itself. When the caller asks
    // to attach, parent is used for addView, so it must then be non-null.
    View root = inflater.inflate(R.layout.welfare_item_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareItemHeadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.head_iv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.head_tv_1;
      TextView headTv1 = ViewBindings.findChildViewById(rootView, id);
      if (headTv1 == null) {
        break missingId;
      }

      id = R.id.head_tv_2;
      TextView headTv2 = ViewBindings.findChildViewById(rootView, id);
      if (headTv2 == null) {
        break missingId;
      }

      // Reached only after all three lookups return views. The root cast fails with
      // ClassCastException if the layout's root is not a FrameLayout.
      return new WelfareItemHeadLayoutBinding((FrameLayout) rootView, headIv, headTv1, headTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
