/*
 * Gives typed access to a card layout with a ConstraintLayout root, two AppCompatImageViews, a
 * MaterialButton and four AppCompatTextViews. inflate builds the tree and passes it to bind, which
 * fetches the seven children by id in declaration order. It throws a NullPointerException naming
 * the first one absent. The binding holds only final references, so it has no state beyond the
 * view tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class UnsubscribeCardViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backTexture;

  @NonNull
  public final AppCompatImageView flagImg;

  /**
   * This is typed as MaterialButton, so the layout's subscribe_btn must be that class or bind
   * fails with ClassCastException. UnsubscribeCardViewV2Binding binds the same id as a TextView.
   */
  @NonNull
  public final MaterialButton subscribeBtn;

  @NonNull
  public final AppCompatTextView tipText1;

  @NonNull
  public final AppCompatTextView tipText2;

  @NonNull
  public final AppCompatTextView tipText3;

  @NonNull
  public final AppCompatTextView topVoucherTip;

  public UnsubscribeCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backTexture, @NonNull AppCompatImageView flagImg,
      @NonNull MaterialButton subscribeBtn, @NonNull AppCompatTextView tipText1,
      @NonNull AppCompatTextView tipText2, @NonNull AppCompatTextView tipText3,
      @NonNull AppCompatTextView topVoucherTip) {
    this.rootView = rootView;
    this.backTexture = backTexture;
    this.flagImg = flagImg;
    this.subscribeBtn = subscribeBtn;
    this.tipText1 = tipText1;
    this.tipText2 = tipText2;
    this.tipText3 = tipText3;
    this.topVoucherTip = topVoucherTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsubscribeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnsubscribeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so the parent only shapes layout params. The
    // addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.unsubscribe_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsubscribeCardViewBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // Setting id before each lookup keeps the reported id in step with the lookup that failed.
    // Example: with tip_text_2 absent, back_texture, flag_img, subscribe_btn and tip_text_1 are
    // found, then the break leaves id = R.id.tip_text_2.
    missingId: {
      id = R.id.back_texture;
      AppCompatImageView backTexture = ViewBindings.findChildViewById(rootView, id);
      if (backTexture == null) {
        break missingId;
      }

      id = R.id.flag_img;
      AppCompatImageView flagImg = ViewBindings.findChildViewById(rootView, id);
      if (flagImg == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      MaterialButton subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.tip_text_1;
      AppCompatTextView tipText1 = ViewBindings.findChildViewById(rootView, id);
      if (tipText1 == null) {
        break missingId;
      }

      id = R.id.tip_text_2;
      AppCompatTextView tipText2 = ViewBindings.findChildViewById(rootView, id);
      if (tipText2 == null) {
        break missingId;
      }

      id = R.id.tip_text_3;
      AppCompatTextView tipText3 = ViewBindings.findChildViewById(rootView, id);
      if (tipText3 == null) {
        break missingId;
      }

      id = R.id.top_voucher_tip;
      AppCompatTextView topVoucherTip = ViewBindings.findChildViewById(rootView, id);
      if (topVoucherTip == null) {
        break missingId;
      }

      // This is reached only after all seven lookups returned non-null. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new UnsubscribeCardViewBinding((ConstraintLayout) rootView, backTexture, flagImg,
          subscribeBtn, tipText1, tipText2, tipText3, topVoucherTip);
    }
    // The message shows the package:type/entry resource name of the id rather than its raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
