/*
 * Holds typed references to 45 child views of the reader_order_v3 layout, so callers use fields
 * instead of repeated findViewById calls. The static inflate puts that layout into a parent the
 * caller supplies, then hands the parent to bind. bind resolves each ID under that parent in a
 * fixed order, and either builds the binding through the constructor or throws on the first ID it
 * cannot find. The only state is the final fields the constructor sets once. getRoot returns
 * whatever view bind was given, which after inflate is the parent itself.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargeWayView;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;

import java.util.Objects;

/**
 * bind reaches the constructor only after every lookup has returned a view, so a binding built by
 * bind holds no null field.
 */
public final class ReaderOrderV3Binding implements ViewBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final NestedScrollViewWithMaxHeight scrollContainer;
    @NonNull
    public final SmoothCheckBox autoCheckBox;
    @NonNull
    public final MaterialButton batchButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final AppCompatCheckBox topUpCardCheckBox;
    @NonNull
    public final RecyclerView chargeList;
    @NonNull
    public final AppCompatTextView autoBuyText;
    @NonNull
    public final AppCompatTextView balanceIvouchersText;
    @NonNull
    public final RechargeWayView paymentTabLayout;
    @NonNull
    public final TextView chargeTitle;
    @NonNull
    public final Group paymentWayGroup;
    @NonNull
    public final Group rechargeGroup;
    @NonNull
    public final Group rechargeItemsGroup;
    /**
     * Holds the view with ID tv_balance. The view with ID tv_balance_coins goes to
     * balanceCoinsText, even though bind keeps it in a local named balanceText.
     */
    @NonNull
    public final AppCompatTextView balanceText;
    @NonNull
    public final AppCompatTextView balanceCoinsText;
    @NonNull
    public final TextView rechargeCountdownText;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final AppCompatImageView lockImage;
    @NonNull
    public final AppCompatTextView couponText;
    @NonNull
    public final AppCompatTextView chargeLoadingText;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final Layer mainLayer;
    @NonNull
    public final AppCompatCheckBox newbieTipCheckBox;
    @NonNull
    public final AppCompatTextView deletePriceText;
    @NonNull
    public final TextView paymentMethodTitle;
    @NonNull
    public final AppCompatTextView priceValueText;
    @NonNull
    public final RelativeLayout priceLayout;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final TextView rechargeFirstText;
    @NonNull
    public final TextView rechargeNameText;
    @NonNull
    public final LinearLayout rechargeAmountLayout;
    @NonNull
    public final AppCompatTextView canGetText;
    @NonNull
    public final BannerLayout rechargeBanner;
    @NonNull
    public final View nightMask;
    @NonNull
    public final View splitView;
    @NonNull
    public final View mask0;
    @NonNull
    public final View mask1;
    @NonNull
    public final View mask2;
    @NonNull
    public final View menuView;
    @NonNull
    public final LinearLayout activeLayout;
    @NonNull
    public final AppCompatTextView voucherTitle;
    @NonNull
    public final LinearLayout autoBuyLayout;
    @NonNull
    public final View rechargeFirstDivider;
    /**
     * The view that bind searched. After inflate this is the caller's parent, not a view created
     * from the layout.
     */
    @NonNull
    public final View rootView;

    /**
     * Parameters follow the order in which bind resolves the IDs, which differs from the order the
     * fields are declared. Match each argument to its field by the assignments below, not by its
     * position among the fields.
     */
    public ReaderOrderV3Binding(@NonNull View rootView, @NonNull MaterialButton btnAction,
                                @NonNull MaterialButton btnBatch, @NonNull SmoothCheckBox cbAuto,
                                @NonNull AppCompatCheckBox cbTopUpCard, @NonNull RecyclerView chargeList,
                                @NonNull Group gpPaymentWay, @NonNull Group gpRecharge,
                                @NonNull Group gpRechargeItems, @NonNull TextView idRecharegeCountdown,
                                @NonNull ImageView ivFirst, @NonNull AppCompatImageView ivLock,
                                @NonNull AppCompatTextView ivoucherTitle, @NonNull Layer layerMain,
                                @NonNull LinearLayout layoutActivie, @NonNull LinearLayout layoutAutoBuy,
                                @NonNull LinearLayout layoutLeft, @NonNull RelativeLayout layoutPrice,
                                @NonNull LinearLayout layoutRecharegeAmount, @NonNull LinearLayout llBottom,
                                @NonNull ConstraintLayout llContainer, @NonNull AppCompatCheckBox newbieTip,
                                @NonNull NestedScrollViewWithMaxHeight nsvContainer,
                                @NonNull TextView paymentMethodTitle, @NonNull RechargeWayView paymentTabLayout,
                                @NonNull BannerLayout rechargeBanner, @NonNull AppCompatTextView tvAutoBuy,
                                @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvBalanceCoins,
                                @NonNull AppCompatTextView tvBalanceIvouchers, @NonNull AppCompatTextView tvCanGet,
                                @NonNull AppCompatTextView tvChargeLoading, @NonNull TextView tvChargeTitle,
                                @NonNull AppCompatTextView tvCoupon, @NonNull AppCompatTextView tvDeletePrice,
                                @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceValue,
                                @NonNull TextView tvRecharegeFirst, @NonNull TextView tvRecharegeName,
                                @NonNull View vMask0, @NonNull View vMask1, @NonNull View vMask2,
                                @NonNull View vMaskNight, @NonNull View vMenu, @NonNull View vSplit,
                                @NonNull View vRecharegeFirstDivider) {
        this.rootView = rootView;
        this.actionButton = btnAction;
        this.batchButton = btnBatch;
        this.autoCheckBox = cbAuto;
        this.topUpCardCheckBox = cbTopUpCard;
        this.chargeList = chargeList;
        this.paymentWayGroup = gpPaymentWay;
        this.rechargeGroup = gpRecharge;
        this.rechargeItemsGroup = gpRechargeItems;
        this.rechargeCountdownText = idRecharegeCountdown;
        this.firstImage = ivFirst;
        this.lockImage = ivLock;
        this.voucherTitle = ivoucherTitle;
        this.mainLayer = layerMain;
        this.activeLayout = layoutActivie;
        this.autoBuyLayout = layoutAutoBuy;
        this.leftLayout = layoutLeft;
        this.priceLayout = layoutPrice;
        this.rechargeAmountLayout = layoutRecharegeAmount;
        this.bottomLayout = llBottom;
        this.containerLayout = llContainer;
        this.newbieTipCheckBox = newbieTip;
        this.scrollContainer = nsvContainer;
        this.paymentMethodTitle = paymentMethodTitle;
        this.paymentTabLayout = paymentTabLayout;
        this.rechargeBanner = rechargeBanner;
        this.autoBuyText = tvAutoBuy;
        this.balanceText = tvBalance;
        this.balanceCoinsText = tvBalanceCoins;
        this.balanceIvouchersText = tvBalanceIvouchers;
        this.canGetText = tvCanGet;
        this.chargeLoadingText = tvChargeLoading;
        this.chargeTitle = tvChargeTitle;
        this.couponText = tvCoupon;
        this.deletePriceText = tvDeletePrice;
        this.priceText = tvPrice;
        this.priceValueText = tvPriceValue;
        this.rechargeFirstText = tvRecharegeFirst;
        this.rechargeNameText = tvRecharegeName;
        this.mask0 = vMask0;
        this.mask1 = vMask1;
        this.mask2 = vMask2;
        this.nightMask = vMaskNight;
        this.menuView = vMenu;
        this.splitView = vSplit;
        this.rechargeFirstDivider = vRecharegeFirstDivider;
    }

    /**
     * Resolves all 45 IDs under rootView and returns a binding over them. The first ID that finds
     * no view ends the search, and the method then throws a NullPointerException naming that ID,
     * so a layout lacking any one of these views cannot be bound.
     */
    @NonNull
    public static ReaderOrderV3Binding bind(@NonNull View rootView) {
        // Set before each lookup, so that when a lookup fails it still holds the failing ID for
        // the error message after the block.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw. The
        // label and the String declared after the block share a name without clashing, because
        // Java keeps labels and variables in separate namespaces.
        missingId:

        {
            // Lookups run from btn_action to v_recharege_first_divider. If both iv_lock and
            // tv_coupon were absent, the message would name iv_lock, because it is checked first.
            id = R.id.btn_action;
            // The generic result is assigned to the declared widget type. A view with this ID but
            // of an unrelated class therefore raises ClassCastException here, rather than taking
            // the missing-ID path.
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.btn_batch;
            MaterialButton batchButton = ViewBindings.findChildViewById(rootView, id);
            if (batchButton == null) {
                break missingId;
            }

            id = R.id.cb_auto;
            SmoothCheckBox autoCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (autoCheckBox == null) {
                break missingId;
            }

            id = R.id.cb_top_up_card;
            AppCompatCheckBox topUpCardCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (topUpCardCheckBox == null) {
                break missingId;
            }

            id = R.id.charge_list;
            RecyclerView chargeList = ViewBindings.findChildViewById(rootView, id);
            if (chargeList == null) {
                break missingId;
            }

            id = R.id.gp_payment_way;
            Group paymentWayGroup = ViewBindings.findChildViewById(rootView, id);
            if (paymentWayGroup == null) {
                break missingId;
            }

            id = R.id.gp_recharge;
            Group rechargeGroup = ViewBindings.findChildViewById(rootView, id);
            if (rechargeGroup == null) {
                break missingId;
            }

            id = R.id.gp_recharge_items;
            Group rechargeItemsGroup = ViewBindings.findChildViewById(rootView, id);
            if (rechargeItemsGroup == null) {
                break missingId;
            }

            // The view with ID id_recharege_countdown is stored in the rechargeCountdownText
            // field.
            id = R.id.id_recharege_countdown;
            TextView tvRecharegeCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharegeCountdown == null) {
                break missingId;
            }

            id = R.id.iv_first;
            ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivFirst == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            // The view with ID ivoucher_title ends up in the voucherTitle field.
            id = R.id.ivoucher_title;
            AppCompatTextView voucherTitle = ViewBindings.findChildViewById(rootView, id);
            if (voucherTitle == null) {
                break missingId;
            }

            id = R.id.layer_main;
            Layer layerMain = ViewBindings.findChildViewById(rootView, id);
            if (layerMain == null) {
                break missingId;
            }

            id = R.id.layout_activie;
            LinearLayout activeLayout = ViewBindings.findChildViewById(rootView, id);
            if (activeLayout == null) {
                break missingId;
            }

            id = R.id.layout_auto_buy;
            LinearLayout autoBuyLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoBuyLayout == null) {
                break missingId;
            }

            // Passed as layoutLeft and stored in leftLayout.
            id = R.id.layout_left;
            LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLeft == null) {
                break missingId;
            }

            id = R.id.layout_price;
            RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.layout_recharege_amount;
            LinearLayout llRecharegeAmount = ViewBindings.findChildViewById(rootView, id);
            if (llRecharegeAmount == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.ll_container;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.newbie_tip;
            AppCompatCheckBox newbieTipCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (newbieTipCheckBox == null) {
                break missingId;
            }

            id = R.id.nsv_container;
            NestedScrollViewWithMaxHeight scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.payment_method_title;
            TextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodTitle == null) {
                break missingId;
            }

            id = R.id.payment_tab_layout;
            RechargeWayView paymentTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentTabLayout == null) {
                break missingId;
            }

            // Stored in the rechargeBanner field despite the local name.
            id = R.id.recharge_banner;
            BannerLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.tv_auto_buy;
            AppCompatTextView autoBuyText = ViewBindings.findChildViewById(rootView, id);
            if (autoBuyText == null) {
                break missingId;
            }

            // Trace of the next two lookups: tv_balance, held in local tvBalance, becomes field
            // balanceText. tv_balance_coins, held in local balanceText, becomes field
            // balanceCoinsText. Do not infer a field from these local names.
            id = R.id.tv_balance;
            AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_balance_coins;
            AppCompatTextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.tv_balance_ivouchers;
            AppCompatTextView balanceIvouchersText = ViewBindings.findChildViewById(rootView, id);
            if (balanceIvouchersText == null) {
                break missingId;
            }

            id = R.id.tv_can_get;
            AppCompatTextView tvCanGet = ViewBindings.findChildViewById(rootView, id);
            if (tvCanGet == null) {
                break missingId;
            }

            id = R.id.tv_charge_loading;
            AppCompatTextView tvChargeLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeLoading == null) {
                break missingId;
            }

            id = R.id.tv_charge_title;
            TextView chargeTitle = ViewBindings.findChildViewById(rootView, id);
            if (chargeTitle == null) {
                break missingId;
            }

            id = R.id.tv_coupon;
            AppCompatTextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_delete_price;
            AppCompatTextView tvDeletePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDeletePrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_price_value;
            AppCompatTextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceValue == null) {
                break missingId;
            }

            id = R.id.tv_recharege_first;
            TextView tvRecharegeFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharegeFirst == null) {
                break missingId;
            }

            id = R.id.tv_recharege_name;
            TextView tvRecharegeName = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharegeName == null) {
                break missingId;
            }

            id = R.id.v_mask_0;
            View v_mask_0 = ViewBindings.findChildViewById(rootView, id);
            if (v_mask_0 == null) {
                break missingId;
            }

            id = R.id.v_mask_1;
            View v_mask_1 = ViewBindings.findChildViewById(rootView, id);
            if (v_mask_1 == null) {
                break missingId;
            }

            id = R.id.v_mask_2;
            View v_mask_2 = ViewBindings.findChildViewById(rootView, id);
            if (v_mask_2 == null) {
                break missingId;
            }

            id = R.id.v_mask_night;
            View nightMask = ViewBindings.findChildViewById(rootView, id);
            if (nightMask == null) {
                break missingId;
            }

            id = R.id.v_menu;
            View v_menu = ViewBindings.findChildViewById(rootView, id);
            if (v_menu == null) {
                break missingId;
            }

            // The view with ID v_split becomes the splitView field.
            id = R.id.v_split;
            View actionBatchDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (actionBatchDivideLine == null) {
                break missingId;
            }

            // The last lookup. Passing its check means every one of the 45 IDs resolved.
            id = R.id.v_recharege_first_divider;
            View vRecharegeFirstDivider = ViewBindings.findChildViewById(rootView, id);
            if (vRecharegeFirstDivider == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameter list exactly. Many parameters
            // share a type, such as the AppCompatTextView ones, so two swapped arguments would
            // still compile and leave two fields each pointing at the other's view.
            return new ReaderOrderV3Binding(rootView, actionButton, batchButton,
                    autoCheckBox, topUpCardCheckBox, chargeList, paymentWayGroup, rechargeGroup,
                    rechargeItemsGroup, tvRecharegeCountdown, ivFirst, ivLock, voucherTitle, layerMain,
                    activeLayout, autoBuyLayout, llLeft, priceLayout, llRecharegeAmount, bottomLayout,
                    containerLayout, newbieTipCheckBox, scrollContainer, paymentMethodTitle,
                    paymentTabLayout, bannerContainer, autoBuyText, tvBalance, balanceText,
                    balanceIvouchersText, tvCanGet, tvChargeLoading, chargeTitle, tvCoupon,
                    tvDeletePrice, priceText, tvPriceValue, tvRecharegeFirst, tvRecharegeName,
                    v_mask_0, v_mask_1, v_mask_2, nightMask, v_menu, actionBatchDivideLine,
                    vRecharegeFirstDivider);
        }
        // Reached only through a break. id still holds the ID of the failed lookup, and
        // getResourceName turns it into the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // This exception reports a view missing from the layout, not a null argument. Code that
        // catches NullPointerException around bind sees layout mismatches as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates reader_order_v3 straight into parent and binds against parent itself. The returned
     * binding's root is parent, and the lookups search every child parent holds, including
     * children it held before this call.
     */
    @NonNull
    public static ReaderOrderV3Binding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        // Fails with the message "parent" when parent is null, before any inflation happens.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the new views to parent because parent is non-null, so
        // no explicit addView is needed before bind.
        inflater.inflate(R.layout.reader_order_v3, parent);
        return bind(parent);
    }

    /**
     * Returns the view passed to bind unchanged, which is the parent when the binding came from
     * inflate.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
