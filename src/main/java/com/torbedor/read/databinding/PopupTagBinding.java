/*
 * Wraps a view tree inflated from R.layout.popup_tag and exposes its FrameLayout root and six
 * children: a FlexboxLayout, an ImageView, two MaterialButtons, a NestedScrollView and a TextView.
 * Both inflate overloads end in bind. bind checks every child id in turn and throws a
 * NullPointerException naming the first id absent under the root; it builds the instance only when
 * all six are found. The fields are final, so a new binding is needed whenever the views are
 * inflated again.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class PopupTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton mbtnExit;

  @NonNull
  public final MaterialButton mbtnOk;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TextView tvTips;

  public PopupTagBinding(@NonNull FrameLayout rootView, @NonNull FlexboxLayout flexContainer,
      @NonNull ImageView ivClose, @NonNull MaterialButton mbtnExit, @NonNull MaterialButton mbtnOk,
      @NonNull NestedScrollView nsvContainer, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flexContainer = flexContainer;
    this.ivClose = ivClose;
    this.mbtnExit = mbtnExit;
    this.mbtnOk = mbtnOk;
    this.nsvContainer = nsvContainer;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the popup's own root rather than parent; with the null parent
    // passed by the one-argument overload, the root gets no parent layout params.
    View root = inflater.inflate(R.layout.popup_tag, parent, false);
    // addView on a null parent throws NullPointerException, so attachToParent true requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id keeps its resource id for the error message.
    int id;
    missingId: {
      id = R.id.flex_container;
      FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mbtn_exit;
      MaterialButton mbtnExit = ViewBindings.findChildViewById(rootView, id);
      if (mbtnExit == null) {
        break missingId;
      }

      // The two MaterialButtons are found by separate ids, mbtn_exit then mbtn_ok, so each field
      // gets its own view even though they share a type.
      id = R.id.mbtn_ok;
      MaterialButton mbtnOk = ViewBindings.findChildViewById(rootView, id);
      if (mbtnOk == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all six lookups; a root that is not a FrameLayout throws
      // ClassCastException at the cast.
      return new PopupTagBinding((FrameLayout) rootView, flexContainer, ivClose, mbtnExit, mbtnOk,
          nsvContainer, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
