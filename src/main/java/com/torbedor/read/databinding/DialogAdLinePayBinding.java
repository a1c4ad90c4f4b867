/*
 * Binds the dialog_ad_line_pay layout, rooted in a ConstraintLayout, to a holder exposing the root
 * and its single ImageView iv_bg. inflate creates the tree without attaching it, optionally adds
 * it to parent, and then calls bind, which requires iv_bg to be present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class DialogAdLinePayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the only required child. If iv_bg is absent, bind throws instead of returning a holder
   * with a null field.
   */
  @NonNull
  public final ImageView ivBg;

  public DialogAdLinePayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLinePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLinePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_line_pay, parent, false);
    // Attaching is requested only through this flag; parent must be non-null whenever it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLinePayBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException after iv_bg has been found.
      return new DialogAdLinePayBinding((ConstraintLayout) rootView, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of iv_bg, the only id this method can report.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
