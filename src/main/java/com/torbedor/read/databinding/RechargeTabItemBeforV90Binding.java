/*
 * Binds a small tab item layout whose root is a FrameLayout holding two text views. inflate builds
 * the view and passes it to bind, which looks up both ids and stores them together with the root.
 * A missing id ends in an exception naming it, so a returned binding always has both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class RechargeTabItemBeforV90Binding implements ViewBinding {
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final TextView text1;
  @NonNull
  public final TextView tvRecommend;

  public RechargeTabItemBeforV90Binding(
      @NonNull FrameLayout rootView,
      @NonNull TextView text1,
      @NonNull TextView tvRecommend) {
    this.root = rootView;
    this.text1 = text1;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RechargeTabItemBeforV90Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeTabItemBeforV90Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params; attaching is
    // done separately below, so root is always the inflated view, never the parent.
    View root = inflater.inflate(R.layout.recharge_tab_item_befor_v9_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeTabItemBeforV90Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // text1 uses the platform id android.R.id.text1 rather than an id from the app's R.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new RechargeTabItemBeforV90Binding((FrameLayout) rootView, text1, tvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
