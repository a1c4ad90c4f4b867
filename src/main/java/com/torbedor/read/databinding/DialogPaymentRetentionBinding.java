/*
 * Binds the dialog_payment_retention layout: a LinearLayout root plus six children looked up by
 * ID, among them the continue button, the close image, and the account and title text. Callers
 * inflate through either inflate overload or wrap an existing tree with bind. Both paths end in
 * bind, which either returns a fully populated binding or throws for the first absent child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * Every field is final and non-null once construction through bind succeeds.
 */
public final class DialogPaymentRetentionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNextContinue;

  @NonNull
  public final ImageView imageClose;

  /**
   * Holds the root again under a second name, because bind assigns it by casting rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvTitle;

  public DialogPaymentRetentionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull Button btnNextContinue,
      @NonNull ImageView imageClose, @NonNull LinearLayout layout,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvAccount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNextContinue = btnNextContinue;
    this.imageClose = imageClose;
    this.layout = layout;
    this.rewardedLayout = rewardedLayout;
    this.tvAccount = tvAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may use parent for layout parameters; attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_payment_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentRetentionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id unchanged, skipping the constructor call.
    missingId: {
      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btn_next_continue;
      Button btnNextContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnNextContinue == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast with a ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rewarded_layout;
      RelativeLayout rewardedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardedLayout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six lookups succeeded, so every constructor argument is non-null.
      return new DialogPaymentRetentionBinding((LinearLayout) rootView, adLayout, btnNextContinue,
          imageClose, layout, rewardedLayout, tvAccount, tvTitle);
    }
    // For example, if tv_account were absent, the lookups of ad_layout through rewarded_layout
    // pass, then the break leaves id at R.id.tv_account and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
