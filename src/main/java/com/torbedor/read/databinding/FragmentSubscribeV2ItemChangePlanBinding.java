/*
 * Binds the views of the fragment_subscribe_v2_item_change_plan layout to typed final fields, so
 * callers reach them without their own id lookups. Both inflate overloads build the view tree and
 * hand its root to bind. bind resolves the six required children by id and passes them, with the
 * root, to the constructor only when all six are present. A caller that already holds an inflated
 * tree can call bind directly, and getRoot then returns that same root, so the binding and the
 * tree share one set of view objects.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class FragmentSubscribeV2ItemChangePlanBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; a root of any other class makes bind throw
   * ClassCastException, but only after all child lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBundle;

  @NonNull
  public final Layer layer;

  @NonNull
  public final AppCompatTextView mbtnAction;

  @NonNull
  public final AppCompatTextView tvDescCoin;

  @NonNull
  public final AppCompatTextView tvDescIvoucher;

  @NonNull
  public final AppCompatTextView tvLabelChange;

  public FragmentSubscribeV2ItemChangePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBundle, @NonNull Layer layer,
      @NonNull AppCompatTextView mbtnAction, @NonNull AppCompatTextView tvDescCoin,
      @NonNull AppCompatTextView tvDescIvoucher, @NonNull AppCompatTextView tvLabelChange) {
    this.rootView = rootView;
    this.ivBundle = ivBundle;
    this.layer = layer;
    this.mbtnAction = mbtnAction;
    this.tvDescCoin = tvDescCoin;
    this.tvDescIvoucher = tvDescIvoucher;
    this.tvLabelChange = tvLabelChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeV2ItemChangePlanBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeV2ItemChangePlanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for it; attaching
    // stays false here and is done by addView below, so the root is never added twice.
    View root = inflater.inflate(R.layout.fragment_subscribe_v2_item_change_plan, parent, false);
    // attachToParent true requires a non-null parent, since parent.addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeV2ItemChangePlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception below with id still
    // holding that view's id; passing every check reaches the return instead.
    missingId: {
      id = R.id.iv_bundle;
      AppCompatImageView ivBundle = ViewBindings.findChildViewById(rootView, id);
      if (ivBundle == null) {
        break missingId;
      }

      id = R.id.layer;
      Layer layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.mbtn_action;
      AppCompatTextView mbtnAction = ViewBindings.findChildViewById(rootView, id);
      if (mbtnAction == null) {
        break missingId;
      }

      id = R.id.tv_desc_coin;
      AppCompatTextView tvDescCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCoin == null) {
        break missingId;
      }

      id = R.id.tv_desc_ivoucher;
      AppCompatTextView tvDescIvoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvDescIvoucher == null) {
        break missingId;
      }

      id = R.id.tv_label_change;
      AppCompatTextView tvLabelChange = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelChange == null) {
        break missingId;
      }

      return new FragmentSubscribeV2ItemChangePlanBinding((ConstraintLayout) rootView, ivBundle,
          layer, mbtnAction, tvDescCoin, tvDescIvoucher, tvLabelChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
