/*
 * Binds the sign_card_layout, a ConstraintLayout root holding a button-like text view, two plain
 * views, a result container, a close image, a grid and two text views. The inflate overloads build
 * the tree and pass its root to bind, which looks up eight ids in a fixed sequence and constructs
 * the binding only after all succeed. The fields are final, so each binding refers to one inflated
 * tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.LuckLimitGridView;
import com.torbedor.read.R;

public final class SignCardLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnWatchAd;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup; no narrower type is
   * assumed.
   */
  @NonNull
  public final View signDialogCardView;

  @NonNull
  public final LinearLayout signDrewResultContent;

  @NonNull
  public final ImageView signGiftClose;

  @NonNull
  public final LuckLimitGridView signGiftGridLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTips;

  /**
   * Also a plain View, found by the id v_bg; like signDialogCardView it accepts any view class.
   */
  @NonNull
  public final View vBg;

  /**
   * Only stores the given views; calling it directly skips the id checks done in bind.
   */
  public SignCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnWatchAd, @NonNull View signDialogCardView,
      @NonNull LinearLayout signDrewResultContent, @NonNull ImageView signGiftClose,
      @NonNull LuckLimitGridView signGiftGridLayout, @NonNull TextView textView,
      @NonNull TextView tvTips, @NonNull View vBg) {
    this.rootView = rootView;
    this.btnWatchAd = btnWatchAd;
    this.signDialogCardView = signDialogCardView;
    this.signDrewResultContent = signDrewResultContent;
    this.signGiftClose = signGiftClose;
    this.signGiftGridLayout = signGiftGridLayout;
    this.textView = textView;
    this.tvTips = tvTips;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view this layout's root; the parent, if given, supplies layout
    // params and is attached to afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignCardLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is updated before each lookup so the message names the view that failed; for example, if
    // btn_watch_ad through sign_gift_grid_layout are found but textView is not, textView is
    // reported and tv_tips and v_bg are not searched.
    missingId: {
      id = R.id.btn_watch_ad;
      // findChildViewById is generic, so a view under btn_watch_ad that is not an
      // AppCompatTextView throws ClassCastException at this assignment rather than returning null.
      AppCompatTextView btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.sign_dialog_card_view;
      View signDialogCardView = ViewBindings.findChildViewById(rootView, id);
      if (signDialogCardView == null) {
        break missingId;
      }

      id = R.id.sign_drew_result_content;
      LinearLayout signDrewResultContent = ViewBindings.findChildViewById(rootView, id);
      if (signDrewResultContent == null) {
        break missingId;
      }

      id = R.id.sign_gift_close;
      ImageView signGiftClose = ViewBindings.findChildViewById(rootView, id);
      if (signGiftClose == null) {
        break missingId;
      }

      id = R.id.sign_gift_grid_layout;
      LuckLimitGridView signGiftGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (signGiftGridLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; bind on a tree with a different root type throws
      // ClassCastException.
      return new SignCardLayoutBinding((ConstraintLayout) rootView, btnWatchAd, signDialogCardView,
          signDrewResultContent, signGiftClose, signGiftGridLayout, textView, tvTips, vBg);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
