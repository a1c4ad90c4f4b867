/*
 * Binds the new_fee_window_detail layout, a FrameLayout root holding twenty-four child views.
 * These include price and balance TextViews, two BottomLineLinearLayout rows, a checkbox, a cancel
 * image, a MaterialButton, a progress bar, an AnimSignIconView, a NestedScrollView, containers and
 * a plain background view. Both inflate overloads lead to bind, which resolves the children one at
 * a time in a fixed order and throws at the first one absent, so a binding from bind holds every
 * view. The constructor only stores references and getRoot returns the FrameLayout, so the binding
 * keeps no state beyond these fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.custom.AnimSignIconView;

/**
 * A view binding representing the layout file new_fee_window_detail.xml
 */
@SuppressWarnings("all")
public final class NewFeeWindowDetailBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the inflated root to FrameLayout, so the layout's top
     * element must be a FrameLayout or a subclass of it.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Looked up by the id asiv_sign, and reported as "asivSign" if missing, because the message
     * follows the id rather than this field name.
     */
    @NonNull
    public final AnimSignIconView signIconView;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView bookNameHint;

    @NonNull
    public final TextView chapterNameText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView couponAvailableTip;

    /**
     * couponLayout and feeAutoBuyCheckLayout share the BottomLineLinearLayout type. Each is
     * matched only by its own id, coupon_layout or fee_auto_buy_check_layout.
     */
    @NonNull
    public final BottomLineLinearLayout couponLayout;

    /**
     * A view of another class under fee_auto_buy_check throws ClassCastException at the assignment
     * in bind, before any later lookups run.
     */
    @NonNull
    public final AppCompatCheckBox feeAutoBuyCheck;

    @NonNull
    public final BottomLineLinearLayout feeAutoBuyCheckLayout;

    @NonNull
    public final ImageView feeCancel;

    @NonNull
    public final FeeShowAnimView feeContainer;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final LinearLayout signLayout;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    @NonNull
    public final MaterialButton feeOkButton;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView noDiscountTip;

    @NonNull
    public final TextView noVouchers;

    @NonNull
    public final TextView batchTipsText;

    @NonNull
    public final TextView labelPriceText;

    @NonNull
    public final TextView needPayText;

    @NonNull
    public final TextView nowPriceText;

    @NonNull
    public final TextView originalPriceText;

    /**
     * Typed only as View, so any view class under window_bg is accepted. This is the one lookup
     * that the assignment cast cannot reject.
     */
    @NonNull
    public final View windowBg;

    /**
     * Takes the root followed by the twenty-four children, in the order bind resolves them. Eleven
     * parameters are TextViews, so a swapped argument among them would still compile and bind the
     * wrong view to a field.
     */
    public NewFeeWindowDetailBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull AnimSignIconView signIconView,
            @NonNull TextView balanceText,
            @NonNull TextView bookNameHint,
            @NonNull TextView chapterNameText,
            @NonNull LinearLayout container,
            @NonNull TextView couponAvailableTip,
            @NonNull BottomLineLinearLayout couponLayout,
            @NonNull AppCompatCheckBox feeAutoBuyCheck,
            @NonNull BottomLineLinearLayout feeAutoBuyCheckLayout,
            @NonNull ImageView feeCancel,
            @NonNull FeeShowAnimView feeContainer,
            @NonNull FrameLayout topLayout,
            @NonNull LinearLayout signLayout,
            @NonNull MaterialProgressBar loadingProgress,
            @NonNull MaterialButton feeOkButton,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull TextView noDiscountTip,
            @NonNull TextView noVouchers,
            @NonNull TextView batchTipsText,
            @NonNull TextView labelPriceText,
            @NonNull TextView needPayText,
            @NonNull TextView nowPriceText,
            @NonNull TextView originalPriceText,
            @NonNull View windowBg) {
        this.rootLayout = rootLayout;

        this.signIconView = signIconView;
        this.balanceText = balanceText;
        this.bookNameHint = bookNameHint;
        this.chapterNameText = chapterNameText;
        this.container = container;
        this.couponAvailableTip = couponAvailableTip;
        this.couponLayout = couponLayout;
        this.feeAutoBuyCheck = feeAutoBuyCheck;
        this.feeAutoBuyCheckLayout = feeAutoBuyCheckLayout;
        this.feeCancel = feeCancel;
        this.feeContainer = feeContainer;
        this.topLayout = topLayout;
        this.signLayout = signLayout;
        this.loadingProgress = loadingProgress;
        this.feeOkButton = feeOkButton;
        this.nestedScrollView = nestedScrollView;
        this.noDiscountTip = noDiscountTip;
        this.noVouchers = noVouchers;
        this.batchTipsText = batchTipsText;
        this.labelPriceText = labelPriceText;
        this.needPayText = needPayText;
        this.nowPriceText = nowPriceText;
        this.originalPriceText = originalPriceText;
        this.windowBg = windowBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NewFeeWindowDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFeeWindowDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only generates layout params, because false is always passed. With
        // attachToParent true, the parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.new_fee_window_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewFeeWindowDetailBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so the exception names the first missing view.
        int id;
        String missingId;
        missingId: {
            id = R.id.asiv_sign;
            missingId = "asivSign";
            AnimSignIconView signIconView = rootView.findViewById(id);
            if (signIconView == null) {
                break missingId;
            }

            id = R.id.balance_text;
            missingId = "balanceText";
            TextView balanceText = rootView.findViewById(id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.book_name_hint;
            missingId = "bookNameHint";
            TextView bookNameHint = rootView.findViewById(id);
            if (bookNameHint == null) {
                break missingId;
            }

            id = R.id.chapter_name_text;
            missingId = "chapterNameText";
            TextView chapterNameText = rootView.findViewById(id);
            if (chapterNameText == null) {
                break missingId;
            }

            // findViewById searches the root and its descendants. If the id container occurred
            // more than once, the first match found would be bound.
            id = R.id.container;
            missingId = "container";
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.coupon_available_tip;
            missingId = "couponAvailableTip";
            TextView couponAvailableTip = rootView.findViewById(id);
            if (couponAvailableTip == null) {
                break missingId;
            }

            id = R.id.coupon_layout;
            missingId = "couponLayout";
            BottomLineLinearLayout couponLayout = rootView.findViewById(id);
            if (couponLayout == null) {
                break missingId;
            }

            id = R.id.fee_auto_buy_check;
            missingId = "feeAutoBuyCheck";
            AppCompatCheckBox feeAutoBuyCheck = rootView.findViewById(id);
            if (feeAutoBuyCheck == null) {
                break missingId;
            }

            id = R.id.fee_auto_buy_check_layout;
            missingId = "feeAutoBuyCheckLayout";
            BottomLineLinearLayout feeAutoBuyCheckLayout = rootView.findViewById(id);
            if (feeAutoBuyCheckLayout == null) {
                break missingId;
            }

            id = R.id.fee_cancel;
            missingId = "feeCancel";
            ImageView feeCancel = rootView.findViewById(id);
            if (feeCancel == null) {
                break missingId;
            }

            id = R.id.fee_container;
            missingId = "feeContainer";
            FeeShowAnimView feeContainer = rootView.findViewById(id);
            if (feeContainer == null) {
                break missingId;
            }

            id = R.id.fl_top;
            missingId = "flTop";
            // Reported as "flTop" after the id fl_top, though the field is topLayout. The same
            // mismatch applies to llSign, mbtnFeeOk and the tv-prefixed text views below.
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.ll_sign;
            missingId = "llSign";
            LinearLayout signLayout = rootView.findViewById(id);
            if (signLayout == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            missingId = "loadingProgress";
            MaterialProgressBar loadingProgress = rootView.findViewById(id);
            if (loadingProgress == null) {
                break missingId;
            }

            // The cast on assignment requires the view with id mbtn_fee_ok to be a MaterialButton.
            id = R.id.mbtn_fee_ok;
            missingId = "mbtnFeeOk";
            MaterialButton feeOkButton = rootView.findViewById(id);
            if (feeOkButton == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            missingId = "nestedScrollView";
            NestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.no_discount_tip;
            missingId = "noDiscountTip";
            TextView noDiscountTip = rootView.findViewById(id);
            if (noDiscountTip == null) {
                break missingId;
            }

            id = R.id.no_vouchers;
            missingId = "noVouchers";
            TextView noVouchers = rootView.findViewById(id);
            if (noVouchers == null) {
                break missingId;
            }

            id = R.id.tv_batch_tips;
            missingId = "tvBatchTips";
            TextView batchTipsText = rootView.findViewById(id);
            if (batchTipsText == null) {
                break missingId;
            }

            id = R.id.tv_label_price;
            missingId = "tvLabelPrice";
            TextView labelPriceText = rootView.findViewById(id);
            if (labelPriceText == null) {
                break missingId;
            }

            id = R.id.tv_need_pay;
            missingId = "tvNeedPay";
            TextView needPayText = rootView.findViewById(id);
            if (needPayText == null) {
                break missingId;
            }

            id = R.id.tv_now_price;
            missingId = "tvNowPrice";
            TextView nowPriceText = rootView.findViewById(id);
            if (nowPriceText == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            missingId = "tvOriginalPrice";
            TextView originalPriceText = rootView.findViewById(id);
            if (originalPriceText == null) {
                break missingId;
            }

            id = R.id.window_bg;
            missingId = "windowBg";
            // Even typed as a plain View, this lookup still throws the missing-view error when no
            // view carries window_bg, so the background is required like every other child.
            View windowBg = rootView.findViewById(id);
            if (windowBg == null) {
                break missingId;
            }

            // Reached only after all twenty-four lookups succeed. The FrameLayout cast of rootView
            // happens here, after the child checks, so a wrong root type surfaces as
            // ClassCastException only when every child exists.
            return new NewFeeWindowDetailBinding((FrameLayout) rootView, signIconView, balanceText
                    , bookNameHint, chapterNameText, container, couponAvailableTip, couponLayout,
                    feeAutoBuyCheck, feeAutoBuyCheckLayout, feeCancel, feeContainer, topLayout,
                    signLayout, loadingProgress, feeOkButton, nestedScrollView, noDiscountTip,
                    noVouchers, batchTipsText, labelPriceText, needPayText, nowPriceText,
                    originalPriceText, windowBg);
        }
        // For example, if every view up to ll_sign is found but loading_progress is not, the
        // message ends with "loadingProgress" and no later lookups run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
