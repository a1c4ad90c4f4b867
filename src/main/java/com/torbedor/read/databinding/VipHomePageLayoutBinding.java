/*
 * Binds the vip_home_page_layout, whose root is a ZYShadowLinearLayout, to twenty-six typed child
 * views. These include frame and linear layouts, image and text views, a RecyclerView, a
 * NestedScrollView, a ViewStub, a MaterialProgressBar and several of the app's own view classes.
 * inflate creates the root from the layout and hands it to bind. bind looks up every child by id
 * in the fixed order of the fields, keeping the current id in one variable. It either builds the
 * holder from all of them or throws, naming the first id that could not be found. All fields are
 * final, so nothing changes after construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargeWayViewV2;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class VipHomePageLayoutBinding implements ViewBinding {
  /**
   * Same object that bind received; the cast in bind fixes its class.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final StoreVerRecycleView homeVipRecycleview;

  @NonNull
  public final ImageView ivSubscribedArrow;

  @NonNull
  public final ImageView ivVipBack;

  @NonNull
  public final LinearLayout layoutArrow;

  @NonNull
  public final LinearLayout layoutVipSubscribeOverdue;

  @NonNull
  public final LinearLayout layoutVipSubscribed;

  @NonNull
  public final FrameLayout layoutVipUnsubscribe;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final NestedScrollView nestedScroollView;

  /**
   * Despite its name this field is a RechargeWayViewV2 view, not an id; it is the view found under
   * R.id.payment_type_id.
   */
  @NonNull
  public final RechargeWayViewV2 paymentTypeId;

  /**
   * Holds the stub itself, not the view it later inflates. Once the stub is inflated it removes
   * itself from its parent, so this reference then points at a detached view.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvOrderBtn;

  @NonNull
  public final TextView tvRuleTips;

  @NonNull
  public final TextView tvVipNickname;

  @NonNull
  public final TextView tvVipRules;

  @NonNull
  public final TextView tvVipSubscribedNickname;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final SlideAccountView userUnsubscribeMyAvatar;

  @NonNull
  public final SlideAccountView userVipSubscribedAvatar;

  @NonNull
  public final TextView vipInvalidContent;

  @NonNull
  public final ZYHorRecyclerView vipRightContainer;

  @NonNull
  public final RecyclerView vipRightSubscribedContainer;

  @NonNull
  public final TextView vipTvTitle;

  @NonNull
  public final ZYHorRecyclerView vipUnsubscribeRecycler;

  public VipHomePageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull FrameLayout homeLoadingProgress, @NonNull StoreVerRecycleView homeVipRecycleview,
      @NonNull ImageView ivSubscribedArrow, @NonNull ImageView ivVipBack,
      @NonNull LinearLayout layoutArrow, @NonNull LinearLayout layoutVipSubscribeOverdue,
      @NonNull LinearLayout layoutVipSubscribed, @NonNull FrameLayout layoutVipUnsubscribe,
      @NonNull MaterialProgressBar mdProgress, @NonNull NestedScrollView nestedScroollView,
      @NonNull RechargeWayViewV2 paymentTypeId, @NonNull ViewStub storeLoadingError,
      @NonNull TextView tvEndDate, @NonNull TextView tvOrderBtn, @NonNull TextView tvRuleTips,
      @NonNull TextView tvVipNickname, @NonNull TextView tvVipRules,
      @NonNull TextView tvVipSubscribedNickname, @NonNull TextView tvVipTime,
      @NonNull SlideAccountView userUnsubscribeMyAvatar,
      @NonNull SlideAccountView userVipSubscribedAvatar, @NonNull TextView vipInvalidContent,
      @NonNull ZYHorRecyclerView vipRightContainer,
      @NonNull RecyclerView vipRightSubscribedContainer, @NonNull TextView vipTvTitle,
      @NonNull ZYHorRecyclerView vipUnsubscribeRecycler) {
    this.rootView = rootView;
    this.homeLoadingProgress = homeLoadingProgress;
    this.homeVipRecycleview = homeVipRecycleview;
    this.ivSubscribedArrow = ivSubscribedArrow;
    this.ivVipBack = ivVipBack;
    this.layoutArrow = layoutArrow;
    this.layoutVipSubscribeOverdue = layoutVipSubscribeOverdue;
    this.layoutVipSubscribed = layoutVipSubscribed;
    this.layoutVipUnsubscribe = layoutVipUnsubscribe;
    this.mdProgress = mdProgress;
    this.nestedScroollView = nestedScroollView;
    this.paymentTypeId = paymentTypeId;
    this.storeLoadingError = storeLoadingError;
    this.tvEndDate = tvEndDate;
    this.tvOrderBtn = tvOrderBtn;
    this.tvRuleTips = tvRuleTips;
    this.tvVipNickname = tvVipNickname;
    this.tvVipRules = tvVipRules;
    this.tvVipSubscribedNickname = tvVipSubscribedNickname;
    this.tvVipTime = tvVipTime;
    this.userUnsubscribeMyAvatar = userUnsubscribeMyAvatar;
    this.userVipSubscribedAvatar = userVipSubscribedAvatar;
    this.vipInvalidContent = vipInvalidContent;
    this.vipRightContainer = vipRightContainer;
    this.vipRightSubscribedContainer = vipRightSubscribedContainer;
    this.vipTvTitle = vipTvTitle;
    this.vipUnsubscribeRecycler = vipUnsubscribeRecycler;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to the root's actual class, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. Without a parent, the inflater
    // cannot build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view. Adding is left to the next step, which keeps the decision in this method's
    // own flag.
    View root = inflater.inflate(R.layout.vip_home_page_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException, after the
      // layout has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipHomePageLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, then searches. A null result breaks out of this block with
    // id still holding that value. So the code after the block runs only on failure, and the
    // success path returns from inside.
    missingId: {
      id = R.id.home_loading_progress;
      // findChildViewById is generic over the view class. A view found under this id but of an
      // unrelated class therefore fails at this assignment with a ClassCastException, not with the
      // missing-view error.
      FrameLayout homeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.home_vip_recycleview;
      StoreVerRecycleView homeVipRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (homeVipRecycleview == null) {
        break missingId;
      }

      id = R.id.iv_subscribed_arrow;
      ImageView ivSubscribedArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribedArrow == null) {
        break missingId;
      }

      id = R.id.iv_vip_back;
      ImageView ivVipBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBack == null) {
        break missingId;
      }

      id = R.id.layout_arrow;
      LinearLayout layoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrow == null) {
        break missingId;
      }

      id = R.id.layout_vip_subscribe_overdue;
      LinearLayout layoutVipSubscribeOverdue = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipSubscribeOverdue == null) {
        break missingId;
      }

      id = R.id.layout_vip_subscribed;
      LinearLayout layoutVipSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipSubscribed == null) {
        break missingId;
      }

      id = R.id.layout_vip_unsubscribe;
      FrameLayout layoutVipUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipUnsubscribe == null) {
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.nested_scrooll_view;
      NestedScrollView nestedScroollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroollView == null) {
        break missingId;
      }

      id = R.id.payment_type_id;
      RechargeWayViewV2 paymentTypeId = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeId == null) {
        break missingId;
      }

      id = R.id.store_loading_error;
      // Binding a root after this stub has been inflated fails at this step, because an inflated
      // stub is removed from its parent.
      ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadingError == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_order_btn;
      TextView tvOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBtn == null) {
        break missingId;
      }

      id = R.id.tv_rule_tips;
      TextView tvRuleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_nickname;
      TextView tvVipNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNickname == null) {
        break missingId;
      }

      id = R.id.tv_vip_rules;
      TextView tvVipRules = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRules == null) {
        break missingId;
      }

      id = R.id.tv_vip_subscribed_nickname;
      TextView tvVipSubscribedNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSubscribedNickname == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.user_unsubscribe_my_avatar;
      SlideAccountView userUnsubscribeMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userUnsubscribeMyAvatar == null) {
        break missingId;
      }

      id = R.id.user_vip_subscribed_avatar;
      SlideAccountView userVipSubscribedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userVipSubscribedAvatar == null) {
        break missingId;
      }

      id = R.id.vip_invalid_content;
      TextView vipInvalidContent = ViewBindings.findChildViewById(rootView, id);
      if (vipInvalidContent == null) {
        break missingId;
      }

      id = R.id.vip_right_container;
      ZYHorRecyclerView vipRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipRightContainer == null) {
        break missingId;
      }

      id = R.id.vip_right_subscribed_container;
      // The only field typed as a plain RecyclerView. Its neighbours use ZYHorRecyclerView, and
      // each lookup accepts only a view of the declared class or a subclass.
      RecyclerView vipRightSubscribedContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipRightSubscribedContainer == null) {
        break missingId;
      }

      id = R.id.vip_tv_title;
      TextView vipTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTvTitle == null) {
        break missingId;
      }

      id = R.id.vip_unsubscribe_recycler;
      ZYHorRecyclerView vipUnsubscribeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vipUnsubscribeRecycler == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-six lookups succeed. So a root of the wrong
      // class with every child present fails here with a ClassCastException rather than earlier.
      return new VipHomePageLayoutBinding((ZYShadowLinearLayout) rootView, homeLoadingProgress,
          homeVipRecycleview, ivSubscribedArrow, ivVipBack, layoutArrow, layoutVipSubscribeOverdue,
          layoutVipSubscribed, layoutVipUnsubscribe, mdProgress, nestedScroollView, paymentTypeId,
          storeLoadingError, tvEndDate, tvOrderBtn, tvRuleTips, tvVipNickname, tvVipRules,
          tvVipSubscribedNickname, tvVipTime, userUnsubscribeMyAvatar, userVipSubscribedAvatar,
          vipInvalidContent, vipRightContainer, vipRightSubscribedContainer, vipTvTitle,
          vipUnsubscribeRecycler);
    }
    // Example: if every view up to tv_order_btn is found but tv_rule_tips is not, id equals
    // R.id.tv_rule_tips at the break and the message ends in id/tv_rule_tips. Later ids such as
    // tv_vip_nickname are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName itself throws Resources.NotFoundException if the id has no entry in the
    // root's resources, in which case that exception replaces this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
