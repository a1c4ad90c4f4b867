/*
 * Gives typed access to the views of the act_recharge_pack layout. An inflate overload builds the
 * layout and passes its root to bind, which finds each child view by id in a fixed order, stops at
 * the first one that is missing and throws a NullPointerException naming it. When all are present,
 * bind hands them with the root to the constructor, which stores them in final fields. The root
 * must be a ConstraintLayout, because bind casts it. Callers read the fields directly and use
 * getRoot to place the tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ActRechargePackBinding implements ViewBinding {
  /**
   * The inflated top-level ConstraintLayout; bind casts the root view to this type, so the layout
   * must use it as its outermost element.
   */
  @NonNull
  public final ConstraintLayout root;
  /**
   * Bound from R.id.ZYTitleBar, the one id here spelled in mixed case; the parameter and local
   * carrying it share that spelling.
   */
  @NonNull
  public final ZYTitleBar titleBar;
  /**
   * Bound from R.id.cv_top; field names here drop or change the id prefixes, so check the
   * constructor parameter names to see which id fills which field.
   */
  @NonNull
  public final CardView cardTop;
  @NonNull
  public final Guideline guideLine;
  /**
   * Bound from R.id.iv_icoins, while tvIcoins below comes from R.id.tv_icoins; the two are
   * different views.
   */
  @NonNull
  public final ImageView icoins;
  /**
   * Bound from R.id.iv_ivouchers, distinct from tvIvouchers, which comes from R.id.tv_ivouchers.
   */
  @NonNull
  public final ImageView ivouchers;
  @NonNull
  public final LinearLayout linearLayout2;
  @NonNull
  public final MaterialButton mbtnSubscribe;
  @NonNull
  public final NestedScrollView nsvContainer;
  @NonNull
  public final TextView tvCoinNum;
  @NonNull
  public final TextView tvIcoins;
  @NonNull
  public final TextView tvIcoinsTips;
  @NonNull
  public final TextView tvIvouchers;
  @NonNull
  public final TextView tvIvouchersNum;
  @NonNull
  public final TextView tvIvouchersTips;
  @NonNull
  public final TextView tvLabel1;
  @NonNull
  public final TextView tvLabel2;
  @NonNull
  public final TextView tvLabelCoin;
  @NonNull
  public final TextView tvLabelIvoucher;
  @NonNull
  public final TextView tvLabelTotalPrice;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvPriceBottom;
  @NonNull
  public final TextView tvPriceUnit;
  @NonNull
  public final TextView tvPriceUnitBottom;
  @NonNull
  public final TextView tvRule1;
  @NonNull
  public final TextView tvRule2;
  @NonNull
  public final TextView tvRule3;
  @NonNull
  public final View vBgTop;
  @NonNull
  public final View vDivider;

  /**
   * The parameter named ZYTitleBar matches the imported class name; in expressions such as
   * ZYTitleBar.someMethod() inside this constructor the simple name refers to the parameter, not
   * the class. Every argument is stored unchanged and unchecked, so non-null fields are only
   * guaranteed when the instance comes from bind.
   */
  public ActRechargePackBinding(@NonNull ConstraintLayout rootView, @NonNull ZYTitleBar ZYTitleBar,
      @NonNull CardView cvTop, @NonNull Guideline guideLine, @NonNull ImageView ivIcoins,
      @NonNull ImageView ivIvouchers, @NonNull LinearLayout linearLayout2,
      @NonNull MaterialButton mbtnSubscribe, @NonNull NestedScrollView nsvContainer,
      @NonNull TextView tvCoinNum, @NonNull TextView tvIcoins, @NonNull TextView tvIcoinsTips,
      @NonNull TextView tvIvouchers, @NonNull TextView tvIvouchersNum,
      @NonNull TextView tvIvouchersTips, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabelCoin, @NonNull TextView tvLabelIvoucher,
      @NonNull TextView tvLabelTotalPrice, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceBottom, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvPriceUnitBottom, @NonNull TextView tvRule1, @NonNull TextView tvRule2,
      @NonNull TextView tvRule3, @NonNull View vBgTop, @NonNull View vDivider) {
    this.root = rootView;
    this.titleBar = ZYTitleBar;
    this.cardTop = cvTop;
    this.guideLine = guideLine;
    this.icoins = ivIcoins;
    this.ivouchers = ivIvouchers;
    this.linearLayout2 = linearLayout2;
    this.mbtnSubscribe = mbtnSubscribe;
    this.nsvContainer = nsvContainer;
    this.tvCoinNum = tvCoinNum;
    this.tvIcoins = tvIcoins;
    this.tvIcoinsTips = tvIcoinsTips;
    this.tvIvouchers = tvIvouchers;
    this.tvIvouchersNum = tvIvouchersNum;
    this.tvIvouchersTips = tvIvouchersTips;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabelCoin = tvLabelCoin;
    this.tvLabelIvoucher = tvLabelIvoucher;
    this.tvLabelTotalPrice = tvLabelTotalPrice;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceBottom = tvPriceBottom;
    this.tvPriceUnit = tvPriceUnit;
    this.tvPriceUnitBottom = tvPriceUnitBottom;
    this.tvRule1 = tvRule1;
    this.tvRule2 = tvRule2;
    this.tvRule3 = tvRule3;
    this.vBgTop = vBgTop;
    this.vDivider = vDivider;
  }

  /**
   * Returns the same ConstraintLayout instance passed as rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Uses no parent, so the root's layout_ attributes are not resolved against a container and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static ActRechargePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRechargePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return this layout's root instead of parent, which is
    // what bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.act_recharge_pack, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root on both paths, so a layout lacking a required id fails here.
    return bind(root);
  }

  @NonNull
  public static ActRechargePackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: the first null lookup breaks out with id still holding the failed id. Order
    // matters for reporting: if tv_rule_1 and v_divider were both absent, only tv_rule_1 would be
    // named.
    missingId: {
      // As in the constructor, the local ZYTitleBar takes precedence over the class name in
      // expressions for the rest of this block.
      id = R.id.ZYTitleBar;
      ZYTitleBar ZYTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ZYTitleBar == null) {
        break missingId;
      }

      id = R.id.cv_top;
      CardView cvTop = ViewBindings.findChildViewById(rootView, id);
      if (cvTop == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_icoins;
      ImageView ivIcoins = ViewBindings.findChildViewById(rootView, id);
      if (ivIcoins == null) {
        break missingId;
      }

      id = R.id.iv_ivouchers;
      ImageView ivIvouchers = ViewBindings.findChildViewById(rootView, id);
      if (ivIvouchers == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mbtn_subscribe;
      MaterialButton mbtnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (mbtnSubscribe == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      // findChildViewById is generic, so a view found under this id that is not a TextView throws
      // ClassCastException at this assignment rather than the missing-view error.
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_icoins;
      TextView tvIcoins = ViewBindings.findChildViewById(rootView, id);
      if (tvIcoins == null) {
        break missingId;
      }

      id = R.id.tv_icoins_tips;
      TextView tvIcoinsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIcoinsTips == null) {
        break missingId;
      }

      id = R.id.tv_ivouchers;
      TextView tvIvouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvIvouchers == null) {
        break missingId;
      }

      id = R.id.tv_ivouchers_num;
      TextView tvIvouchersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIvouchersNum == null) {
        break missingId;
      }

      id = R.id.tv_ivouchers_tips;
      TextView tvIvouchersTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIvouchersTips == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_coin;
      TextView tvLabelCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCoin == null) {
        break missingId;
      }

      id = R.id.tv_label_ivoucher;
      TextView tvLabelIvoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelIvoucher == null) {
        break missingId;
      }

      id = R.id.tv_label_total_price;
      TextView tvLabelTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_bottom;
      TextView tvPriceBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBottom == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_price_unit_bottom;
      TextView tvPriceUnitBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnitBottom == null) {
        break missingId;
      }

      id = R.id.tv_rule_1;
      TextView tvRule1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule1 == null) {
        break missingId;
      }

      id = R.id.tv_rule_2;
      TextView tvRule2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule2 == null) {
        break missingId;
      }

      id = R.id.tv_rule_3;
      TextView tvRule3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRule3 == null) {
        break missingId;
      }

      id = R.id.v_bg_top;
      // Declared as plain View, so any view type with this id passes; only its absence fails.
      View vBgTop = ViewBindings.findChildViewById(rootView, id);
      if (vBgTop == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast here is what requires the root to be a
      // ConstraintLayout.
      return new ActRechargePackBinding((ConstraintLayout) rootView, ZYTitleBar, cvTop, guideLine,
          ivIcoins, ivIvouchers, linearLayout2, mbtnSubscribe, nsvContainer, tvCoinNum, tvIcoins,
          tvIcoinsTips, tvIvouchers, tvIvouchersNum, tvIvouchersTips, tvLabel1, tvLabel2,
          tvLabelCoin, tvLabelIvoucher, tvLabelTotalPrice, tvName, tvPrice, tvPriceBottom,
          tvPriceUnit, tvPriceUnitBottom, tvRule1, tvRule2, tvRule3, vBgTop, vDivider);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
