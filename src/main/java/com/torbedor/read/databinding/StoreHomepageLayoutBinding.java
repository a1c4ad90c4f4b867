/*
 * Wraps the store homepage layout so that its child views can be reached through typed final
 * fields instead of repeated id lookups. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated root to bind. Both routes end in bind, which finds
 * each required child by id, casts the root to FrameLayout, builds a nested binding for the
 * cash-invitation child, and passes everything to the constructor. The object only holds view
 * references. If a required child is absent, bind throws instead of returning a partly filled
 * binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

/**
 * Implements ViewBinding so that getRoot can return the top-level FrameLayout. Every field is
 * final and is set exactly once in the constructor.
 */
public final class StoreHomepageLayoutBinding implements ViewBinding {
    /**
     * The top-level view. bind casts whatever root it is given to FrameLayout, so a root of
     * another type fails with ClassCastException before any binding exists.
     */
    @NonNull
    public final FrameLayout rootView;
    /**
     * Filled from the view whose id is bottome_line, which is spelled differently from this field.
     */
    @NonNull
    public final View bottomLine;
    @NonNull
    public final LinearLayout buttomLayout;
    /**
     * This is a nested binding, not a view. bind creates it by calling
     * LayoutCashInvitationFloatingViewBinding.bind on the child found under
     * cl_cash_invitee_floating_view, so views inside that child are reached through that class.
     */
    @NonNull
    public final LayoutCashInvitationFloatingViewBinding clCashInviteeFloatingView;
    @NonNull
    public final AppCompatImageView dollarImg;
    @NonNull
    public final ImageWithDelete floatImageViewId;
    @NonNull
    public final FrameLayout homeLoadingProgress;
    @NonNull
    public final TabLayout homeTab;
    @NonNull
    public final ZYViewPager homeViewpager;
    /**
     * Same object as rootView. bind fills both from the root it was given, without searching for a
     * child.
     */
    @NonNull
    public final FrameLayout homepageLayout;
    @NonNull
    public final ImageView ivFloatLimitClose;
    @NonNull
    public final ImageView floatLimitTagIcon;
    @NonNull
    public final ImageView limitBallBackground;
    @NonNull
    public final TextView limitFloatCountdown;
    @NonNull
    public final ImageView retainFloatCloseIcon;
    @NonNull
    public final TextView retainFloatCountdown;
    @NonNull
    public final TextView retainFloatText;
    @NonNull
    public final FrameLayout limitFloatView;
    @NonNull
    public final FrameLayout retainFloatView;
    @NonNull
    public final RelativeLayout welfareEnterLayout;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final LinearLayout newUserTopShadow;
    @NonNull
    public final LinearLayoutCompat newbieLayout;
    @NonNull
    public final AppCompatTextView newbieText;
    @NonNull
    public final CoordinatorLayout pageRootView;
    @NonNull
    public final RelativeLayout storeVipEnterLayout;
    @NonNull
    public final FloatingActionButton storeChatWriteFab;
    /**
     * Holds the ViewStub itself. Inflating a stub removes it from the hierarchy, and this field
     * keeps pointing at the stub, not at the view it inflates.
     */
    @NonNull
    public final ViewStub storeLoadingError;
    @NonNull
    public final TextView enterVoucherText;
    @NonNull
    public final TextView limitFloatTextTop;
    @NonNull
    public final AppCompatTextView searchText;
    @NonNull
    public final TextView storeVipPriceText;
    @NonNull
    public final View tabMask;

    /**
     * Stores each argument as given, with no null checks; only bind checks the views first.
     * Parameters carry layout-id style names and are assigned to differently named fields, so a
     * change to the parameter list must be matched in the call at the end of bind.
     */
    public StoreHomepageLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull View bottomLine, @NonNull LinearLayout buttomLayout,
            @NonNull LayoutCashInvitationFloatingViewBinding clCashInviteeFloatingView,
            @NonNull AppCompatImageView dollarImg, @NonNull ImageWithDelete floatImageViewId,
            @NonNull FrameLayout homeLoadingProgress, @NonNull TabLayout homeTab,
            @NonNull ZYViewPager homeViewpager, @NonNull FrameLayout homepageLayout,
            @NonNull ImageView ivFloatLimitClose, @NonNull ImageView ivFloatLimitTag,
            @NonNull ImageView ivLimitBallBg, @NonNull TextView ivLimitFloatCountdown,
            @NonNull ImageView ivRetainFloatClose, @NonNull TextView ivRetainFloatCountdown,
            @NonNull TextView ivRetainFloatText, @NonNull FrameLayout layoutLimitFloatView,
            @NonNull FrameLayout layoutRetainFloatView,
            @NonNull RelativeLayout layoutWelfareEnter, @NonNull MaterialProgressBar mdProgress,
            @NonNull LinearLayout newUserTopShadow, @NonNull LinearLayoutCompat newbieId,
            @NonNull AppCompatTextView newbieTxtId, @NonNull CoordinatorLayout pageRootView,
            @NonNull RelativeLayout rlStoreVipEnter, @NonNull FloatingActionButton storeChatWriteFab,
            @NonNull ViewStub storeLoadingError, @NonNull TextView tvEnterVoucher,
            @NonNull TextView tvLimitFloatTextTop, @NonNull AppCompatTextView tvSearch,
            @NonNull TextView tvStoreVipPrice, @NonNull View vTabMask) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.buttomLayout = buttomLayout;
        this.clCashInviteeFloatingView = clCashInviteeFloatingView;
        this.dollarImg = dollarImg;
        this.floatImageViewId = floatImageViewId;
        this.homeLoadingProgress = homeLoadingProgress;
        this.homeTab = homeTab;
        this.homeViewpager = homeViewpager;
        this.homepageLayout = homepageLayout;
        this.ivFloatLimitClose = ivFloatLimitClose;
        // Renaming starts here: ivFloatLimitTag becomes floatLimitTagIcon, ivLimitBallBg becomes
        // limitBallBackground, and so on down to vTabMask, which becomes tabMask.
        this.floatLimitTagIcon = ivFloatLimitTag;
        this.limitBallBackground = ivLimitBallBg;
        this.limitFloatCountdown = ivLimitFloatCountdown;
        this.retainFloatCloseIcon = ivRetainFloatClose;
        this.retainFloatCountdown = ivRetainFloatCountdown;
        this.retainFloatText = ivRetainFloatText;
        this.limitFloatView = layoutLimitFloatView;
        this.retainFloatView = layoutRetainFloatView;
        this.welfareEnterLayout = layoutWelfareEnter;
        this.progressBar = mdProgress;
        this.newUserTopShadow = newUserTopShadow;
        this.newbieLayout = newbieId;
        this.newbieText = newbieTxtId;
        this.pageRootView = pageRootView;
        this.storeVipEnterLayout = rlStoreVipEnter;
        this.storeChatWriteFab = storeChatWriteFab;
        this.storeLoadingError = storeLoadingError;
        this.enterVoucherText = tvEnterVoucher;
        this.limitFloatTextTop = tvLimitFloatTextTop;
        this.searchText = tvSearch;
        this.storeVipPriceText = tvStoreVipPrice;
        this.tabMask = vTabMask;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout that homepageLayout holds.
        return rootView;
    }

    @NonNull
    public static StoreHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater does not build layout params from the root's layout_
        // attributes. The caller must therefore supply params when it adds the root to a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static StoreHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent.
        // Attaching is left to the check below, so the root is added at most once.
        View root = inflater.inflate(R.layout.store_homepage_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added. If a child is missing, the exception is thrown
        // while the root is already in parent.
        return bind(root);
    }

    /**
     * Before each lookup the method stores the id in id, so a null result can break out of the
     * labeled block with id still naming the absent view. Example: if bottome_line and
     * buttom_layout resolve but cl_cash_invitee_floating_view does not, id holds
     * R.id.cl_cash_invitee_floating_view and the exception names that resource. Reordering the
     * blocks changes which id gets reported when several are missing.
     */
    @NonNull
    public static StoreHomepageLayoutBinding bind(@NonNull View rootView) {
        // Looks up every required child in order; the first missing one is reported by its id.
        int id;
        // The normal exit is the return at the end of this block. Only a break reaches the code
        // after it.
        missingId: {
            id = R.id.bottome_line;
            View bottomeLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomeLine == null) {
                break missingId;
            }

            id = R.id.buttom_layout;
            LinearLayout buttomLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttomLayout == null) {
                break missingId;
            }

            id = R.id.cl_cash_invitee_floating_view;
            View clCashInviteeFloatingView = ViewBindings.findChildViewById(rootView, id);
            if (clCashInviteeFloatingView == null) {
                break missingId;
            }
            // The nested binding is built as soon as its child is found, before the remaining
            // lookups. Any exception from that bind leaves this method unchanged and skips the
            // later checks.
            LayoutCashInvitationFloatingViewBinding clCashInviteeFloatingViewBinding = LayoutCashInvitationFloatingViewBinding.bind(clCashInviteeFloatingView);

            id = R.id.dollar_img;
            AppCompatImageView dollarImg = ViewBindings.findChildViewById(rootView, id);
            if (dollarImg == null) {
                break missingId;
            }

            id = R.id.float_image_view_id;
            ImageWithDelete floatImageViewId = ViewBindings.findChildViewById(rootView, id);
            if (floatImageViewId == null) {
                break missingId;
            }

            id = R.id.home_loading_progress;
            FrameLayout homeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (homeLoadingProgress == null) {
                break missingId;
            }

            id = R.id.home_tab;
            TabLayout homeTab = ViewBindings.findChildViewById(rootView, id);
            if (homeTab == null) {
                break missingId;
            }

            id = R.id.home_viewpager;
            ZYViewPager homeViewpager = ViewBindings.findChildViewById(rootView, id);
            if (homeViewpager == null) {
                break missingId;
            }

            // This is the root itself, not a searched child, so id is not updated for it. If
            // rootView is not a FrameLayout, the cast throws ClassCastException instead of the
            // missing-view exception.
            FrameLayout homepageLayout = (FrameLayout) rootView;

            id = R.id.iv_float_limit_close;
            ImageView ivFloatLimitClose = ViewBindings.findChildViewById(rootView, id);
            if (ivFloatLimitClose == null) {
                break missingId;
            }

            id = R.id.iv_float_limit_tag;
            ImageView ivFloatLimitTag = ViewBindings.findChildViewById(rootView, id);
            if (ivFloatLimitTag == null) {
                break missingId;
            }

            id = R.id.iv_limit_ball_bg;
            ImageView ivLimitBallBg = ViewBindings.findChildViewById(rootView, id);
            if (ivLimitBallBg == null) {
                break missingId;
            }

            id = R.id.iv_limit_float_countdown;
            TextView ivLimitFloatCountdown = ViewBindings.findChildViewById(rootView, id);
            if (ivLimitFloatCountdown == null) {
                break missingId;
            }

            id = R.id.iv_retain_float_close;
            ImageView ivRetainFloatClose = ViewBindings.findChildViewById(rootView, id);
            if (ivRetainFloatClose == null) {
                break missingId;
            }

            id = R.id.iv_retain_float_countdown;
            TextView ivRetainFloatCountdown = ViewBindings.findChildViewById(rootView, id);
            if (ivRetainFloatCountdown == null) {
                break missingId;
            }

            id = R.id.iv_retain_float_text;
            TextView ivRetainFloatText = ViewBindings.findChildViewById(rootView, id);
            if (ivRetainFloatText == null) {
                break missingId;
            }

            id = R.id.layout_limit_float_view;
            FrameLayout layoutLimitFloatView = ViewBindings.findChildViewById(rootView, id);
            if (layoutLimitFloatView == null) {
                break missingId;
            }

            id = R.id.layout_retain_float_view;
            FrameLayout layoutRetainFloatView = ViewBindings.findChildViewById(rootView, id);
            if (layoutRetainFloatView == null) {
                break missingId;
            }

            id = R.id.layout_welfare_enter;
            RelativeLayout layoutWelfareEnter = ViewBindings.findChildViewById(rootView, id);
            if (layoutWelfareEnter == null) {
                break missingId;
            }

            id = R.id.md_progress;
            MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
            if (mdProgress == null) {
                break missingId;
            }

            id = R.id.new_user_top_shadow;
            LinearLayout newUserTopShadow = ViewBindings.findChildViewById(rootView, id);
            if (newUserTopShadow == null) {
                break missingId;
            }

            id = R.id.newbie_id;
            LinearLayoutCompat newbieId = ViewBindings.findChildViewById(rootView, id);
            if (newbieId == null) {
                break missingId;
            }

            id = R.id.newbie_txt_id;
            AppCompatTextView newbieTxtId = ViewBindings.findChildViewById(rootView, id);
            if (newbieTxtId == null) {
                break missingId;
            }

            id = R.id.page_root_view;
            CoordinatorLayout pageRootView = ViewBindings.findChildViewById(rootView, id);
            if (pageRootView == null) {
                break missingId;
            }

            id = R.id.rl_store_vip_enter;
            RelativeLayout rlStoreVipEnter = ViewBindings.findChildViewById(rootView, id);
            if (rlStoreVipEnter == null) {
                break missingId;
            }

            id = R.id.store_chat_write_fab;
            FloatingActionButton storeChatWriteFab = ViewBindings.findChildViewById(rootView, id);
            if (storeChatWriteFab == null) {
                break missingId;
            }

            id = R.id.store_loading_error;
            // The stub is found here only while it is still in the hierarchy, because inflating a
            // ViewStub removes it from its parent.
            ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
            if (storeLoadingError == null) {
                break missingId;
            }

            id = R.id.tv_enter_voucher;
            TextView tvEnterVoucher = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterVoucher == null) {
                break missingId;
            }

            id = R.id.tv_limit_float_text_top;
            TextView tvLimitFloatTextTop = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitFloatTextTop == null) {
                break missingId;
            }

            id = R.id.tv_search;
            AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_store_vip_price;
            TextView tvStoreVipPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreVipPrice == null) {
                break missingId;
            }

            id = R.id.v_tab_mask;
            View vTabMask = ViewBindings.findChildViewById(rootView, id);
            if (vTabMask == null) {
                break missingId;
            }

            // rootView goes in twice: once as the root and once, through homepageLayout, as its
            // own field. Arguments must follow the constructor's parameter order. Swapping two of
            // the same type, such as two TextViews, would still compile but would bind the wrong
            // views.
            return new StoreHomepageLayoutBinding((FrameLayout) rootView, bottomeLine, buttomLayout,
                    clCashInviteeFloatingViewBinding, dollarImg, floatImageViewId, homeLoadingProgress,
                    homeTab, homeViewpager, homepageLayout, ivFloatLimitClose, ivFloatLimitTag,
                    ivLimitBallBg, ivLimitFloatCountdown, ivRetainFloatClose, ivRetainFloatCountdown,
                    ivRetainFloatText, layoutLimitFloatView, layoutRetainFloatView,
                    layoutWelfareEnter, mdProgress, newUserTopShadow, newbieId, newbieTxtId,
                    pageRootView, rlStoreVipEnter, storeChatWriteFab, storeLoadingError,
                    tvEnterVoucher, tvLimitFloatTextTop, tvSearch, tvStoreVipPrice, vTabMask);
        }
        // Reached only through a break, so id is the id whose lookup returned null.
        // getResourceName turns that int into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning, means a caller never receives a binding that holds
        // a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
