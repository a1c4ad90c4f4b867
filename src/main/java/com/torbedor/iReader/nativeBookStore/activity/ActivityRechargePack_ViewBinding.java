/*
 * Binds ActivityRechargePack's views by resource id into its fields and wires the subscribe
 * button, then releases them all on unbind. The constructor looks up each required view under
 * source and fails if one is missing. The subscribe click goes through a debouncing listener to
 * onSubscribeBtnClick. unbind nulls the fields and detaches the listener, and it may be called
 * only once.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class ActivityRechargePack_ViewBinding implements Unbinder {
  public ActivityRechargePack target;

  public View subscribeButton;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view.
   */
  @UiThread
  public ActivityRechargePack_ViewBinding(ActivityRechargePack target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRechargePack_ViewBinding(final ActivityRechargePack target, View source) {
    this.target = target;

    // The quoted text names the field and is used only in the error message when the id is not
    // found.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ZYTitleBar, "field 'mTitleBar'", ZYTitleBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTviCoins = Utils.findRequiredViewAsType(source, R.id.tv_icoins, "field 'mTviCoins'", TextView.class);
    target.mTviVouchers = Utils.findRequiredViewAsType(source, R.id.tv_ivouchers, "field 'mTviVouchers'", TextView.class);
    target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'mTvCoinNum'", TextView.class);
    target.mTviVouchersNum = Utils.findRequiredViewAsType(source, R.id.tv_ivouchers_num, "field 'mTviVouchersNum'", TextView.class);
    target.mTviCoinsTips = Utils.findRequiredViewAsType(source, R.id.tv_icoins_tips, "field 'mTviCoinsTips'", TextView.class);
    target.mTviVouchersTips = Utils.findRequiredViewAsType(source, R.id.tv_ivouchers_tips, "field 'mTviVouchersTips'", TextView.class);
    target.mTvRule1 = Utils.findRequiredViewAsType(source, R.id.tv_rule_1, "field 'mTvRule1'", TextView.class);
    target.mTvRule3 = Utils.findRequiredViewAsType(source, R.id.tv_rule_3, "field 'mTvRule3'", TextView.class);
    target.mTvPriceUnitBottom = Utils.findRequiredViewAsType(source, R.id.tv_price_unit_bottom, "field 'mTvPriceUnitBottom'", TextView.class);
    target.mTvPriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_price_bottom, "field 'mTvPriceBottom'", TextView.class);
    View view;
    // The button is kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.mbtn_subscribe, "method 'onSubscribeBtnClick'");
    subscribeButton = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap runs
    // onSubscribeBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubscribeBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRechargePack target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvName = null;
    target.mTviCoins = null;
    target.mTviVouchers = null;
    target.mTvPriceUnit = null;
    target.mTvPrice = null;
    target.mTvCoinNum = null;
    target.mTviVouchersNum = null;
    target.mTviCoinsTips = null;
    target.mTviVouchersTips = null;
    target.mTvRule1 = null;
    target.mTvRule3 = null;
    target.mTvPriceUnitBottom = null;
    target.mTvPriceBottom = null;

    subscribeButton.setOnClickListener(null);
    subscribeButton = null;
  }
}
