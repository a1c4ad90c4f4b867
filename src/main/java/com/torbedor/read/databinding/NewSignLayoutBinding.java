/*
 * Holds typed references to the views of the new_sign_layout resource, so callers can reach them
 * without repeated id lookups. The inflate overloads inflate that layout and can add it to a
 * parent, then pass the root to bind. bind looks up each required child id in a fixed order and
 * either builds the binding through the constructor or throws, naming the first id it could not
 * find. The root itself must be a FrameLayout, because bind casts it and getRoot returns it with
 * that type. Every field is final and set once in the constructor, so a binding never changes
 * which views it points to.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.view.NoDataView;
import com.torbedor.read.kt.view.readingprogress.ReadTaskProgressView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. There is one
 * public field for the root and one for each child id that bind looks up.
 */
public final class NewSignLayoutBinding implements ViewBinding {
  /**
   * The inflated root view. bind casts the view it receives to FrameLayout, so a layout whose root
   * is any other type fails at that cast with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageWithDelete bannerViewId;

  @NonNull
  public final LinearLayout bannerViewLayout;

  @NonNull
  public final AppCompatButton btnReadTask;

  @NonNull
  public final ImageWithDelete floatImageViewId;

  @NonNull
  public final FrameLayout floatImageViewRewarded;

  @NonNull
  public final ImageView floatRewardedClose;

  @NonNull
  public final ImageView ivRewardedId;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutInviteFriends;

  @NonNull
  public final FrameLayout layoutInviteGetCash;

  @NonNull
  public final LinearLayout layoutRule;

  @NonNull
  public final LinearLayout layoutTaskHeader;

  @NonNull
  public final LinearLayout layoutTaskListHeader;

  /**
   * Bound from id layout_tilte_sub. The field name is spelled differently from the id, so use the
   * id spelling when tracing this view in the layout.
   */
  @NonNull
  public final LinearLayout layoutTitleSub;

  /**
   * Bound from id layout_title_bar1, not from an id that matches the field name.
   */
  @NonNull
  public final LinearLayout layoutTitleBar;

  @NonNull
  public final LinearLayout layoutVoucher;

  @NonNull
  public final LinearLayout llNewTasks;

  @NonNull
  public final LinearLayout llReadingTask;

  @NonNull
  public final LinearLayout llTasks;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final LinearLayout otherTaskLayout;

  /**
   * Bound from id rpv_read_progress, not from an id that matches the field name.
   */
  @NonNull
  public final ReadTaskProgressView readProgressView;

  @NonNull
  public final TextView signItemNumCount;

  @NonNull
  public final TextView signItemNumCountSub;

  @NonNull
  public final LinearLayout signLayoutContent;

  @NonNull
  public final LinearLayout signLayoutContentBottom;

  @NonNull
  public final LinearLayout signLayoutContentTop;

  @NonNull
  public final LinearLayout signedLayoutContent;

  @NonNull
  public final TextView titlebarContent;

  @NonNull
  public final ImageView titlebarImage;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final TextView tvCashInvitationTitle;

  @NonNull
  public final TextView tvReadTaskTitle;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskVouchers;

  @NonNull
  public final TextView tvTitileVouchers;

  @NonNull
  public final TextView tvUserIvouchers;

  /**
   * Typed as plain View, so bind accepts any view class that carries view_guide_top_content.
   * Through this field, callers see only View methods unless they cast.
   */
  @NonNull
  public final View viewGuideTopContent;

  /**
   * Also typed as plain View, so any view class under welfare_top_bg satisfies bind.
   */
  @NonNull
  public final View welfareTopBg;

  public NewSignLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageWithDelete bannerViewId, @NonNull LinearLayout bannerViewLayout,
      @NonNull AppCompatButton btnReadTask, @NonNull ImageWithDelete floatImageViewId,
      @NonNull FrameLayout floatImageViewRewarded, @NonNull ImageView floatRewardedClose,
      @NonNull ImageView ivRewardedId, @NonNull ConstraintLayout layoutContainer,
      @NonNull FrameLayout layoutInviteFriends, @NonNull FrameLayout layoutInviteGetCash,
      @NonNull LinearLayout layoutRule, @NonNull LinearLayout layoutTaskHeader,
      @NonNull LinearLayout layoutTaskListHeader, @NonNull LinearLayout layoutTilteSub,
      @NonNull LinearLayout layoutTitleBar1, @NonNull LinearLayout layoutVoucher,
      @NonNull LinearLayout llNewTasks, @NonNull LinearLayout llReadingTask,
      @NonNull LinearLayout llTasks, @NonNull NoDataView noDataView,
      @NonNull NestedScrollView nsvContainer, @NonNull LinearLayout otherTaskLayout,
      @NonNull ReadTaskProgressView rpvReadProgress, @NonNull TextView signItemNumCount,
      @NonNull TextView signItemNumCountSub, @NonNull LinearLayout signLayoutContent,
      @NonNull LinearLayout signLayoutContentBottom, @NonNull LinearLayout signLayoutContentTop,
      @NonNull LinearLayout signedLayoutContent, @NonNull TextView titlebarContent,
      @NonNull ImageView titlebarImage, @NonNull LinearLayout topContent,
      @NonNull TextView tvCashInvitationTitle, @NonNull TextView tvReadTaskTitle,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskVouchers,
      @NonNull TextView tvTitileVouchers, @NonNull TextView tvUserIvouchers,
      @NonNull View viewGuideTopContent, @NonNull View welfareTopBg) {
    this.rootView = rootView;
    this.bannerViewId = bannerViewId;
    this.bannerViewLayout = bannerViewLayout;
    this.btnReadTask = btnReadTask;
    this.floatImageViewId = floatImageViewId;
    this.floatImageViewRewarded = floatImageViewRewarded;
    this.floatRewardedClose = floatRewardedClose;
    this.ivRewardedId = ivRewardedId;
    this.layoutContainer = layoutContainer;
    this.layoutInviteFriends = layoutInviteFriends;
    this.layoutInviteGetCash = layoutInviteGetCash;
    this.layoutRule = layoutRule;
    this.layoutTaskHeader = layoutTaskHeader;
    this.layoutTaskListHeader = layoutTaskListHeader;
    this.layoutTitleSub = layoutTilteSub;
    this.layoutTitleBar = layoutTitleBar1;
    this.layoutVoucher = layoutVoucher;
    this.llNewTasks = llNewTasks;
    this.llReadingTask = llReadingTask;
    this.llTasks = llTasks;
    this.noDataView = noDataView;
    this.nsvContainer = nsvContainer;
    this.otherTaskLayout = otherTaskLayout;
    this.readProgressView = rpvReadProgress;
    this.signItemNumCount = signItemNumCount;
    this.signItemNumCountSub = signItemNumCountSub;
    this.signLayoutContent = signLayoutContent;
    this.signLayoutContentBottom = signLayoutContentBottom;
    this.signLayoutContentTop = signLayoutContentTop;
    this.signedLayoutContent = signedLayoutContent;
    this.titlebarContent = titlebarContent;
    this.titlebarImage = titlebarImage;
    this.topContent = topContent;
    this.tvCashInvitationTitle = tvCashInvitationTitle;
    this.tvReadTaskTitle = tvReadTaskTitle;
    this.tvTaskName = tvTaskName;
    this.tvTaskVouchers = tvTaskVouchers;
    this.tvTitileVouchers = tvTitileVouchers;
    this.tvUserIvouchers = tvUserIvouchers;
    this.viewGuideTopContent = viewGuideTopContent;
    this.welfareTopBg = welfareTopBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind cast. It narrows ViewBinding's View return type, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static NewSignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static NewSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attaching forced off. The parent still supplies the layout
    // parameters for the root, while attaching is done by the explicit addView below. bind runs on
    // the root in both cases.
    View root = inflater.inflate(R.layout.new_sign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and stops at the first one that is
   * absent. Only after every lookup succeeds does it cast rootView and build the binding. For
   * example, if ll_tasks is missing, the lookups before it succeed and id holds R.id.ll_tasks at
   * the break. The throw below then names that id, even if later ids are also missing.
   */
  @NonNull
  public static NewSignLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it to the throw, while full success returns
    // from inside it. The code after the block therefore runs only when a view is missing. id is
    // always assigned by then, because the block's first statement sets it.
    missingId: {
      // To add a required view, add one step of this shape and pass its local to the constructor
      // in the matching parameter position. The id must be set before the lookup, or a failure
      // would report the previous view's id.
      id = R.id.banner_view_id;
      ImageWithDelete bannerViewId = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewId == null) {
        break missingId;
      }

      id = R.id.banner_view_layout;
      LinearLayout bannerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewLayout == null) {
        break missingId;
      }

      id = R.id.btn_read_task;
      AppCompatButton btnReadTask = ViewBindings.findChildViewById(rootView, id);
      if (btnReadTask == null) {
        break missingId;
      }

      id = R.id.float_image_view_id;
      ImageWithDelete floatImageViewId = ViewBindings.findChildViewById(rootView, id);
      if (floatImageViewId == null) {
        break missingId;
      }

      id = R.id.float_image_view_rewarded;
      FrameLayout floatImageViewRewarded = ViewBindings.findChildViewById(rootView, id);
      if (floatImageViewRewarded == null) {
        break missingId;
      }

      id = R.id.float_rewarded_close;
      ImageView floatRewardedClose = ViewBindings.findChildViewById(rootView, id);
      if (floatRewardedClose == null) {
        break missingId;
      }

      id = R.id.iv_rewarded_id;
      ImageView ivRewardedId = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardedId == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_invite_friends;
      FrameLayout layoutInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteFriends == null) {
        break missingId;
      }

      id = R.id.layout_invite_get_cash;
      FrameLayout layoutInviteGetCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteGetCash == null) {
        break missingId;
      }

      id = R.id.layout_rule;
      LinearLayout layoutRule = ViewBindings.findChildViewById(rootView, id);
      if (layoutRule == null) {
        break missingId;
      }

      id = R.id.layout_task_header;
      LinearLayout layoutTaskHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskHeader == null) {
        break missingId;
      }

      id = R.id.layout_task_list_header;
      LinearLayout layoutTaskListHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskListHeader == null) {
        break missingId;
      }

      // The id is spelled layout_tilte_sub; the constructor stores this view in the field
      // layoutTitleSub.
      id = R.id.layout_tilte_sub;
      LinearLayout layoutTilteSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutTilteSub == null) {
        break missingId;
      }

      id = R.id.layout_title_bar1;
      LinearLayout layoutTitleBar1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar1 == null) {
        break missingId;
      }

      id = R.id.layout_voucher;
      LinearLayout layoutVoucher = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoucher == null) {
        break missingId;
      }

      id = R.id.ll_new_tasks;
      LinearLayout llNewTasks = ViewBindings.findChildViewById(rootView, id);
      if (llNewTasks == null) {
        break missingId;
      }

      id = R.id.ll_reading_task;
      LinearLayout llReadingTask = ViewBindings.findChildViewById(rootView, id);
      if (llReadingTask == null) {
        break missingId;
      }

      id = R.id.ll_tasks;
      LinearLayout llTasks = ViewBindings.findChildViewById(rootView, id);
      if (llTasks == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.other_task_layout;
      LinearLayout otherTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherTaskLayout == null) {
        break missingId;
      }

      // This local keeps the id-based name; the constructor stores it in readProgressView.
      id = R.id.rpv_read_progress;
      ReadTaskProgressView rpvReadProgress = ViewBindings.findChildViewById(rootView, id);
      if (rpvReadProgress == null) {
        break missingId;
      }

      id = R.id.sign_item_num_count;
      TextView signItemNumCount = ViewBindings.findChildViewById(rootView, id);
      if (signItemNumCount == null) {
        break missingId;
      }

      id = R.id.sign_item_num_count_sub;
      TextView signItemNumCountSub = ViewBindings.findChildViewById(rootView, id);
      if (signItemNumCountSub == null) {
        break missingId;
      }

      id = R.id.sign_layout_content;
      LinearLayout signLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (signLayoutContent == null) {
        break missingId;
      }

      id = R.id.sign_layout_content_bottom;
      LinearLayout signLayoutContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (signLayoutContentBottom == null) {
        break missingId;
      }

      id = R.id.sign_layout_content_top;
      LinearLayout signLayoutContentTop = ViewBindings.findChildViewById(rootView, id);
      if (signLayoutContentTop == null) {
        break missingId;
      }

      id = R.id.signed_layout_content;
      LinearLayout signedLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (signedLayoutContent == null) {
        break missingId;
      }

      id = R.id.titlebar_content;
      TextView titlebarContent = ViewBindings.findChildViewById(rootView, id);
      if (titlebarContent == null) {
        break missingId;
      }

      id = R.id.titlebar_image;
      ImageView titlebarImage = ViewBindings.findChildViewById(rootView, id);
      if (titlebarImage == null) {
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.tv_cash_invitation_title;
      TextView tvCashInvitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashInvitationTitle == null) {
        break missingId;
      }

      id = R.id.tv_read_task_title;
      TextView tvReadTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_vouchers;
      TextView tvTaskVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskVouchers == null) {
        break missingId;
      }

      id = R.id.tv_titile_vouchers;
      TextView tvTitileVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvTitileVouchers == null) {
        break missingId;
      }

      id = R.id.tv_user_ivouchers;
      TextView tvUserIvouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIvouchers == null) {
        break missingId;
      }

      // Looked up as plain View, so any view class with this id passes the null check.
      id = R.id.view_guide_top_content;
      View viewGuideTopContent = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideTopContent == null) {
        break missingId;
      }

      id = R.id.welfare_top_bg;
      View welfareTopBg = ViewBindings.findChildViewById(rootView, id);
      if (welfareTopBg == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The FrameLayout cast is the last check,
      // and it throws ClassCastException rather than the missing-view error if the root has
      // another type. Arguments must follow the constructor's parameter order, because many
      // neighbouring parameters share a type and a swap would still compile.
      return new NewSignLayoutBinding((FrameLayout) rootView, bannerViewId, bannerViewLayout,
          btnReadTask, floatImageViewId, floatImageViewRewarded, floatRewardedClose, ivRewardedId,
          layoutContainer, layoutInviteFriends, layoutInviteGetCash, layoutRule, layoutTaskHeader,
          layoutTaskListHeader, layoutTilteSub, layoutTitleBar1, layoutVoucher, llNewTasks,
          llReadingTask, llTasks, noDataView, nsvContainer, otherTaskLayout, rpvReadProgress,
          signItemNumCount, signItemNumCountSub, signLayoutContent, signLayoutContentBottom,
          signLayoutContentTop, signedLayoutContent, titlebarContent, titlebarImage, topContent,
          tvCashInvitationTitle, tvReadTaskTitle, tvTaskName, tvTaskVouchers, tvTitileVouchers,
          tvUserIvouchers, viewGuideTopContent, welfareTopBg);
    }
    // Resolves the id to its full name for the message, for example "Missing required view with
    // ID: com.torbedor.read:id/ll_tasks".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id fails here at bind time, instead of leaving a null field
    // that would fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
