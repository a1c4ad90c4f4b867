/*
 * Binds the views of a list-item layout to typed fields, so callers can set prices, coin counts
 * and tags without repeated lookups. Both inflate overloads build the layout detached, attach it
 * to a parent only when asked, and hand the result to bind. bind resolves each of the eight
 * required children by id in a fixed order and throws on the first one that is absent. The root
 * must be a ConstraintLayout, because bind casts it before constructing the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class RechargeListItemInReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layerPrice;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvIvouchersNum;

  @NonNull
  public final TextView tvLimitTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBase;

  @NonNull
  public final TextView tvTag;

  public RechargeListItemInReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View layerPrice, @NonNull TextView tvCoinNum, @NonNull TextView tvCoins,
      @NonNull TextView tvIvouchersNum, @NonNull TextView tvLimitTag, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceBase, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.layerPrice = layerPrice;
    this.tvCoinNum = tvCoinNum;
    this.tvCoins = tvCoins;
    this.tvIvouchersNum = tvIvouchersNum;
    this.tvLimitTag = tvLimitTag;
    this.tvPrice = tvPrice;
    this.tvPriceBase = tvPriceBase;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeListItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an item with no parent and no layout params from one, for callers that add it to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeListItemInReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to that container. The false
    // keeps the root detached here, so attaching is decided only by the flag below.
    View root = inflater.inflate(R.layout.recharge_list_item_in_read, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeListItemInReadBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break from this block leaves it holding the id of
    // the view that was not found.
    missingId: {
      id = R.id.layer_price;
      View layerPrice = ViewBindings.findChildViewById(rootView, id);
      if (layerPrice == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_ivouchers_num;
      TextView tvIvouchersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIvouchersNum == null) {
        break missingId;
      }

      id = R.id.tv_limit_tag;
      TextView tvLimitTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_base;
      TextView tvPriceBase = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBase == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new RechargeListItemInReadBinding((ConstraintLayout) rootView, layerPrice, tvCoinNum,
          tvCoins, tvIvouchersNum, tvLimitTag, tvPrice, tvPriceBase, tvTag);
    }
    // Resolves the missing id to its resource name so the exception names the view rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
