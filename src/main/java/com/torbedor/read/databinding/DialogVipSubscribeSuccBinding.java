/*
 * Binds the dialog_vip_subscribe_succ layout, exposing the close icon, button text, a FrameLayout
 * held in tvRenewTitle, and two texts. inflate builds the views, and bind looks up five children
 * by id in order, throwing with the first missing one. layout is the LinearLayout root itself
 * rather than a child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class DialogVipSubscribeSuccBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView, because bind casts the root into both.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvBtn;

  /**
   * Typed as FrameLayout, not TextView, so it has no setText, and content goes into views inside
   * it; a view of another type under tv_renew_title fails with ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout tvRenewTitle;

  @NonNull
  public final TextView vipInvalidContent;

  @NonNull
  public final TextView vipSubscrieSuccText;

  public DialogVipSubscribeSuccBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layout, @NonNull TextView tvBtn, @NonNull FrameLayout tvRenewTitle,
      @NonNull TextView vipInvalidContent, @NonNull TextView vipSubscrieSuccText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layout = layout;
    this.tvBtn = tvBtn;
    this.tvRenewTitle = tvRenewTitle;
    this.vipInvalidContent = vipInvalidContent;
    this.vipSubscrieSuccText = vipSubscrieSuccText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSubscribeSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSubscribeSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_subscribe_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSubscribeSuccBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Placed after the iv_close check, so a missing iv_close is reported before a root of the
      // wrong type.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_renew_title;
      // The lookup is generic, so the assignment decides the type; FrameLayout here must match the
      // view declared in the layout.
      FrameLayout tvRenewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewTitle == null) {
        break missingId;
      }

      id = R.id.vip_invalid_content;
      TextView vipInvalidContent = ViewBindings.findChildViewById(rootView, id);
      if (vipInvalidContent == null) {
        break missingId;
      }

      // Last lookup; for example, if the first four children exist and vip_subscrie_succ_text does
      // not, id holds R.id.vip_subscrie_succ_text when the block is left.
      id = R.id.vip_subscrie_succ_text;
      TextView vipSubscrieSuccText = ViewBindings.findChildViewById(rootView, id);
      if (vipSubscrieSuccText == null) {
        break missingId;
      }

      return new DialogVipSubscribeSuccBinding((LinearLayout) rootView, ivClose, layout, tvBtn,
          tvRenewTitle, vipInvalidContent, vipSubscrieSuccText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
