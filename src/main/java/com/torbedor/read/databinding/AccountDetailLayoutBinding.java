/*
 * Holds typed references to the views of the account_detail_layout resource, so callers read them
 * as fields instead of finding them by id. Both inflate methods inflate that layout and pass its
 * root to bind; bind can also be called alone on a view tree that is already inflated. bind looks
 * up each required child by id, casts the root to SwipeRefreshLayout and only then calls the
 * constructor. If a child is not found, bind throws a NullPointerException that names the first
 * missing id, so it never returns a partly filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Every field is final and set once by the constructor. bind calls the constructor only after each
 * of the sixteen views has been found or cast.
 */
public final class AccountDetailLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind passes this same object again as
   * accountDetailRootLayout.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final BottomLineLinearLayout accountDetailConsumeRecord;

  @NonNull
  public final BottomLineLinearLayout accountDetailDiscount;

  @NonNull
  public final TextView accountDetailIconValue;

  @NonNull
  public final TextView accountDetailRechargeBtn;

  @NonNull
  public final BottomLineLinearLayout accountDetailRechargeRecord;

  /**
   * Same object as rootView. bind gets it by casting the root rather than by an id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final SwipeRefreshLayout accountDetailRootLayout;

  @NonNull
  public final ZYTitleBar accountDetailTitle;

  @NonNull
  public final BottomLineLinearLayout accountDetailTopupCard;

  @NonNull
  public final BottomLineLinearLayout accountDetailVoucher;

  @NonNull
  public final TextView accountDetailVoucherClick;

  /**
   * Receives the constructor parameter accountDetailVoucherShow, and voucherValue below receives
   * accountDetailVoucherValue. The field names drop that prefix, so search for both names when
   * renaming.
   */
  @NonNull
  public final LinearLayout voucherShow;

  @NonNull
  public final TextView voucherValue;

  @NonNull
  public final TextView discountExpiredWeek;

  @NonNull
  public final TextView expiredWeek;

  @NonNull
  public final TextView topupCardExpiredWeek;

  /**
   * Only assigns its arguments and checks none of them. bind is the path that ensures each view
   * was found in the layout.
   */
  public AccountDetailLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BottomLineLinearLayout accountDetailConsumeRecord,
      @NonNull BottomLineLinearLayout accountDetailDiscount,
      @NonNull TextView accountDetailIconValue, @NonNull TextView accountDetailRechargeBtn,
      @NonNull BottomLineLinearLayout accountDetailRechargeRecord,
      @NonNull SwipeRefreshLayout accountDetailRootLayout, @NonNull ZYTitleBar accountDetailTitle,
      @NonNull BottomLineLinearLayout accountDetailTopupCard,
      @NonNull BottomLineLinearLayout accountDetailVoucher,
      @NonNull TextView accountDetailVoucherClick, @NonNull LinearLayout accountDetailVoucherShow,
      @NonNull TextView accountDetailVoucherValue, @NonNull TextView discountExpiredWeek,
      @NonNull TextView expiredWeek, @NonNull TextView topupCardExpiredWeek) {
    this.rootView = rootView;
    this.accountDetailConsumeRecord = accountDetailConsumeRecord;
    this.accountDetailDiscount = accountDetailDiscount;
    this.accountDetailIconValue = accountDetailIconValue;
    this.accountDetailRechargeBtn = accountDetailRechargeBtn;
    this.accountDetailRechargeRecord = accountDetailRechargeRecord;
    this.accountDetailRootLayout = accountDetailRootLayout;
    this.accountDetailTitle = accountDetailTitle;
    this.accountDetailTopupCard = accountDetailTopupCard;
    this.accountDetailVoucher = accountDetailVoucher;
    this.accountDetailVoucherClick = accountDetailVoucherClick;
    this.voucherShow = accountDetailVoucherShow;
    this.voucherValue = accountDetailVoucherValue;
    this.discountExpiredWeek = discountExpiredWeek;
    this.expiredWeek = expiredWeek;
    this.topupCardExpiredWeek = topupCardExpiredWeek;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Narrows the ViewBinding return type to SwipeRefreshLayout, the type bind casts the root to.
    return rootView;
  }

  @NonNull
  public static AccountDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the root element have no container to apply to, and
    // nothing is attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false and attaches with addView below. Inflating with attach true would
    // return parent instead of the layout root, and bind needs the root. parent is still passed so
    // that the root gets layout params that fit that container.
    View root = inflater.inflate(R.layout.account_detail_layout, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if account_detail_title is absent, the first five lookups succeed and id becomes
    // R.id.account_detail_title. That lookup returns null, and the break jumps past the return to
    // the throw, which names the title.
    missingId: {
      id = R.id.account_detail_consume_record;
      BottomLineLinearLayout accountDetailConsumeRecord = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailConsumeRecord == null) {
        break missingId;
      }

      id = R.id.account_detail_discount;
      BottomLineLinearLayout accountDetailDiscount = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailDiscount == null) {
        break missingId;
      }

      id = R.id.account_detail_icon_value;
      TextView accountDetailIconValue = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailIconValue == null) {
        break missingId;
      }

      id = R.id.account_detail_recharge_btn;
      TextView accountDetailRechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailRechargeBtn == null) {
        break missingId;
      }

      id = R.id.account_detail_recharge_record;
      BottomLineLinearLayout accountDetailRechargeRecord = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailRechargeRecord == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a SwipeRefreshLayout throws
      // ClassCastException here, before the remaining lookups run.
      SwipeRefreshLayout accountDetailRootLayout = (SwipeRefreshLayout) rootView;

      id = R.id.account_detail_title;
      ZYTitleBar accountDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailTitle == null) {
        break missingId;
      }

      id = R.id.account_detail_topup_card;
      BottomLineLinearLayout accountDetailTopupCard = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailTopupCard == null) {
        break missingId;
      }

      id = R.id.account_detail_voucher;
      BottomLineLinearLayout accountDetailVoucher = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailVoucher == null) {
        break missingId;
      }

      id = R.id.account_detail_voucher_click;
      TextView accountDetailVoucherClick = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailVoucherClick == null) {
        break missingId;
      }

      id = R.id.account_detail_voucher_show;
      LinearLayout accountDetailVoucherShow = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailVoucherShow == null) {
        break missingId;
      }

      id = R.id.account_detail_voucher_value;
      TextView accountDetailVoucherValue = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailVoucherValue == null) {
        break missingId;
      }

      id = R.id.discount_expired_week;
      TextView discountExpiredWeek = ViewBindings.findChildViewById(rootView, id);
      if (discountExpiredWeek == null) {
        break missingId;
      }

      id = R.id.expired_week;
      TextView expiredWeek = ViewBindings.findChildViewById(rootView, id);
      if (expiredWeek == null) {
        break missingId;
      }

      id = R.id.topup_card_expired_week;
      TextView topupCardExpiredWeek = ViewBindings.findChildViewById(rootView, id);
      if (topupCardExpiredWeek == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again to fill the
      // rootView parameter.
      return new AccountDetailLayoutBinding((SwipeRefreshLayout) rootView,
          accountDetailConsumeRecord, accountDetailDiscount, accountDetailIconValue,
          accountDetailRechargeBtn, accountDetailRechargeRecord, accountDetailRootLayout,
          accountDetailTitle, accountDetailTopupCard, accountDetailVoucher,
          accountDetailVoucherClick, accountDetailVoucherShow, accountDetailVoucherValue,
          discountExpiredWeek, expiredWeek, topupCardExpiredWeek);
    }
    // Converts the numeric id into its resource name (package:type/entry), so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here instead of returning null, so callers of bind and inflate never hold a
    // binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
