/*
 * Exposes the views of activity_fill_invitation_code as typed fields: a title bar, a
 * ConstraintLayout, several LinearLayouts, a plain View, an edit text and a series of
 * AppCompatTextViews. inflate builds the tree and hands it to bind. bind resolves each child by id
 * in a fixed order and throws, naming the first one absent. llFillInvitationCode is not looked up
 * but is the LinearLayout root itself. Several fields have names that differ from their
 * constructor parameters, so code reading the binding must use the field names.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * A view binding class for the layout file <code>activity_fill_invitation_code.xml</code>.
 */
public final class ActivityFillInvitationCodeBinding implements ViewBinding {
    /**
     * Root LinearLayout; when built by bind, llFillInvitationCode holds this same reference.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnInvitationCodeSubmit;

    @NonNull
    public final AppCompatTextView btnToCharge;

    @NonNull
    public final ConstraintLayout clFillCodeLayout;

    /**
     * Typed only as View, so bind accepts any view class under this id; only absence makes it
     * fail.
     */
    @NonNull
    public final View divAboveCoinPurchaseTip;

    @NonNull
    public final AppCompatEditText etInvitationCode;

    @NonNull
    public final LinearLayout llCoinsPurchaseTip;

    @NonNull
    public final LinearLayout llFillComplete;

    /**
     * Aliases the root when built by bind; it has no id of its own in the lookup sequence.
     */
    @NonNull
    public final LinearLayout llFillInvitationCode;

    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvChargeIVouchers;

    /**
     * From here down, the field names drop the tv prefix and add Text, while the constructor
     * parameters and bind's locals keep the tv form; for example, tvChargePrizeAmount is stored
     * here.
     */
    @NonNull
    public final AppCompatTextView chargePrizeAmountText;

    @NonNull
    public final AppCompatTextView completeTextMidText;

    @NonNull
    public final AppCompatTextView completeTextPreText;

    @NonNull
    public final AppCompatTextView invitationCodeTitlePreText;

    @NonNull
    public final AppCompatTextView invitationIVouchersText;

    @NonNull
    public final AppCompatTextView inviteePrizeAmountText;

    @NonNull
    public final AppCompatTextView tipsCoinPurchaseText;

    @NonNull
    public final AppCompatTextView tipsLabelText;

    /**
     * Arguments are positional. Since many share the type AppCompatTextView, swapping two of them
     * still compiles but stores the wrong views in the fields.
     */
    public ActivityFillInvitationCodeBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btnInvitationCodeSubmit, @NonNull AppCompatTextView btnToCharge,
            @NonNull ConstraintLayout clFillCodeLayout, @NonNull View divAboveCoinPurchaseTip,
            @NonNull AppCompatEditText etInvitationCode, @NonNull LinearLayout llCoinsPurchaseTip,
            @NonNull LinearLayout llFillComplete, @NonNull LinearLayout llFillInvitationCode,
            @NonNull ZYTitleBar titleBar, @NonNull AppCompatTextView tvChargeIVouchers,
            @NonNull AppCompatTextView tvChargePrizeAmount, @NonNull AppCompatTextView tvCompleteTextMid,
            @NonNull AppCompatTextView tvCompleteTextPre, @NonNull AppCompatTextView tvInvitationCodeTitlePre,
            @NonNull AppCompatTextView tvInvitationIVouchers, @NonNull AppCompatTextView tvInviteePrizeAmount,
            @NonNull AppCompatTextView tvTipsCoinPurchase, @NonNull AppCompatTextView tvTipsLabel) {
        this.rootView = rootView;
        this.btnInvitationCodeSubmit = btnInvitationCodeSubmit;
        this.btnToCharge = btnToCharge;
        this.clFillCodeLayout = clFillCodeLayout;
        this.divAboveCoinPurchaseTip = divAboveCoinPurchaseTip;
        this.etInvitationCode = etInvitationCode;
        this.llCoinsPurchaseTip = llCoinsPurchaseTip;
        this.llFillComplete = llFillComplete;
        this.llFillInvitationCode = llFillInvitationCode;
        this.titleBar = titleBar;
        this.tvChargeIVouchers = tvChargeIVouchers;
        // Each renamed field takes its value from the parameter at the same position;
        // tvChargeIVouchers keeps its name.
        this.chargePrizeAmountText = tvChargePrizeAmount;
        this.completeTextMidText = tvCompleteTextMid;
        this.completeTextPreText = tvCompleteTextPre;
        this.invitationCodeTitlePreText = tvInvitationCodeTitlePre;
        this.invitationIVouchersText = tvInvitationIVouchers;
        this.inviteePrizeAmountText = tvInviteePrizeAmount;
        this.tipsCoinPurchaseText = tvTipsCoinPurchase;
        this.tipsLabelText = tvTipsLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only helps build layout params; the view is added below only when
        // attachToParent is true, and then a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_fill_invitation_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFillInvitationCodeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // The lookups run in sorted order of id name, and this order decides which id is
            // reported when several views are absent.
            id = R.id.btn_invitation_code_submit;
            // A view of another class under this id throws ClassCastException at this assignment,
            // since the type is inferred from the variable.
            AppCompatTextView btnInvitationCodeSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnInvitationCodeSubmit == null) {
                break missingId;
            }

            id = R.id.btn_to_charge;
            AppCompatTextView btnToCharge = ViewBindings.findChildViewById(rootView, id);
            if (btnToCharge == null) {
                break missingId;
            }

            id = R.id.cl_fill_code_layout;
            ConstraintLayout clFillCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (clFillCodeLayout == null) {
                break missingId;
            }

            id = R.id.div_above_coin_purchase_tip;
            // Plain View type means any view class found under this id passes.
            View divAboveCoinPurchaseTip = ViewBindings.findChildViewById(rootView, id);
            if (divAboveCoinPurchaseTip == null) {
                break missingId;
            }

            id = R.id.et_invitation_code;
            AppCompatEditText etInvitationCode = ViewBindings.findChildViewById(rootView, id);
            if (etInvitationCode == null) {
                break missingId;
            }

            id = R.id.ll_coins_purchase_tip;
            LinearLayout llCoinsPurchaseTip = ViewBindings.findChildViewById(rootView, id);
            if (llCoinsPurchaseTip == null) {
                break missingId;
            }

            id = R.id.ll_fill_complete;
            LinearLayout llFillComplete = ViewBindings.findChildViewById(rootView, id);
            if (llFillComplete == null) {
                break missingId;
            }

            // Taken by cast, not lookup, so id is left unchanged. A root that is not a
            // LinearLayout throws ClassCastException here, after seven successful lookups and
            // before title_bar is tried.
            LinearLayout llFillInvitationCode = (LinearLayout) rootView;

            id = R.id.title_bar;
            ZYTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The iVouchers part of this id keeps its mixed case; the field derived from it is
            // tvChargeIVouchers.
            id = R.id.tv_charge_iVouchers;
            AppCompatTextView tvChargeIVouchers = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeIVouchers == null) {
                break missingId;
            }

            id = R.id.tv_charge_prize_amount;
            AppCompatTextView tvChargePrizeAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvChargePrizeAmount == null) {
                break missingId;
            }

            id = R.id.tv_complete_text_mid;
            AppCompatTextView tvCompleteTextMid = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteTextMid == null) {
                break missingId;
            }

            id = R.id.tv_complete_text_pre;
            AppCompatTextView tvCompleteTextPre = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteTextPre == null) {
                break missingId;
            }

            id = R.id.tv_invitation_code_title_pre;
            AppCompatTextView tvInvitationCodeTitlePre = ViewBindings.findChildViewById(rootView, id);
            if (tvInvitationCodeTitlePre == null) {
                break missingId;
            }

            id = R.id.tv_invitation_iVouchers;
            AppCompatTextView tvInvitationIVouchers = ViewBindings.findChildViewById(rootView, id);
            if (tvInvitationIVouchers == null) {
                break missingId;
            }

            id = R.id.tv_invitee_prize_amount;
            AppCompatTextView tvInviteePrizeAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteePrizeAmount == null) {
                break missingId;
            }

            id = R.id.tv_tips_coin_purchase;
            AppCompatTextView tvTipsCoinPurchase = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsCoinPurchase == null) {
                break missingId;
            }

            id = R.id.tv_tips_label;
            AppCompatTextView tvTipsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsLabel == null) {
                break missingId;
            }

            // A second cast of the same root; the earlier cast of llFillInvitationCode already
            // proved it is a LinearLayout, so this one cannot fail.
            return new ActivityFillInvitationCodeBinding((LinearLayout) rootView, btnInvitationCodeSubmit,
                    btnToCharge, clFillCodeLayout, divAboveCoinPurchaseTip, etInvitationCode, llCoinsPurchaseTip,
                    llFillComplete, llFillInvitationCode, titleBar, tvChargeIVouchers, tvChargePrizeAmount,
                    tvCompleteTextMid, tvCompleteTextPre, tvInvitationCodeTitlePre, tvInvitationIVouchers,
                    tvInviteePrizeAmount, tvTipsCoinPurchase, tvTipsLabel);
        }
        // If every view up to tv_complete_text_mid exists but tv_complete_text_pre is absent, id
        // holds R.id.tv_complete_text_pre here, and the five lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
