/*
 * Binds the fragment_subscription layout: a ConstraintLayout root and twenty-two required
 * children, a BannerLayout, a MaterialButton, an EditText, an ImageView, a NestedScrollView and
 * seventeen TextViews, are held in final fields. inflate creates the tree and delegates to bind,
 * which looks each child up by id. bind builds the binding only when none is missing; otherwise it
 * throws NullPointerException with the first missing id's resource name. Nine text views keep
 * names of the form textViewN taken from their ids, while fields for the tv_ ids drop that prefix
 * although the constructor parameters keep it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.read.R;

public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as BannerLayout, so the banner id must name that class or a subclass in the layout, or
   * bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final BannerLayout banner;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final EditText etGiftCode;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found under nsv_container like any other child; views nested inside it are still reached by
   * the other lookups, which search below each child of the root rather than the direct children
   * only.
   */
  @NonNull
  public final NestedScrollView nsvContainer;

  /**
   * The textViewN fields follow the order 11, 12, 15, 16, then 4 to 8, the same order as the
   * constructor parameters and the lookups in bind; keeping the three aligned is what lets each
   * argument land in the matching field.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Field names for the tv_ ids drop the tv prefix, so this field holds the view found under
   * tv_google_gift_code; the same pattern runs down to title for tv_title.
   */
  @NonNull
  public final TextView googleGiftCode;

  @NonNull
  public final TextView netError;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final TextView subscriptionFirstOrder;

  @NonNull
  public final TextView subscriptionFirstOrderTips;

  @NonNull
  public final TextView subscriptionTipsDesc;

  @NonNull
  public final TextView title;

  /**
   * Arguments are positional and many share the TextView type, so swapping two of them still
   * compiles yet binds views to the wrong fields; callers must follow this exact order.
   */
  public FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerLayout banner, @NonNull MaterialButton btnAction,
      @NonNull EditText etGiftCode, @NonNull ImageView ivBack,
      @NonNull NestedScrollView nsvContainer, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView tvGoogleGiftCode,
      @NonNull TextView tvNetError, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPriceDesc, @NonNull TextView tvSubscriptionFirstOrder,
      @NonNull TextView tvSubscriptionFirstOrderTips, @NonNull TextView tvSubscriptionTipsDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnAction = btnAction;
    this.etGiftCode = etGiftCode;
    this.ivBack = ivBack;
    this.nsvContainer = nsvContainer;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.googleGiftCode = tvGoogleGiftCode;
    this.netError = tvNetError;
    this.originPrice = tvOriginPrice;
    this.priceDesc = tvPriceDesc;
    this.subscriptionFirstOrder = tvSubscriptionFirstOrder;
    this.subscriptionFirstOrderTips = tvSubscriptionFirstOrderTips;
    this.subscriptionTipsDesc = tvSubscriptionTipsDesc;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root carries no parent-based layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attachment is left to the branch below, so the root
    // is added just once.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    // Requires a non-null parent whenever attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Twenty-two lookups in a fixed order: each sets id first, so breaking on a null leaves id
    // naming the view that was absent, and later lookups never run.
    missingId: {
      id = R.id.banner;
      BannerLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.et_gift_code;
      EditText etGiftCode = ViewBindings.findChildViewById(rootView, id);
      if (etGiftCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // From here the local variables already use the shortened names while the ids keep their tv_
      // prefix; a missing tv_net_error, for example, is reported by its id name, not by the field
      // name netError.
      id = R.id.tv_google_gift_code;
      TextView googleGiftCode = ViewBindings.findChildViewById(rootView, id);
      if (googleGiftCode == null) {
        break missingId;
      }

      id = R.id.tv_net_error;
      TextView netError = ViewBindings.findChildViewById(rootView, id);
      if (netError == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView priceDesc = ViewBindings.findChildViewById(rootView, id);
      if (priceDesc == null) {
        break missingId;
      }

      id = R.id.tv_subscription_first_order;
      TextView subscriptionFirstOrder = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFirstOrder == null) {
        break missingId;
      }

      id = R.id.tv_subscription_first_order_tips;
      TextView subscriptionFirstOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFirstOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_subscription_tips_desc;
      TextView subscriptionTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTipsDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all twenty-two children found; the cast demands a ConstraintLayout root,
      // and argument order must match the constructor's parameter list.
      return new FragmentSubscriptionBinding((ConstraintLayout) rootView, banner, btnAction,
          etGiftCode, ivBack, nsvContainer, textView11, textView12, textView15, textView16,
          textView4, textView5, textView6, textView7, textView8, googleGiftCode, netError,
          originPrice, priceDesc, subscriptionFirstOrder, subscriptionFirstOrderTips,
          subscriptionTipsDesc, title);
    }
    // getResourceName gives a package:type/entry string, so for a missing et_gift_code the message
    // ends with id/et_gift_code after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
