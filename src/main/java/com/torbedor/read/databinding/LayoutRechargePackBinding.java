/*
 * Gives typed access to the recharge pack layout, whose root is a NestedScrollView holding an
 * icon, a MaterialButton and five text views. Either inflate overload inflates the layout resource
 * and passes the root to bind, or a caller binds an existing tree. bind resolves the seven
 * children by id in a fixed order and stops at the first one missing. It then throws with that
 * id's resource name. The scroll container is not looked up; it is the root itself.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LayoutRechargePackBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivIconShoucang;

  @NonNull
  public final MaterialButton mBtnSubscribe;

  @NonNull
  public final TextView mTvBottomTips;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final TextView mTvLater;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvSubName;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final NestedScrollView nsvContainer;

  public LayoutRechargePackBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivIconShoucang, @NonNull MaterialButton mBtnSubscribe,
      @NonNull TextView mTvBottomTips, @NonNull TextView mTvContent, @NonNull TextView mTvLater,
      @NonNull TextView mTvName, @NonNull TextView mTvSubName,
      @NonNull NestedScrollView nsvContainer) {
    this.rootView = rootView;
    this.ivIconShoucang = ivIconShoucang;
    this.mBtnSubscribe = mBtnSubscribe;
    this.mTvBottomTips = mTvBottomTips;
    this.mTvContent = mTvContent;
    this.mTvLater = mTvLater;
    this.mTvName = mTvName;
    this.mTvSubName = mTvSubName;
    this.nsvContainer = nsvContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargePackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the root is added in the next step, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_recharge_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargePackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Seven lookups in field order: if mTvLater and mTvName are both absent, the break happens at
    // mTvLater and the message names only that id.
    missingId: {
      id = R.id.iv_icon_shoucang;
      ImageView ivIconShoucang = ViewBindings.findChildViewById(rootView, id);
      if (ivIconShoucang == null) {
        break missingId;
      }

      id = R.id.mBtnSubscribe;
      MaterialButton mBtnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (mBtnSubscribe == null) {
        break missingId;
      }

      id = R.id.mTvBottomTips;
      TextView mTvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (mTvBottomTips == null) {
        break missingId;
      }

      id = R.id.mTvContent;
      TextView mTvContent = ViewBindings.findChildViewById(rootView, id);
      if (mTvContent == null) {
        break missingId;
      }

      id = R.id.mTvLater;
      TextView mTvLater = ViewBindings.findChildViewById(rootView, id);
      if (mTvLater == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvSubName;
      TextView mTvSubName = ViewBindings.findChildViewById(rootView, id);
      if (mTvSubName == null) {
        break missingId;
      }

      // The container is taken from the root by cast, with no lookup and no missing-id check; a
      // root that is not a NestedScrollView fails here with ClassCastException.
      NestedScrollView nsvContainer = (NestedScrollView) rootView;

      // rootView and nsvContainer receive the same reference.
      return new LayoutRechargePackBinding((NestedScrollView) rootView, ivIconShoucang,
          mBtnSubscribe, mTvBottomTips, mTvContent, mTvLater, mTvName, mTvSubName, nsvContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
