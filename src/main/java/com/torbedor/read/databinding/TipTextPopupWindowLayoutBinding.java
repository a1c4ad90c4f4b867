/*
 * Gives typed access to a popup layout with a ConstraintLayout root, one ImageView and one
 * TextView. inflate builds the view tree and hands it to bind. bind can also be called on a tree
 * inflated elsewhere. It looks up the two children by id and throws a NullPointerException naming
 * the first id it cannot find.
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

public final class TipTextPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView delettIvId;

  /**
   * This is the same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout tipRootView;

  @NonNull
  public final TextView tipTextId;

  public TipTextPopupWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delettIvId, @NonNull ConstraintLayout tipRootView,
      @NonNull TextView tipTextId) {
    this.rootView = rootView;
    this.delettIvId = delettIvId;
    this.tipRootView = tipRootView;
    this.tipTextId = tipTextId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipTextPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipTextPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can derive layout params from
    // it. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tip_text_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipTextPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.delett_iv_id;
      ImageView delettIvId = ViewBindings.findChildViewById(rootView, id);
      if (delettIvId == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root-level view is taken by
      // casting. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout tipRootView = (ConstraintLayout) rootView;

      id = R.id.tip_text_id;
      TextView tipTextId = ViewBindings.findChildViewById(rootView, id);
      if (tipTextId == null) {
        break missingId;
      }

      return new TipTextPopupWindowLayoutBinding((ConstraintLayout) rootView, delettIvId,
          tipRootView, tipTextId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
