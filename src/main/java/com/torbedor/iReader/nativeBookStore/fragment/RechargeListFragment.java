/*
 * Shows the list of recharge packages for one pay way and acts as the view side of a
 * ChargePresenter, which loads the list, tracks the selected package and pays. onCreateView
 * inflates the binding, caches views in bindViews, then initFromArguments builds and starts the
 * presenter, reads the optional voucher from the arguments and requests the first load. Each
 * loaded list goes through showChargeList, which clears old items, moves the default selection
 * past the voucher limit and renders one clickable item per package. The voucher fields are shared
 * by selectDefaultAboveLimit, updateVoucherTip, computeVoucherRate and getVoucherIdToUse, and
 * clicks and the use-card toggle keep totalText in step with the selected package.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.databinding.GoogleChargeLayoutBinding;
import com.torbedor.read.kt.model.EventSwitchRechargePage;
import com.torbedor.read.kt.model.RecallFeeTplEvent;
import com.torbedor.read.storytube.R;

import events.EventHelper;

import pm.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import contract.ChargeView;

import errorview.LoadErrorView;

import presenter.ChargePresenter;

public class RechargeListFragment extends BookStoreFragmentBase implements ChargeView {
    /**
     * Argument keys: PARAM_PAY_WAY is read as an int in initFromArguments and again in every item
     * click; PARAM_PAY_WAY_NAME and PARAM_ORDER_FROM are read as strings.
     */
    public static final String PARAM_PAY_WAY = "PARAM_PAY_WAY";
    public static final String PARAM_PAY_WAY_NAME = "PARAM_PAY_WAY_NAME";
    public static final String PARAM_JUMP_URL = "PARAM_JUMP_URL";
    public static final String PARAM_ORDER_FROM = "PARAM_ORDER_FROM";
    /**
     * Set from the binding in bindViews, which must run before initFromArguments because that
     * method uses them at once.
     */
    public ZYTitleBar titleBar;
    public ConstraintLayout listContainer;
    /**
     * Created in initFromArguments only when arguments exist; its retry action reloads the list.
     */
    public LoadErrorView errorView;
    public TextView titleText;
    public SwipeRefreshLayout refreshLayout;

    public FrameLayout voucherTipLayout;
    /**
     * Stays null when the fragment has no arguments, so most callers check it first.
     */
    public ChargePresenter presenter;
    public GoogleChargeLayoutBinding binding;

    /**
     * Voucher id from the arguments; getVoucherIdToUse sends it to pay only while voucherPrice is
     * positive, and resetVoucher sets it back to 0.
     */
    public int voucherId = 0;
    // voucher bonus rate passed in the arguments
    public float voucherPrice = 0;
    //最低充值金额限制
    public float voucherLimit = 0;
    // shows the swipe-up tip once when the list reaches below it
    public ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Returning false cancels the current draw pass.
            if (binding == null) {
                return false;
            }
            // Compares the list's bottom edge on screen with the icon's top edge: a list at y 200
            // with height 900 ends at 1100, so an icon at y 1000 is shown.
            int[] location = new int[2];
            binding.iconSlideUp.getLocationOnScreen(location);
            int[] location1 = new int[2];
            binding.chargeList.getLocationOnScreen(location1);
            if (location1[1] + binding.chargeList.getHeight() > location[1]) {
                binding.iconSlideUp.setVisibility(View.VISIBLE);
                // Cleared as soon as the tip is shown, so later list loads do not add this
                // listener again.
                SPHelperTemp.getInstance().setBoolean("show_topup_list_upslide_tip", false);
            }
            // Removes itself after one check, whether or not the tip was shown.
            binding.getRoot().getViewTreeObserver().removeOnPreDrawListener(RechargeListFragment.this.preDrawListener);
            return false;
        }
    };

    /**
     * Empty until updateTotalText first runs for a selected or default item.
     */
    public String totalText = "";

    private void initFromArguments() {
        // The title bar is hidden even when there are no arguments.
        titleBar.setVisibility(View.GONE);

        if (null == getArguments()) {
            return;
        }
        int payWay = getArguments().getInt(PARAM_PAY_WAY);
        // The order source and pay way from the arguments are passed to the presenter when it is
        // built.
        presenter = new ChargePresenter(this, getArguments().getString(PARAM_ORDER_FROM), payWay);
        presenter.payWayName = getArguments().getString(PARAM_PAY_WAY_NAME);
        voucherTipLayout.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        presenter.start();
        // The voucher values are read before the first loadChargeList call, so a synchronous
        // result already sees the limit in selectDefaultAboveLimit.
        voucherId = getArguments().getInt("use_voucher_id", 0);
        voucherPrice = getArguments().getFloat("use_voucher_price", 0);
        voucherLimit = getArguments().getFloat("voucher_limit_value", 0);

        errorView = LoadErrorView.create((ViewStub) findView(R.id.loading_error_view_stub), v -> {
            presenter.loadChargeList();
        });

        // First load; pull-to-refresh and the error view's retry both call the same method.
        presenter.loadChargeList();
        refreshLayout.setOnRefreshListener(() -> {
            presenter.loadChargeList();
        });
        refreshLayout.setColorSchemeResources(com.torbedor.read.R.color.app_theme_color);
    }

    private void bindViews() {
        refreshLayout = binding.refresh;
        listContainer = binding.chargeList;
        titleBar = binding.publicTop;
        titleText = binding.idRecharegeAmount;
        voucherTipLayout = binding.flReminderRoot.getRoot();
    }

    // moves the default selection to the first item reaching the voucher limit
    private void selectDefaultAboveLimit(List<ChargeBean> chargeList) {
        // Does nothing without a positive voucher limit or with an empty list. The flag from a
        // pre-selected item under the limit that is not last is cleared and remembered, and the first later item
        // at or above the limit becomes selected. If no later item qualifies, the item just before
        // the stopping index gets the flag back. For limit 10 with prices 5 (selected), 8, 12,
        // item 12 ends up selected.
        if (chargeList == null || chargeList.size() <= 0 || voucherLimit <= 0) {
            return;
        }
        int index = 0, hasSelect = 0;
        while (index < chargeList.size()) {
            ChargeBean bean = chargeList.get(index);
            if (bean.mDoloar >= voucherLimit || bean.mDefaultSelected == 1) {
                if (bean.mDefaultSelected == 1 && bean.mDoloar < voucherLimit && index < chargeList.size() - 1) {
                    bean.mDefaultSelected = 0;
                    hasSelect = 1;
                } else {
                    if (bean.mDoloar >= voucherLimit) {
                        if (hasSelect == 1) {
                            bean.mDefaultSelected = 1;
                            return;
                        }
                        // The first item at or above the limit comes no later than any pre-selection, so
                        // the existing default is left as it is.
                        break;
                    }
                }
            }
            index++;
        }
        if (hasSelect == 1) {
            chargeList.get(index - 1).mDefaultSelected = 1;
        }
    }

    public void hideUpslideTip() {
        if (binding != null) {
            if (binding.iconSlideUp.getVisibility() == View.VISIBLE) {
                binding.iconSlideUp.setVisibility(View.GONE);
            }
        }
    }

    public void applyVoucher() {
        if (presenter != null) {
            // Sends the voucher id only while the use-card check is selected; otherwise 0 is paid
            // with.
            presenter.pay(binding.topUpCardCheck.isSelected() ? getVoucherIdToUse() : 0);
        }
    }

    /**
     * With voucherPrice 0 the per-item voucher is used instead, and with voucherLimit 0
     * selectDefaultAboveLimit no longer changes the default.
     */
    public void resetVoucher() {
        voucherId = 0;
        voucherPrice = 0f;
        voucherLimit = 0f;
    }

    @Nullable
    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void showChargeList(List<ChargeBean> chargeList) {
        // Results that arrive after the host activity is gone or finishing are dropped.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // Removes children from the end until only the first is left; updateSelection also skips
        // index 0 and maps child i to list position i - 1.
        while (true) {
            int count = listContainer.getChildCount();
            if (count <= 1)
                break;
            listContainer.removeViewAt(count - 1);
        }

        // The use-card toggle starts checked on every load; each click flips both views, shows the
        // check icon only when selected and recomputes the total.
        binding.useTopupCard.setSelected(true);
        binding.topUpCardCheck.setSelected(true);
        binding.topUpCardCheck.setImageDrawable(ContextCompat.getDrawable(getContext(),com.torbedor.read.R.drawable.sign_success));
        binding.useTopupCard.setOnClickListener(v -> {
            binding.useTopupCard.setSelected(!v.isSelected());
            binding.topUpCardCheck.setSelected(binding.useTopupCard.isSelected());
            binding.topUpCardCheck.setImageDrawable(v.isSelected() ? ContextCompat.getDrawable(getContext(),
                    com.torbedor.read.R.drawable.sign_success) : null);
            updateTotalText(presenter.selectedCharge);
        });
        // Must run before rendering, because renderChargeItems reads mDefaultSelected to mark the
        // default item.
        selectDefaultAboveLimit(chargeList);
        renderChargeItems(chargeList, listContainer);
        // Defaults to true, so the tip check runs until the pre-draw listener has shown the tip
        // once.
        boolean needShow = SPHelperTemp.getInstance().getBoolean("show_topup_list_upslide_tip", true);
        if (needShow) {
            binding.getRoot().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    private int getVoucherIdToUse() {
        // An argument voucher wins: with voucherPrice 0.1 and voucherId 7 the result is 7; with
        // voucherPrice 0 it is the selected charge's mUseVoucherId, or 0 when nothing is selected.
        return voucherPrice > 0 ? voucherId : (presenter.selectedCharge != null ? presenter.selectedCharge.mUseVoucherId : 0);
    }

    @Override
    public void onOrderResult(long orderId, String orderNum, String vouchers) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for an OK result whose data carries shouldRefresh set to true.
        if (resultCode == Activity.RESULT_OK && presenter != null && data != null) {
            boolean shouldRefresh = data.getBooleanExtra("shouldRefresh", false);
            if (shouldRefresh) {
                presenter.loadChargeList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, and the root is returned as this fragment's view.
        binding = GoogleChargeLayoutBinding.inflate(getLayoutInflater());
        bindViews();
        initFromArguments();
        EventHelper.register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only when arguments were present, hence the null check.
        if (presenter != null) {
            presenter.release();
        }
        EventHelper.unregister(this);
    }

    @Subscribe
    public void onEventSwitchRechargePage(EventSwitchRechargePage event) {
        if (presenter != null) {
            presenter.refreshPayState();
        }
    }

    @Subscribe
    public void onRecallFeeTplEvent(RecallFeeTplEvent event) {
        // After a successful recharge the argument voucher is dropped and the list is reloaded, so
        // it is rendered with per-item vouchers and no limit.
        if (event.isRechargeSuccess()) {
            resetVoucher();
            if (null != presenter) {
                presenter.loadChargeList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void refresh() {
        // Posts the spinner change to the handler instead of setting it directly; nothing happens
        // while handler is null.
        if (handler != null) {
            handler.post(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public Resources getHostResources() {
        return getResources();
    }

    public String getTotalText() {
        return totalText;
    }

    public void renderChargeItems(List<ChargeBean> chargeList, ViewGroup coinsPanel) {
        // The presenter gets the list and container before any item view is added.
        presenter.setChargeList(chargeList, listContainer);

        Flow flow = coinsPanel.findViewById(com.torbedor.read.R.id.flow_group);
        int[] ids = new int[chargeList.size()];
        for (int i = 0; i < chargeList.size(); i++) {
            ChargeBean bean = chargeList.get(i);
            try {
                ConstraintLayout item = (ConstraintLayout) LayoutInflater.from(APP.getAppContext())
                        .inflate(com.torbedor.read.R.layout.google_charge_layout_item, coinsPanel, false);
                // Each item gets a generated id, which is collected into ids so the Flow helper
                // can lay the items out.
                int id = View.generateViewId();
                item.setId(id);
                ids[i] = id;
                TextView tvTag = item.findViewById(com.torbedor.read.R.id.tv_tag);
                TextView tvCoinNum = item.findViewById(com.torbedor.read.R.id.tv_coin_num);
                TextView tvVoucherNum = item.findViewById(com.torbedor.read.R.id.tv_ivouchers_num);
                TextView tvPrice = item.findViewById(com.torbedor.read.R.id.tv_price);
                TextView tvBasePrice = item.findViewById(com.torbedor.read.R.id.tv_price_base);
                item.setBackgroundResource(com.torbedor.read.R.drawable.bg_selector_item_5886ff);
                tvPrice.setTextColor(APP.getResColor(com.torbedor.read.R.color.font_gray_999));
                View layerPrice = item.findViewById(com.torbedor.read.R.id.layer_price);
                layerPrice.setBackgroundResource(com.torbedor.read.R.drawable.bg_rect_f6_corner_bl_br_5dp);
                ViewGroup.MarginLayoutParams priceMl = (ViewGroup.MarginLayoutParams) layerPrice.getLayoutParams();
                int margin = (int) APP.getResources().getDimension(com.torbedor.read.R.dimen.dp_2);
                priceMl.setMargins(margin, 0, margin, margin);
                // Only the default-selected item sets the voucher tip and total text at render
                // time; if several are flagged, the last one rendered wins.
                item.setSelected(bean.mDefaultSelected == 1);
                if (bean.mDefaultSelected == 1) {
                    item.setSelected(true);
                    updateVoucherTip(bean);
                    updateTotalText(bean);
                } else {
                    item.setSelected(false);
                }

                coinsPanel.addView(item);
                // A click updates the selection, voucher tip and total, then sends two analytics
                // events with the pay way and the package's fee id.
                item.setOnClickListener(v -> {
                    updateSelection(v, coinsPanel);
                    updateVoucherTip(bean);
                    updateTotalText(bean);
                    BEvent.iEventClick("", "recharge_item_click",
                            String.valueOf(getArguments().getInt(PARAM_PAY_WAY)), bean.mFeeID);
                    BEvent.firebaseEvent("recharge_click", "itemclick", bean.mFeeID,
                            String.valueOf(getArguments().getInt(PARAM_PAY_WAY)));
                });

                tvPrice.setText(bean.mAmoutShow);
                tvBasePrice.setText(bean.mBaseAmoutShow);
                // The base price line is hidden when the package has no base amount text.
                tvBasePrice.setVisibility((StringUtil.isEmpty(bean.mBaseAmoutShow)) ? View.GONE
                        : View.VISIBLE);

                // Only the first gift counts: mCoin 500 with a gift of 50 coins, base gift 20 and
                // voucher 30 shows 550 coins and "+50" vouchers.
                int coin = bean.mCoin;
                int feiYinBi = 0;

                if (bean.mGifts != null && bean.mGifts.size() > 0) {
                    ChargeBean.ChargeGift gift = bean.mGifts.get(0);
                    coin += gift.mCoin;
                    feiYinBi += (gift.mBaseGift + gift.mVoucher);

                    // The corner tag appears only when that gift adds vouchers and a corner style
                    // is set; "content" shows the text, "image" adds the hot icon, and both
                    // together add 2dp padding.
                    if (!(gift.mBaseGift == 0 && gift.mVoucher == 0)) {
                        if (StringUtil.isNotEmpty(bean.mCornerStyle)) {
                            boolean isPadding = false;
                            if (bean.mCornerStyle.contains("content")
                                    && StringUtil.isNotEmpty(bean.mCornerContent)) {
                                isPadding = true;
                                tvTag.setVisibility(View.VISIBLE);
                                tvTag.setText(bean.mCornerContent);
                            }
                            if (bean.mCornerStyle.contains("image")) {
                                tvTag.setVisibility(View.VISIBLE);
                                Drawable drawable = ContextCompat.getDrawable(APP.getAppContext(), com.torbedor.read.R.drawable.icon_hot_white);
                                if (null != drawable) {
                                    tvTag
                                            .setCompoundDrawablesWithIntrinsicBounds(
                                                    drawable, null, null,
                                                    null);
                                    if (isPadding) {
                                        tvTag
                                                .setCompoundDrawablePadding(Util.dipToPixel(APP.getAppContext(), 2f));
                                    }
                                }
                            }
                        }
                    }
                }

                tvCoinNum.setText("" + coin);
                if (feiYinBi > 0) {
                    tvVoucherNum.setVisibility(View.VISIBLE);
                    tvVoucherNum.setText("+" + feiYinBi + " "
                            + APP.getString(com.torbedor.read.R.string.fee_vouchers));
                } else {
                    tvVoucherNum.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            flow.setReferencedIds(ids);
        }

        // The pay state is refreshed once all items are added.
        presenter.refreshPayState();
    }

    @Override
    public void showLoadError() {
        // Runs on the UI thread; it stops the spinner and shows the error view unless the host is
        // gone or finishing.
        APP.runOnUiThread(() -> {
            if (getHostActivity() == null || getHostActivity().isFinishing()) {
                return;
            }
            refreshLayout.setRefreshing(false);
            errorView.show();
        });
    }

    public void updateVoucherTip(ChargeBean bean) {
        // With an argument voucher, an item priced at or below the limit hides the use-card row;
        // otherwise the tip shows the rate as a percent and the bonus, e.g. rate 0.1 and 500 coins
        // give 10 and 50.
        if (voucherPrice > 0) {
            if (bean.mDoloar <= voucherLimit) {
                binding.useTopupCard.setVisibility(View.GONE);
            } else {
                binding.useTopupCard.setVisibility(View.VISIBLE);
                binding.topUpCardTip.setText(String.format(getResources().getString(
                        com.torbedor.read.R.string.use_top_up_card_tip),
                        (int) (voucherPrice * 100),
                        (int) (voucherPrice * bean.getICoins())));
            }
        } else {
            // Without an argument voucher, the row is shown only for items carrying their own
            // voucher id, using that item's rate.
            if (bean.mUseVoucherId > 0) {
                binding.useTopupCard.setVisibility(View.VISIBLE);
                binding.topUpCardTip.setText(String.format(getResources().getString(
                        com.torbedor.read.R.string.use_top_up_card_tip),
                        (int) (bean.mUseVoucherPrice * 100),
                        (int) (bean.mUseVoucherPrice * bean
                                .getICoins())));
            } else {
                binding.useTopupCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives the bonus rate in the same precedence as the tip: the item's own rate when there is no
     * argument voucher, the argument rate only above the limit, and 0 for a null bean.
     */
    private float computeVoucherRate(ChargeBean bean) {
        if (voucherPrice <= 0) {
            if (bean != null) {
                return bean.mUseVoucherPrice;
            }
        } else if (bean != null && voucherLimit < bean.mDoloar) {
            return voucherPrice;
        }
        return 0;
    }

    private void updateSelection(View v, ViewGroup coinsPanel) {
        // Starts at 1 to skip the first child; clicking the view at child index 3 selects list
        // position 2 in the presenter.
        for (int i = 1; i < coinsPanel.getChildCount(); i++) {
            View view = coinsPanel.getChildAt(i);
            if (view.getId() == v.getId()) {
                view.setSelected(true);
                presenter.select(i - 1);
            } else {
                view.setSelected(false);
            }
        }
    }

    /**
     * Does nothing for a null bean, so totalText keeps its last value.
     */
    public void updateTotalText(ChargeBean bean) {
        if (bean == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(APP.getString(com.torbedor.read.R.string.label_total))
                .append(": ").append(bean.getICoins()).append(" ")
                .append(APP.getString(com.torbedor.read.R.string.icoins)).append(" + ")
                .append(bean.getIVouchers()).append(" ")
                .append(APP.getString(com.torbedor.read.R.string.voucher));
        // The bonus is added only while the use-card check is selected: 500 coins at rate 0.1
        // append "+ 50" vouchers.
        if (binding.topUpCardCheck.isSelected() && computeVoucherRate(bean) > 0) {
            sb.append(" + ").append((int) (computeVoucherRate(bean) * bean.getICoins()))
                    .append(" ").append(APP.getString(com.torbedor.read.R.string.voucher));
        }
        totalText = sb.toString();
        Activity activity = getHostActivity();
        // Only an ActivityRechargeIntermediate host is asked to refresh its title tip after the
        // text changes.
        if (activity instanceof ActivityRechargeIntermediate) {
            ((ActivityRechargeIntermediate) activity).refreshTitleTip();
        }
    }

    @Override
    public String getPageName() {
        return "RechargeListFragment";
    }
}
