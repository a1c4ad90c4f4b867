/*
 * Binds the fragment_subscribe_v2_item_unsubscribe layout to ten required children plus its
 * ConstraintLayout root, kept in final fields. inflate builds the tree and passes the root to
 * bind, which looks each child up by id. Only a tree holding all ten yields a binding; any gap
 * raises NullPointerException naming the id. getRoot returns the root given to bind, so callers
 * that add the binding's view to a container add that exact tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class FragmentSubscribeV2ItemUnsubscribeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBundle;

  /**
   * A LinearLayout rather than a text view, so the layout must declare ll_action_btn as a
   * LinearLayout or subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout llActionBtn;

  @NonNull
  public final AppCompatTextView tvBundleValue;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvDescCoin;

  @NonNull
  public final AppCompatTextView tvDescIvoucher;

  @NonNull
  public final AppCompatTextView tvDescPackRule;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceBase;

  /**
   * Plain View: the lookup for v_line accepts any widget class.
   */
  @NonNull
  public final View vLine;

  public FragmentSubscribeV2ItemUnsubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBundle, @NonNull LinearLayout llActionBtn,
      @NonNull AppCompatTextView tvBundleValue, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvDescCoin, @NonNull AppCompatTextView tvDescIvoucher,
      @NonNull AppCompatTextView tvDescPackRule, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceBase, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivBundle = ivBundle;
    this.llActionBtn = llActionBtn;
    this.tvBundleValue = tvBundleValue;
    this.tvCoin = tvCoin;
    this.tvDescCoin = tvDescCoin;
    this.tvDescIvoucher = tvDescIvoucher;
    this.tvDescPackRule = tvDescPackRule;
    this.tvPrice = tvPrice;
    this.tvPriceBase = tvPriceBase;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeV2ItemUnsubscribeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, leaving the caller to add getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeV2ItemUnsubscribeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for layout params; the inflater never attaches it,
    // so adding happens at most once below.
    View root = inflater.inflate(R.layout.fragment_subscribe_v2_item_unsubscribe, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeV2ItemUnsubscribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ten lookups, each storing its id before the search; a null result breaks to the code after
    // this block, skipping the constructor, so the id left behind is that of the first missing
    // view in this order.
    missingId: {
      id = R.id.iv_bundle;
      AppCompatImageView ivBundle = ViewBindings.findChildViewById(rootView, id);
      if (ivBundle == null) {
        break missingId;
      }

      id = R.id.ll_action_btn;
      LinearLayout llActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (llActionBtn == null) {
        break missingId;
      }

      id = R.id.tv_bundle_value;
      AppCompatTextView tvBundleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBundleValue == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_desc_coin;
      AppCompatTextView tvDescCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCoin == null) {
        break missingId;
      }

      id = R.id.tv_desc_ivoucher;
      AppCompatTextView tvDescIvoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvDescIvoucher == null) {
        break missingId;
      }

      id = R.id.tv_desc_pack_rule;
      AppCompatTextView tvDescPackRule = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPackRule == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_base;
      AppCompatTextView tvPriceBase = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBase == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; it runs only after every child
      // was found.
      return new FragmentSubscribeV2ItemUnsubscribeBinding((ConstraintLayout) rootView, ivBundle,
          llActionBtn, tvBundleValue, tvCoin, tvDescCoin, tvDescIvoucher, tvDescPackRule, tvPrice,
          tvPriceBase, vLine);
    }
    // getResourceName expands the numeric id to a package:type/entry name, so a layout lacking
    // tv_price makes the message end in id/tv_price after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
