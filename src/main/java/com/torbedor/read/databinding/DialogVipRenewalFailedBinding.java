/*
 * Binds the dialog_vip_renewal_failed layout to a holder with its close icon, button text, renewal
 * title and invalid-content text. inflate builds the tree, and bind resolves each child by id,
 * throwing with the first missing id. The layout field is the LinearLayout root itself, so layout
 * and rootView are one object.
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

public final class DialogVipRenewalFailedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView, since bind casts the root into both.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvRenewTitle;

  @NonNull
  public final TextView vipInvalidContent;

  public DialogVipRenewalFailedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layout, @NonNull TextView tvBtn, @NonNull TextView tvRenewTitle,
      @NonNull TextView vipInvalidContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layout = layout;
    this.tvBtn = tvBtn;
    this.tvRenewTitle = tvRenewTitle;
    this.vipInvalidContent = vipInvalidContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRenewalFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRenewalFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, goes through addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_vip_renewal_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRenewalFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast sits after the iv_close check, so a missing iv_close is reported before a wrong
      // root type, while tv_btn and later views are only checked once the root has passed the
      // cast.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // For example, with iv_close and tv_btn present but tv_renew_title absent, id holds
      // R.id.tv_renew_title when the block is left.
      id = R.id.tv_renew_title;
      TextView tvRenewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewTitle == null) {
        break missingId;
      }

      id = R.id.vip_invalid_content;
      TextView vipInvalidContent = ViewBindings.findChildViewById(rootView, id);
      if (vipInvalidContent == null) {
        break missingId;
      }

      return new DialogVipRenewalFailedBinding((LinearLayout) rootView, ivClose, layout, tvBtn,
          tvRenewTitle, vipInvalidContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the first absent view by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
