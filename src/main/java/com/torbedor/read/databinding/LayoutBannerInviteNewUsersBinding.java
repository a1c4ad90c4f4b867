/*
 * Binds the views of layout_banner_invite_new_users to typed final fields, so callers reach each
 * banner part without doing their own id lookups. Either inflate overload inflates the layout and
 * hands the new root to bind. bind looks up every required child by id in a fixed order, then
 * passes them all to the constructor in one call. The root must be a LinearLayout, and the layout
 * must contain four ConstraintLayout containers plus the image and text views below. If any id is
 * absent, bind throws instead of returning a partly filled binding, and a built instance never
 * changes its references.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class LayoutBannerInviteNewUsersBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout and the value of getRoot. bind fills it by casting the
     * view it was given, so the layout's outermost element has to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Container found by id cl_invitation_banner_deep_user. The field names here are shorter than
     * the ids and the constructor's parameter names, so search by id when matching a field to the
     * XML.
     */
    @NonNull
    public final ConstraintLayout deepInviteLayout;

    @NonNull
    public final ConstraintLayout newUserInviteLayout;

    /**
     * Container found by id cl_invitation_banner_order_insert_page.
     */
    @NonNull
    public final ConstraintLayout orderChargeLayout;

    /**
     * Container found by id cl_invitation_banner_recharge_page.
     */
    @NonNull
    public final ConstraintLayout rechargeLayout;

    /**
     * View found by id gl_invite_out_layout. It is typed only as View, so callers need a cast to
     * use any subclass method on it.
     */
    @NonNull
    public final View inviteOutLayout;

    /**
     * The only ShapeableImageView here, found by id iv_deep_invite_book_cover. If a view with that
     * id has an incompatible type, bind throws ClassCastException at its lookup.
     */
    @NonNull
    public final ShapeableImageView deepInviteBookCover;

    @NonNull
    public final AppCompatImageView deepInviteClose;

    @NonNull
    public final AppCompatImageView deepInviteFreeOverlap;

    /**
     * Found by id iv_gift_box, the one gift-box image whose id has no section prefix, unlike
     * iv_order_charge_gift_box and iv_recharge_gift_box.
     */
    @NonNull
    public final AppCompatImageView giftBox;

    @NonNull
    public final AppCompatImageView inviteClose;

    @NonNull
    public final AppCompatImageView orderChargeGiftBox;

    @NonNull
    public final AppCompatImageView rechargeClose;

    @NonNull
    public final AppCompatImageView rechargeGiftBox;

    @NonNull
    public final AppCompatTextView deepInviteBookName;

    @NonNull
    public final AppCompatTextView deepInviteContent;

    @NonNull
    public final AppCompatTextView deepInviteEqualsRead;

    @NonNull
    public final AppCompatTextView deepInviteForFree;

    @NonNull
    public final AppCompatTextView deepInviteTitle;

    @NonNull
    public final AppCompatTextView inviteContent;

    @NonNull
    public final AppCompatTextView inviteRewardNum;

    @NonNull
    public final AppCompatTextView inviteTitle;

    @NonNull
    public final AppCompatTextView orderChargeRewardIVouchers;

    @NonNull
    public final AppCompatTextView orderChargeRewardNum;

    @NonNull
    public final AppCompatTextView orderChargeTitle;

    @NonNull
    public final AppCompatTextView rechargeContent;

    @NonNull
    public final AppCompatTextView rechargeRewardIVouchers;

    @NonNull
    public final AppCompatTextView rechargeRewardNum;

    @NonNull
    public final AppCompatTextView rechargeTitle;

    @NonNull
    public final AppCompatTextView rewardIVouchers;

    public LayoutBannerInviteNewUsersBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clInvitationBannerDeepUser,
            @NonNull ConstraintLayout clInvitationBannerNewUser,
            @NonNull ConstraintLayout clInvitationBannerOrderInsertPage,
            @NonNull ConstraintLayout clInvitationBannerRechargePage,
            @NonNull View glInviteOutLayout, @NonNull ShapeableImageView ivDeepInviteBookCover,
            @NonNull AppCompatImageView ivDeepInviteClose,
            @NonNull AppCompatImageView ivDeepInviteFreeOverlap,
            @NonNull AppCompatImageView ivGiftBox, @NonNull AppCompatImageView ivInviteClose,
            @NonNull AppCompatImageView ivOrderChargeGiftBox,
            @NonNull AppCompatImageView ivRechargeClose,
            @NonNull AppCompatImageView ivRechargeGiftBox,
            @NonNull AppCompatTextView tvDeepInviteBookName,
            @NonNull AppCompatTextView tvDeepInviteContent,
            @NonNull AppCompatTextView tvDeepInviteEqualsRead,
            @NonNull AppCompatTextView tvDeepInviteForFree,
            @NonNull AppCompatTextView tvDeepInviteTitle, @NonNull AppCompatTextView tvInviteContent,
            @NonNull AppCompatTextView tvInviteRewardNum, @NonNull AppCompatTextView tvInviteTitle,
            @NonNull AppCompatTextView tvOrderChargeRewardIVouchers,
            @NonNull AppCompatTextView tvOrderChargeRewardNum,
            @NonNull AppCompatTextView tvOrderChargeTitle,
            @NonNull AppCompatTextView tvRechargeContent,
            @NonNull AppCompatTextView tvRechargeRewardIVouchers,
            @NonNull AppCompatTextView tvRechargeRewardNum,
            @NonNull AppCompatTextView tvRechargeTitle,
            @NonNull AppCompatTextView tvRewardIVouchers) {
        this.rootView = rootView;
        this.deepInviteLayout = clInvitationBannerDeepUser;
        this.newUserInviteLayout = clInvitationBannerNewUser;
        this.orderChargeLayout = clInvitationBannerOrderInsertPage;
        this.rechargeLayout = clInvitationBannerRechargePage;
        this.inviteOutLayout = glInviteOutLayout;
        this.deepInviteBookCover = ivDeepInviteBookCover;
        this.deepInviteClose = ivDeepInviteClose;
        this.deepInviteFreeOverlap = ivDeepInviteFreeOverlap;
        this.giftBox = ivGiftBox;
        this.inviteClose = ivInviteClose;
        this.orderChargeGiftBox = ivOrderChargeGiftBox;
        this.rechargeClose = ivRechargeClose;
        this.rechargeGiftBox = ivRechargeGiftBox;
        this.deepInviteBookName = tvDeepInviteBookName;
        this.deepInviteContent = tvDeepInviteContent;
        this.deepInviteEqualsRead = tvDeepInviteEqualsRead;
        this.deepInviteForFree = tvDeepInviteForFree;
        this.deepInviteTitle = tvDeepInviteTitle;
        this.inviteContent = tvInviteContent;
        this.inviteRewardNum = tvInviteRewardNum;
        this.inviteTitle = tvInviteTitle;
        this.orderChargeRewardIVouchers = tvOrderChargeRewardIVouchers;
        this.orderChargeRewardNum = tvOrderChargeRewardNum;
        this.orderChargeTitle = tvOrderChargeTitle;
        this.rechargeContent = tvRechargeContent;
        this.rechargeRewardIVouchers = tvRechargeRewardIVouchers;
        this.rechargeRewardNum = tvRechargeRewardNum;
        this.rechargeTitle = tvRechargeTitle;
        this.rewardIVouchers = tvRewardIVouchers;
    }

    /**
     * Returns the same LinearLayout held in rootView, narrowing the ViewBinding return type so
     * callers need no cast to add it to a parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is not attached anywhere. With no parent to build
     * layout params from, LayoutInflater drops the root's own layout_* attributes until whoever
     * adds the view supplies params.
     */
    @NonNull
    public static LayoutBannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root's layout_* attributes become layout params for that
     * parent type. It always passes false to the inflater and attaches by hand, so attachToParent
     * true with a null parent throws NullPointerException at addView. Either way, the binding is
     * built from the new root, not from parent.
     */
    @NonNull
    public static LayoutBannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_banner_invite_new_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an already inflated root, so it also serves views inflated
     * elsewhere. Each required id is looked up in the order below, and the first one not found
     * ends the search. A root that is not a LinearLayout passes every lookup and fails only at the
     * final cast, with ClassCastException.
     */
    @NonNull
    public static LayoutBannerInviteNewUsersBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing. It is set before each search, so the message never points at an earlier view
        // that was found.
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the constructor call and
        // falling through to the throw below. The block is left only by return or break.
        missingId: {
            id = R.id.cl_invitation_banner_deep_user;
            // findChildViewById searches the root's descendants and returns null when none has
            // this id. Its generic return is cast unchecked to the declared type, so a view with
            // this id of an unrelated class throws ClassCastException here rather than reaching
            // the null test.
            ConstraintLayout clInvitationBannerDeepUser = ViewBindings.findChildViewById(rootView, R.id.cl_invitation_banner_deep_user);
            if (clInvitationBannerDeepUser == null) {
                break missingId;
            }

            id = R.id.cl_invitation_banner_new_user;
            ConstraintLayout clInvitationBannerNewUser = ViewBindings.findChildViewById(rootView, R.id.cl_invitation_banner_new_user);
            if (clInvitationBannerNewUser == null) {
                break missingId;
            }

            id = R.id.cl_invitation_banner_order_insert_page;
            ConstraintLayout clInvitationBannerOrderInsertPage = ViewBindings.findChildViewById(rootView, R.id.cl_invitation_banner_order_insert_page);
            if (clInvitationBannerOrderInsertPage == null) {
                break missingId;
            }

            id = R.id.cl_invitation_banner_recharge_page;
            ConstraintLayout clInvitationBannerRechargePage = ViewBindings.findChildViewById(rootView, R.id.cl_invitation_banner_recharge_page);
            if (clInvitationBannerRechargePage == null) {
                break missingId;
            }

            id = R.id.gl_invite_out_layout;
            View glInviteOutLayout = ViewBindings.findChildViewById(rootView, R.id.gl_invite_out_layout);
            if (glInviteOutLayout == null) {
                break missingId;
            }

            id = R.id.iv_deep_invite_book_cover;
            ShapeableImageView ivDeepInviteBookCover = ViewBindings.findChildViewById(rootView, R.id.iv_deep_invite_book_cover);
            if (ivDeepInviteBookCover == null) {
                break missingId;
            }

            id = R.id.iv_deep_invite_close;
            AppCompatImageView ivDeepInviteClose = ViewBindings.findChildViewById(rootView, R.id.iv_deep_invite_close);
            if (ivDeepInviteClose == null) {
                break missingId;
            }

            id = R.id.iv_deep_invite_free_overlap;
            AppCompatImageView ivDeepInviteFreeOverlap = ViewBindings.findChildViewById(rootView, R.id.iv_deep_invite_free_overlap);
            if (ivDeepInviteFreeOverlap == null) {
                break missingId;
            }

            // Lookup order decides which id is reported. If both iv_gift_box and tv_invite_title
            // were absent, the message would name iv_gift_box because it is searched first.
            id = R.id.iv_gift_box;
            AppCompatImageView ivGiftBox = ViewBindings.findChildViewById(rootView, R.id.iv_gift_box);
            if (ivGiftBox == null) {
                break missingId;
            }

            id = R.id.iv_invite_close;
            AppCompatImageView ivInviteClose = ViewBindings.findChildViewById(rootView, R.id.iv_invite_close);
            if (ivInviteClose == null) {
                break missingId;
            }

            id = R.id.iv_order_charge_gift_box;
            AppCompatImageView ivOrderChargeGiftBox = ViewBindings.findChildViewById(rootView, R.id.iv_order_charge_gift_box);
            if (ivOrderChargeGiftBox == null) {
                break missingId;
            }

            id = R.id.iv_recharge_close;
            AppCompatImageView ivRechargeClose = ViewBindings.findChildViewById(rootView, R.id.iv_recharge_close);
            if (ivRechargeClose == null) {
                break missingId;
            }

            id = R.id.iv_recharge_gift_box;
            AppCompatImageView ivRechargeGiftBox = ViewBindings.findChildViewById(rootView, R.id.iv_recharge_gift_box);
            if (ivRechargeGiftBox == null) {
                break missingId;
            }

            id = R.id.tv_deep_invite_book_name;
            AppCompatTextView tvDeepInviteBookName = ViewBindings.findChildViewById(rootView, R.id.tv_deep_invite_book_name);
            if (tvDeepInviteBookName == null) {
                break missingId;
            }

            id = R.id.tv_deep_invite_content;
            AppCompatTextView tvDeepInviteContent = ViewBindings.findChildViewById(rootView, R.id.tv_deep_invite_content);
            if (tvDeepInviteContent == null) {
                break missingId;
            }

            id = R.id.tv_deep_invite_equals_read;
            AppCompatTextView tvDeepInviteEqualsRead = ViewBindings.findChildViewById(rootView, R.id.tv_deep_invite_equals_read);
            if (tvDeepInviteEqualsRead == null) {
                break missingId;
            }

            id = R.id.tv_deep_invite_for_free;
            AppCompatTextView tvDeepInviteForFree = ViewBindings.findChildViewById(rootView, R.id.tv_deep_invite_for_free);
            if (tvDeepInviteForFree == null) {
                break missingId;
            }

            id = R.id.tv_deep_invite_title;
            AppCompatTextView tvDeepInviteTitle = ViewBindings.findChildViewById(rootView, R.id.tv_deep_invite_title);
            if (tvDeepInviteTitle == null) {
                break missingId;
            }

            id = R.id.tv_invite_content;
            AppCompatTextView tvInviteContent = ViewBindings.findChildViewById(rootView, R.id.tv_invite_content);
            if (tvInviteContent == null) {
                break missingId;
            }

            id = R.id.tv_invite_reward_num;
            AppCompatTextView tvInviteRewardNum = ViewBindings.findChildViewById(rootView, R.id.tv_invite_reward_num);
            if (tvInviteRewardNum == null) {
                break missingId;
            }

            id = R.id.tv_invite_title;
            AppCompatTextView tvInviteTitle = ViewBindings.findChildViewById(rootView, R.id.tv_invite_title);
            if (tvInviteTitle == null) {
                break missingId;
            }

            id = R.id.tv_order_charge_reward_iVouchers;
            AppCompatTextView tvOrderChargeRewardIVouchers = ViewBindings.findChildViewById(rootView, R.id.tv_order_charge_reward_iVouchers);
            if (tvOrderChargeRewardIVouchers == null) {
                break missingId;
            }

            id = R.id.tv_order_charge_reward_num;
            AppCompatTextView tvOrderChargeRewardNum = ViewBindings.findChildViewById(rootView, R.id.tv_order_charge_reward_num);
            if (tvOrderChargeRewardNum == null) {
                break missingId;
            }

            id = R.id.tv_order_charge_title;
            AppCompatTextView tvOrderChargeTitle = ViewBindings.findChildViewById(rootView, R.id.tv_order_charge_title);
            if (tvOrderChargeTitle == null) {
                break missingId;
            }

            id = R.id.tv_recharge_content;
            AppCompatTextView tvRechargeContent = ViewBindings.findChildViewById(rootView, R.id.tv_recharge_content);
            if (tvRechargeContent == null) {
                break missingId;
            }

            id = R.id.tv_recharge_reward_iVouchers;
            AppCompatTextView tvRechargeRewardIVouchers = ViewBindings.findChildViewById(rootView, R.id.tv_recharge_reward_iVouchers);
            if (tvRechargeRewardIVouchers == null) {
                break missingId;
            }

            id = R.id.tv_recharge_reward_num;
            AppCompatTextView tvRechargeRewardNum = ViewBindings.findChildViewById(rootView, R.id.tv_recharge_reward_num);
            if (tvRechargeRewardNum == null) {
                break missingId;
            }

            id = R.id.tv_recharge_title;
            AppCompatTextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, R.id.tv_recharge_title);
            if (tvRechargeTitle == null) {
                break missingId;
            }

            id = R.id.tv_reward_iVouchers;
            AppCompatTextView tvRewardIVouchers = ViewBindings.findChildViewById(rootView, R.id.tv_reward_iVouchers);
            if (tvRewardIVouchers == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups succeeded. Argument order must match the
            // constructor's parameter order exactly, since many neighbouring arguments share a
            // type and a swap would compile yet bind the wrong view to a field.
            return new LayoutBannerInviteNewUsersBinding((LinearLayout) rootView, clInvitationBannerDeepUser,
                    clInvitationBannerNewUser, clInvitationBannerOrderInsertPage,
                    clInvitationBannerRechargePage, glInviteOutLayout, ivDeepInviteBookCover,
                    ivDeepInviteClose, ivDeepInviteFreeOverlap, ivGiftBox, ivInviteClose,
                    ivOrderChargeGiftBox, ivRechargeClose, ivRechargeGiftBox, tvDeepInviteBookName,
                    tvDeepInviteContent, tvDeepInviteEqualsRead, tvDeepInviteForFree,
                    tvDeepInviteTitle, tvInviteContent, tvInviteRewardNum, tvInviteTitle,
                    tvOrderChargeRewardIVouchers, tvOrderChargeRewardNum, tvOrderChargeTitle,
                    tvRechargeContent, tvRechargeRewardIVouchers, tvRechargeRewardNum,
                    tvRechargeTitle, tvRewardIVouchers);
        }
        // getResourceName turns the integer id into its package-qualified name, such as one ending
        // in id/tv_invite_title, so the failure names the view readably.
        String resourceName = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException whose message is the fixed prefix followed by that
        // name. A caller that catches it learns only the first missing view, not every missing
        // one.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
