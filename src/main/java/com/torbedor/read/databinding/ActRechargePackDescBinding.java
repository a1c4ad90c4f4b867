/*
 * Binds the act_recharge_pack_desc layout, whose only required child is an image button; inflate
 * builds the layout and bind finds R.id.mIbClose, throwing a NullPointerException with that id's
 * resource name if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ActRechargePackDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * The mIbClose argument is stored as closeButton without checks.
   */
  public ActRechargePackDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton mIbClose) {
    this.root = rootView;
    this.closeButton = mIbClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActRechargePackDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRechargePackDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning this layout's root; attaching happens only through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_recharge_pack_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRechargePackDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mIbClose;
      AppCompatImageButton mIbClose = ViewBindings.findChildViewById(rootView, id);
      if (mIbClose == null) {
        break missingId;
      }

      // Casting the root means a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new ActRechargePackDescBinding((ConstraintLayout) rootView, mIbClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
