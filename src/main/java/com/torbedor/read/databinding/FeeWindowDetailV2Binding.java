/*
 * Wraps the views of the fee_window_detail_v2 layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or call bind directly on a
 * view already inflated from that layout. bind looks up each required child by id in a fixed
 * order. It fails fast with a NullPointerException naming the first id it cannot find. Once built,
 * the object only holds references: its fields are final and it keeps no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. All 33 fields
 * are final: the constructor sets each one once, and nothing reassigns it.
 */
public final class FeeWindowDetailV2Binding implements ViewBinding {

    /**
     * The top-level view of the layout, typed as ConstraintLayout because bind casts the inflated
     * root to that class; it is the view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Each field from here down holds the descendant that bind found under the matching id, for
     * example balance_text for balanceText and divider_1 for divider1. When the object comes from
     * bind, none of them is null.
     */
    @NonNull
    public final TextView balanceText;

    @NonNull
    public final ConstraintLayout clPrice;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView couponAvailableTip;

    @NonNull
    public final BottomLineLinearLayout couponLayout;

    @NonNull
    public final TextView deferUnlockTxtId;

    @NonNull
    public final View divider1;

    @NonNull
    public final SmoothCheckBox feeAutoBuyCheck;

    @NonNull
    public final ImageView feeCancel;

    @NonNull
    public final FeeShowAnimView feeContainer;

    @NonNull
    public final FrameLayout flAutoBuy;

    @NonNull
    public final FrameLayout flBalance;

    @NonNull
    public final FrameLayout flBatchBuy;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final FlexboxLayout flexContainerBatch;

    @NonNull
    public final ImageView ivBackToSingle;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    @NonNull
    public final MaterialButton mbtnFeeOk;

    @NonNull
    public final MaterialButton mbtnGetVoucher;

    /**
     * The only field whose id, nestedScrollView, is spelled the same as the field rather than in
     * snake case.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView tvBatchTips;

    @NonNull
    public final TextView tvChapterBuyDesc;

    @NonNull
    public final TextView tvDiscountCorner;

    @NonNull
    public final TextView tvGetVoucherBatch;

    @NonNull
    public final TextView tvLabelNeedPay;

    @NonNull
    public final TextView tvLabelPrice;

    @NonNull
    public final TextView tvNeedPay;

    @NonNull
    public final TextView tvNowPrice;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToBatch;

    @NonNull
    public final View windowBg;

    public FeeWindowDetailV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceText,
                                     @NonNull ConstraintLayout clPrice, @NonNull ConstraintLayout container,
                                     @NonNull TextView couponAvailableTip, @NonNull BottomLineLinearLayout couponLayout,
                                     @NonNull TextView deferUnlockTxtId, @NonNull View divider1,
                                     @NonNull SmoothCheckBox feeAutoBuyCheck, @NonNull ImageView feeCancel,
                                     @NonNull FeeShowAnimView feeContainer, @NonNull FrameLayout flAutoBuy,
                                     @NonNull FrameLayout flBalance, @NonNull FrameLayout flBatchBuy,
                                     @NonNull FrameLayout flTop, @NonNull FlexboxLayout flexContainerBatch,
                                     @NonNull ImageView ivBackToSingle, @NonNull MaterialProgressBar loadingProgress,
                                     @NonNull MaterialButton mbtnFeeOk, @NonNull MaterialButton mbtnGetVoucher,
                                     @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvBatchTips,
                                     @NonNull TextView tvChapterBuyDesc, @NonNull TextView tvDiscountCorner,
                                     @NonNull TextView tvGetVoucherBatch, @NonNull TextView tvLabelNeedPay,
                                     @NonNull TextView tvLabelPrice, @NonNull TextView tvNeedPay,
                                     @NonNull TextView tvNowPrice, @NonNull TextView tvOriginalPrice,
                                     @NonNull TextView tvTitle, @NonNull TextView tvToBatch, @NonNull View windowBg) {
        this.rootView = rootView;
        this.balanceText = balanceText;
        this.clPrice = clPrice;
        this.container = container;
        this.couponAvailableTip = couponAvailableTip;
        this.couponLayout = couponLayout;
        this.deferUnlockTxtId = deferUnlockTxtId;
        this.divider1 = divider1;
        this.feeAutoBuyCheck = feeAutoBuyCheck;
        this.feeCancel = feeCancel;
        this.feeContainer = feeContainer;
        this.flAutoBuy = flAutoBuy;
        this.flBalance = flBalance;
        this.flBatchBuy = flBatchBuy;
        this.flTop = flTop;
        this.flexContainerBatch = flexContainerBatch;
        this.ivBackToSingle = ivBackToSingle;
        this.loadingProgress = loadingProgress;
        this.mbtnFeeOk = mbtnFeeOk;
        this.mbtnGetVoucher = mbtnGetVoucher;
        this.nestedScrollView = nestedScrollView;
        this.tvBatchTips = tvBatchTips;
        this.tvChapterBuyDesc = tvChapterBuyDesc;
        this.tvDiscountCorner = tvDiscountCorner;
        this.tvGetVoucherBatch = tvGetVoucherBatch;
        this.tvLabelNeedPay = tvLabelNeedPay;
        this.tvLabelPrice = tvLabelPrice;
        this.tvNeedPay = tvNeedPay;
        this.tvNowPrice = tvNowPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvTitle = tvTitle;
        this.tvToBatch = tvToBatch;
        this.windowBg = windowBg;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
     * class without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and nothing attached. Without a parent, LayoutInflater builds no
     * layout params for the root, so the root's layout_ attributes in the XML have no effect until
     * someone adds it to a container.
     */
    @NonNull
    public static FeeWindowDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true and a null
     * parent, the layout is inflated first and then addView throws a NullPointerException.
     */
    @NonNull
    public static FeeWindowDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Always passes false, so the inflater returns the layout root itself rather than the
        // parent. A non-null parent still supplies layout params matching its own type.
        View root = inflater.inflate(R.layout.fee_window_detail_v2, parent, false);
        // Attaching by hand after inflation means bind always receives the layout root whether or
        // not it was attached. addView places it as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout. rootView must itself be a ConstraintLayout
     * holding all 32 ids below. A missing id raises NullPointerException, and a view under an id
     * with an unexpected class raises ClassCastException at its assignment.
     */
    @NonNull
    public static FeeWindowDetailV2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The label missingId and the String local of the same name after the block live in
        // separate Java namespaces and do not clash. The throw below is reached only by a break,
        // because finishing the block always returns.
        missingId: {
            id = R.id.balance_text;
            // findChildViewById searches the children of rootView and their descendants but not
            // rootView itself, and returns null when nothing has the id. Its generic result is
            // cast to the declared type on assignment.
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            // id is reassigned before every lookup, so at a break it holds the id that just
            // failed. If balance_text is found but cl_price is not, id equals R.id.cl_price and
            // that name is reported, even if later ids are also absent.
            id = R.id.cl_price;
            ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
            if (clPrice == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.coupon_available_tip;
            TextView couponAvailableTip = ViewBindings.findChildViewById(rootView, id);
            if (couponAvailableTip == null) {
                break missingId;
            }

            id = R.id.coupon_layout;
            BottomLineLinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponLayout == null) {
                break missingId;
            }

            id = R.id.defer_unlock_txt_id;
            TextView deferUnlockTxtId = ViewBindings.findChildViewById(rootView, id);
            if (deferUnlockTxtId == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.fee_auto_buy_check;
            SmoothCheckBox feeAutoBuyCheck = ViewBindings.findChildViewById(rootView, id);
            if (feeAutoBuyCheck == null) {
                break missingId;
            }

            id = R.id.fee_cancel;
            ImageView feeCancel = ViewBindings.findChildViewById(rootView, id);
            if (feeCancel == null) {
                break missingId;
            }

            id = R.id.fee_container;
            FeeShowAnimView feeContainer = ViewBindings.findChildViewById(rootView, id);
            if (feeContainer == null) {
                break missingId;
            }

            id = R.id.fl_auto_buy;
            FrameLayout flAutoBuy = ViewBindings.findChildViewById(rootView, id);
            if (flAutoBuy == null) {
                break missingId;
            }

            id = R.id.fl_balance;
            FrameLayout flBalance = ViewBindings.findChildViewById(rootView, id);
            if (flBalance == null) {
                break missingId;
            }

            id = R.id.fl_batch_buy;
            FrameLayout flBatchBuy = ViewBindings.findChildViewById(rootView, id);
            if (flBatchBuy == null) {
                break missingId;
            }

            id = R.id.fl_top;
            FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.flex_container_batch;
            FlexboxLayout flexContainerBatch = ViewBindings.findChildViewById(rootView, id);
            if (flexContainerBatch == null) {
                break missingId;
            }

            id = R.id.iv_back_to_single;
            ImageView ivBackToSingle = ViewBindings.findChildViewById(rootView, id);
            if (ivBackToSingle == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            MaterialProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.mbtn_fee_ok;
            MaterialButton mbtnFeeOk = ViewBindings.findChildViewById(rootView, id);
            if (mbtnFeeOk == null) {
                break missingId;
            }

            id = R.id.mbtn_get_voucher;
            MaterialButton mbtnGetVoucher = ViewBindings.findChildViewById(rootView, id);
            if (mbtnGetVoucher == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.tv_batch_tips;
            TextView tvBatchTips = ViewBindings.findChildViewById(rootView, id);
            if (tvBatchTips == null) {
                break missingId;
            }

            id = R.id.tv_chapter_buy_desc;
            TextView tvChapterBuyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvChapterBuyDesc == null) {
                break missingId;
            }

            id = R.id.tv_discount_corner;
            TextView tvDiscountCorner = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountCorner == null) {
                break missingId;
            }

            id = R.id.tv_get_voucher_batch;
            TextView tvGetVoucherBatch = ViewBindings.findChildViewById(rootView, id);
            if (tvGetVoucherBatch == null) {
                break missingId;
            }

            id = R.id.tv_label_need_pay;
            TextView tvLabelNeedPay = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelNeedPay == null) {
                break missingId;
            }

            id = R.id.tv_label_price;
            TextView tvLabelPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelPrice == null) {
                break missingId;
            }

            id = R.id.tv_need_pay;
            TextView tvNeedPay = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedPay == null) {
                break missingId;
            }

            id = R.id.tv_now_price;
            TextView tvNowPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvNowPrice == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_to_batch;
            TextView tvToBatch = ViewBindings.findChildViewById(rootView, id);
            if (tvToBatch == null) {
                break missingId;
            }

            // The last of the 32 checks; only when every lookup has succeeded does control reach
            // the return below.
            id = R.id.window_bg;
            View windowBg = ViewBindings.findChildViewById(rootView, id);
            if (windowBg == null) {
                break missingId;
            }

            // The cast of rootView happens only after every child is found, so a root of the wrong
            // class that also lacks a child reports the missing id rather than a
            // ClassCastException. The arguments are matched to constructor parameters by position,
            // and many share the type TextView. Swapping two of them would still compile but put
            // views in the wrong fields.
            return new FeeWindowDetailV2Binding((ConstraintLayout) rootView, balanceText, clPrice, container,
                    couponAvailableTip, couponLayout, deferUnlockTxtId, divider1, feeAutoBuyCheck, feeCancel,
                    feeContainer, flAutoBuy, flBalance, flBatchBuy, flTop, flexContainerBatch, ivBackToSingle,
                    loadingProgress, mbtnFeeOk, mbtnGetVoucher, nestedScrollView, tvBatchTips, tvChapterBuyDesc,
                    tvDiscountCorner, tvGetVoucherBatch, tvLabelNeedPay, tvLabelPrice, tvNeedPay, tvNowPrice,
                    tvOriginalPrice, tvTitle, tvToBatch, windowBg);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, ending for
        // example in id/cl_price, so the message names the view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block; both inflate overloads pass it
        // through unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
