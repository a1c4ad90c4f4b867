/*
 * Binds the views of the home_user_center_layout resource to typed final fields, so callers reach
 * each child without their own lookups. Either inflate overload inflates the layout, may attach it
 * to a parent, and then passes the result to bind. bind looks up every child ID under that root in
 * a fixed order and gives the results to the constructor. bind fails fast: the first ID with no
 * matching descendant stops the lookups and throws a NullPointerException naming that resource. A
 * binding returned by bind therefore has every field non-null. The object holds nothing but these
 * view references, and they never change after construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

/**
 * Implementing ViewBinding lets generic code accept any binding and reach its root through
 * getRoot. Every field is public and final, is set once by the constructor, and is never
 * reassigned.
 */
public final class HomeUserCenterLayoutBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. It is typed LinearLayout because bind casts its argument
   * to that class, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field's declared type is the type bind casts the found view to. The layout element with
   * the matching ID must inflate to that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout clInviteNewUsers;

  /**
   * Typed as the custom ImageWithDelete class rather than a platform widget. Changing the layout
   * element to a plain ImageView would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageWithDelete floatImageViewId;

  /**
   * These text fields are AppCompatTextView rather than TextView. The binding exposes the
   * AppCompat API on them, and the layout must produce that class for the casts in bind to pass.
   */
  @NonNull
  public final AppCompatTextView foundFacebook;

  @NonNull
  public final AppCompatTextView foundGift;

  @NonNull
  public final AppCompatTextView foundShare;

  /**
   * Typed DotLabelTextView, a custom class, unlike its AppCompatTextView neighbours. The element
   * with this ID must be that class or a subclass.
   */
  @NonNull
  public final DotLabelTextView foundSign;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivInviteColumnArrow;

  /**
   * AppCompatImageView subclasses ImageView, so this field narrows the type further than the plain
   * ImageView fields around it.
   */
  @NonNull
  public final AppCompatImageView ivMyIconInviteUser;

  @NonNull
  public final ImageView ivVipMineStar;

  @NonNull
  public final LinearLayout layoutActivie;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutCopyClick;

  @NonNull
  public final LinearLayout layoutLoginTips;

  @NonNull
  public final LinearLayout layoutVipSubscribeOverdue;

  /**
   * layoutVipSubscribed, layoutVipUnsubscribe and layoutVipSubscribeOverdue are all required at
   * once, so the layout must contain every one of them. The binding itself chooses none of them;
   * it only holds the references.
   */
  @NonNull
  public final FrameLayout layoutVipSubscribed;

  @NonNull
  public final LinearLayout layoutVipTop;

  @NonNull
  public final LinearLayout layoutVipUnsubscribe;

  @NonNull
  public final FrameLayout layoutVipUnsubscribeFlRoot;

  @NonNull
  public final ImageView loginArrow;

  @NonNull
  public final ImageView loginGiftLogo;

  /**
   * A RelativeLayout container, bound like the others. Its children are also reached through their
   * own fields, because lookups search the whole tree below the root and not just direct children.
   */
  @NonNull
  public final RelativeLayout loginGuidePanel;

  @NonNull
  public final AppCompatTextView loginGuideTitle;

  /**
   * Declared with the ZYHorRecyclerView type, while subscribeCardContainer uses the library
   * RecyclerView. Swapping the layout element for a plain RecyclerView would break the cast for
   * this field only.
   */
  @NonNull
  public final ZYHorRecyclerView mineVipRightRecycleview;

  @NonNull
  public final AppCompatTextView newbieTip;

  @NonNull
  public final AppCompatTextView paymentTypeId;

  /**
   * A Button, while vipLoginBtn below is only a TextView. The field type follows whatever the
   * layout declares, not the role a name suggests.
   */
  @NonNull
  public final Button personLogin;

  /**
   * A Lottie LottieAnimationView. The binding only stores the reference, so loading a composition
   * and playing it are left to the code that uses this field.
   */
  @NonNull
  public final LottieAnimationView recharegeLottieAnim;

  @NonNull
  public final RecyclerView subscribeCardContainer;

  @NonNull
  public final TextView tvActivatedExpiresOn;

  @NonNull
  public final AppCompatTextView tvInvitationPrize;

  @NonNull
  public final TextView tvMineVipTitle;

  @NonNull
  public final AppCompatTextView tvMyFillInvitationCode;

  @NonNull
  public final AppCompatTextView tvMyInviteUser;

  @NonNull
  public final TextView tvOrderBtn;

  @NonNull
  public final TextView tvRecharegeFirst;

  @NonNull
  public final TextView tvRecharegeName;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final AppCompatTextView tvWriteStory;

  @NonNull
  public final AppCompatTextView userCenterConsumeHistory;

  @NonNull
  public final LinearLayout userCenterHeadContent;

  @NonNull
  public final AppCompatTextView userCenterHelpLayout;

  @NonNull
  public final AppCompatTextView userCenterMessageCenter;

  @NonNull
  public final LinearLayout userCenterMyAccountLayout;

  /**
   * userCenterMyAvatar and userVipCenterMyAvatar are both SlideAccountView instances, and both are
   * required. Visibility does not affect the lookup, so a hidden avatar still has to be present in
   * the tree.
   */
  @NonNull
  public final SlideAccountView userCenterMyAvatar;

  @NonNull
  public final AppCompatTextView userCenterMyBooksLayout;

  @NonNull
  public final MaterialButton userCenterRechargeItem;

  @NonNull
  public final AppCompatTextView userCenterSetting;

  @NonNull
  public final TextView userCoinNum;

  @NonNull
  public final LinearLayout userNameLayout;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userNameTips;

  @NonNull
  public final LinearLayout userVipCenterHeadContent;

  @NonNull
  public final SlideAccountView userVipCenterMyAvatar;

  @NonNull
  public final LinearLayout userVipNameLayout;

  @NonNull
  public final TextView userVipNameText;

  @NonNull
  public final TextView userVoucherNum;

  /**
   * Typed as plain View, so any widget class with this ID satisfies bind. Only the presence of the
   * view is checked.
   */
  @NonNull
  public final View vGiftLine;

  @NonNull
  public final TextView vipInvalidContent;

  /**
   * Typed TextView, so any TextView subclass in the layout, a Button included, passes the cast in
   * bind.
   */
  @NonNull
  public final TextView vipLoginBtn;

  public HomeUserCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInviteNewUsers, @NonNull ImageWithDelete floatImageViewId,
      @NonNull AppCompatTextView foundFacebook, @NonNull AppCompatTextView foundGift,
      @NonNull AppCompatTextView foundShare, @NonNull DotLabelTextView foundSign,
      @NonNull ImageView ivCopy, @NonNull ImageView ivFirst, @NonNull ImageView ivInviteColumnArrow,
      @NonNull AppCompatImageView ivMyIconInviteUser, @NonNull ImageView ivVipMineStar,
      @NonNull LinearLayout layoutActivie, @NonNull LinearLayout layoutCopy,
      @NonNull LinearLayout layoutCopyClick, @NonNull LinearLayout layoutLoginTips,
      @NonNull LinearLayout layoutVipSubscribeOverdue, @NonNull FrameLayout layoutVipSubscribed,
      @NonNull LinearLayout layoutVipTop, @NonNull LinearLayout layoutVipUnsubscribe,
      @NonNull FrameLayout layoutVipUnsubscribeFlRoot, @NonNull ImageView loginArrow,
      @NonNull ImageView loginGiftLogo, @NonNull RelativeLayout loginGuidePanel,
      @NonNull AppCompatTextView loginGuideTitle,
      @NonNull ZYHorRecyclerView mineVipRightRecycleview, @NonNull AppCompatTextView newbieTip,
      @NonNull AppCompatTextView paymentTypeId, @NonNull Button personLogin,
      @NonNull LottieAnimationView recharegeLottieAnim,
      @NonNull RecyclerView subscribeCardContainer, @NonNull TextView tvActivatedExpiresOn,
      @NonNull AppCompatTextView tvInvitationPrize, @NonNull TextView tvMineVipTitle,
      @NonNull AppCompatTextView tvMyFillInvitationCode,
      @NonNull AppCompatTextView tvMyInviteUser, @NonNull TextView tvOrderBtn,
      @NonNull TextView tvRecharegeFirst, @NonNull TextView tvRecharegeName,
      @NonNull TextView tvVipStatus, @NonNull AppCompatTextView tvWriteStory,
      @NonNull AppCompatTextView userCenterConsumeHistory,
      @NonNull LinearLayout userCenterHeadContent, @NonNull AppCompatTextView userCenterHelpLayout,
      @NonNull AppCompatTextView userCenterMessageCenter,
      @NonNull LinearLayout userCenterMyAccountLayout,
      @NonNull SlideAccountView userCenterMyAvatar,
      @NonNull AppCompatTextView userCenterMyBooksLayout,
      @NonNull MaterialButton userCenterRechargeItem,
      @NonNull AppCompatTextView userCenterSetting, @NonNull TextView userCoinNum,
      @NonNull LinearLayout userNameLayout, @NonNull TextView userNameText,
      @NonNull TextView userNameTips, @NonNull LinearLayout userVipCenterHeadContent,
      @NonNull SlideAccountView userVipCenterMyAvatar,
      @NonNull LinearLayout userVipNameLayout, @NonNull TextView userVipNameText,
      @NonNull TextView userVoucherNum, @NonNull View vGiftLine,
      @NonNull TextView vipInvalidContent, @NonNull TextView vipLoginBtn) {
    // Each final field must be assigned exactly once here. Omitting one would stop compilation,
    // and the order of the assignments has no effect.
    this.rootView = rootView;
    this.clInviteNewUsers = clInviteNewUsers;
    this.floatImageViewId = floatImageViewId;
    this.foundFacebook = foundFacebook;
    this.foundGift = foundGift;
    this.foundShare = foundShare;
    this.foundSign = foundSign;
    this.ivCopy = ivCopy;
    this.ivFirst = ivFirst;
    this.ivInviteColumnArrow = ivInviteColumnArrow;
    this.ivMyIconInviteUser = ivMyIconInviteUser;
    this.ivVipMineStar = ivVipMineStar;
    this.layoutActivie = layoutActivie;
    this.layoutCopy = layoutCopy;
    this.layoutCopyClick = layoutCopyClick;
    this.layoutLoginTips = layoutLoginTips;
    this.layoutVipSubscribeOverdue = layoutVipSubscribeOverdue;
    this.layoutVipSubscribed = layoutVipSubscribed;
    this.layoutVipTop = layoutVipTop;
    this.layoutVipUnsubscribe = layoutVipUnsubscribe;
    this.layoutVipUnsubscribeFlRoot = layoutVipUnsubscribeFlRoot;
    this.loginArrow = loginArrow;
    this.loginGiftLogo = loginGiftLogo;
    this.loginGuidePanel = loginGuidePanel;
    this.loginGuideTitle = loginGuideTitle;
    this.mineVipRightRecycleview = mineVipRightRecycleview;
    this.newbieTip = newbieTip;
    this.paymentTypeId = paymentTypeId;
    this.personLogin = personLogin;
    this.recharegeLottieAnim = recharegeLottieAnim;
    this.subscribeCardContainer = subscribeCardContainer;
    this.tvActivatedExpiresOn = tvActivatedExpiresOn;
    this.tvInvitationPrize = tvInvitationPrize;
    this.tvMineVipTitle = tvMineVipTitle;
    this.tvMyFillInvitationCode = tvMyFillInvitationCode;
    this.tvMyInviteUser = tvMyInviteUser;
    this.tvOrderBtn = tvOrderBtn;
    this.tvRecharegeFirst = tvRecharegeFirst;
    this.tvRecharegeName = tvRecharegeName;
    this.tvVipStatus = tvVipStatus;
    this.tvWriteStory = tvWriteStory;
    this.userCenterConsumeHistory = userCenterConsumeHistory;
    this.userCenterHeadContent = userCenterHeadContent;
    this.userCenterHelpLayout = userCenterHelpLayout;
    this.userCenterMessageCenter = userCenterMessageCenter;
    this.userCenterMyAccountLayout = userCenterMyAccountLayout;
    this.userCenterMyAvatar = userCenterMyAvatar;
    this.userCenterMyBooksLayout = userCenterMyBooksLayout;
    this.userCenterRechargeItem = userCenterRechargeItem;
    this.userCenterSetting = userCenterSetting;
    this.userCoinNum = userCoinNum;
    this.userNameLayout = userNameLayout;
    this.userNameText = userNameText;
    this.userNameTips = userNameTips;
    this.userVipCenterHeadContent = userVipCenterHeadContent;
    this.userVipCenterMyAvatar = userVipCenterMyAvatar;
    this.userVipNameLayout = userVipNameLayout;
    this.userVipNameText = userVipNameText;
    this.userVoucherNum = userVoucherNum;
    this.vGiftLine = vGiftLine;
    this.vipInvalidContent = vipInvalidContent;
    this.vipLoginBtn = vipLoginBtn;
  }

  /**
   * Returns the same LinearLayout instance on every call. It is the view to hand to whatever hosts
   * this layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no LayoutParams from a parent. Its layout_*
    // attributes are therefore not applied until it is added to a parent with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, because attaching inflate
    // returns the parent rather than the layout's root. Passing parent still lets the root's
    // layout_* attributes become LayoutParams that suit that parent.
    View root = inflater.inflate(R.layout.home_user_center_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a lookup fails, the exception is thrown with the view already
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these IDs, including one inflated elsewhere. Only
   * descendants of rootView are searched; rootView itself is never matched.
   */
  @NonNull
  public static HomeUserCenterLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below. One exit path thus serves all 61 lookups.
    missingId: {
      // Lookups run in alphabetical order of field name. When several IDs are missing, only the
      // first one in that order is reported, and the later ones are never tried.
      id = R.id.cl_invite_new_users;
      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment.
      // A view of the wrong class with this ID throws ClassCastException rather than reaching the
      // missing-ID path.
      ConstraintLayout clInviteNewUsers = ViewBindings.findChildViewById(rootView, id);
      if (clInviteNewUsers == null) {
        break missingId;
      }

      id = R.id.float_image_view_id;
      // Checks presence only: a null result means no descendant carries this ID. A view of the
      // wrong class is caught by the cast on this assignment, not by the null test.
      ImageWithDelete floatImageViewId = ViewBindings.findChildViewById(rootView, id);
      if (floatImageViewId == null) {
        break missingId;
      }

      id = R.id.found_facebook;
      AppCompatTextView foundFacebook = ViewBindings.findChildViewById(rootView, id);
      if (foundFacebook == null) {
        break missingId;
      }

      id = R.id.found_gift;
      AppCompatTextView foundGift = ViewBindings.findChildViewById(rootView, id);
      if (foundGift == null) {
        break missingId;
      }

      id = R.id.found_share;
      AppCompatTextView foundShare = ViewBindings.findChildViewById(rootView, id);
      if (foundShare == null) {
        break missingId;
      }

      id = R.id.found_sign;
      DotLabelTextView foundSign = ViewBindings.findChildViewById(rootView, id);
      if (foundSign == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_invite_column_arrow;
      ImageView ivInviteColumnArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteColumnArrow == null) {
        break missingId;
      }

      id = R.id.iv_my_icon_invite_user;
      AppCompatImageView ivMyIconInviteUser = ViewBindings.findChildViewById(rootView, id);
      if (ivMyIconInviteUser == null) {
        break missingId;
      }

      id = R.id.iv_vip_mine_star;
      ImageView ivVipMineStar = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMineStar == null) {
        break missingId;
      }

      id = R.id.layout_activie;
      LinearLayout layoutActivie = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivie == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layout_copy_click;
      LinearLayout layoutCopyClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopyClick == null) {
        break missingId;
      }

      id = R.id.layout_login_tips;
      LinearLayout layoutLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginTips == null) {
        break missingId;
      }

      id = R.id.layout_vip_subscribe_overdue;
      LinearLayout layoutVipSubscribeOverdue = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipSubscribeOverdue == null) {
        break missingId;
      }

      id = R.id.layout_vip_subscribed;
      // Declared as FrameLayout here and in the field, while most sibling containers are
      // LinearLayout. The layout element for this ID has to match exactly that class or a
      // subclass.
      FrameLayout layoutVipSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipSubscribed == null) {
        break missingId;
      }

      id = R.id.layout_vip_top;
      LinearLayout layoutVipTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipTop == null) {
        break missingId;
      }

      id = R.id.layout_vip_unsubscribe;
      LinearLayout layoutVipUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipUnsubscribe == null) {
        break missingId;
      }

      id = R.id.layout_vip_unsubscribe_fl_root;
      FrameLayout layoutVipUnsubscribeFlRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipUnsubscribeFlRoot == null) {
        break missingId;
      }

      id = R.id.login_arrow;
      ImageView loginArrow = ViewBindings.findChildViewById(rootView, id);
      if (loginArrow == null) {
        break missingId;
      }

      id = R.id.login_gift_logo;
      ImageView loginGiftLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginGiftLogo == null) {
        break missingId;
      }

      id = R.id.login_guide_panel;
      RelativeLayout loginGuidePanel = ViewBindings.findChildViewById(rootView, id);
      if (loginGuidePanel == null) {
        break missingId;
      }

      id = R.id.login_guide_title;
      AppCompatTextView loginGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginGuideTitle == null) {
        break missingId;
      }

      id = R.id.mine_vip_right_recycleview;
      // The unchecked generic result is cast to ZYHorRecyclerView at this assignment. A layout
      // that declares a different class here throws ClassCastException, not the missing-view
      // error.
      ZYHorRecyclerView mineVipRightRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (mineVipRightRecycleview == null) {
        break missingId;
      }

      id = R.id.newbie_tip;
      AppCompatTextView newbieTip = ViewBindings.findChildViewById(rootView, id);
      if (newbieTip == null) {
        break missingId;
      }

      id = R.id.payment_type_id;
      AppCompatTextView paymentTypeId = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeId == null) {
        break missingId;
      }

      id = R.id.person_login;
      Button personLogin = ViewBindings.findChildViewById(rootView, id);
      if (personLogin == null) {
        break missingId;
      }

      id = R.id.recharege_lottie_anim;
      LottieAnimationView recharegeLottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (recharegeLottieAnim == null) {
        break missingId;
      }

      id = R.id.subscribe_card_container;
      RecyclerView subscribeCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCardContainer == null) {
        break missingId;
      }

      id = R.id.tv_activated_expires_on;
      TextView tvActivatedExpiresOn = ViewBindings.findChildViewById(rootView, id);
      if (tvActivatedExpiresOn == null) {
        break missingId;
      }

      id = R.id.tv_invitation_prize;
      AppCompatTextView tvInvitationPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationPrize == null) {
        break missingId;
      }

      id = R.id.tv_mine_vip_title;
      TextView tvMineVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMineVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_fill_invitation_code;
      AppCompatTextView tvMyFillInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFillInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_my_invite_user;
      AppCompatTextView tvMyInviteUser = ViewBindings.findChildViewById(rootView, id);
      if (tvMyInviteUser == null) {
        break missingId;
      }

      id = R.id.tv_order_btn;
      TextView tvOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBtn == null) {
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

      id = R.id.tv_vip_status;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = R.id.tv_write_story;
      AppCompatTextView tvWriteStory = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteStory == null) {
        break missingId;
      }

      id = R.id.user_center_consume_history;
      AppCompatTextView userCenterConsumeHistory = ViewBindings.findChildViewById(rootView, id);
      if (userCenterConsumeHistory == null) {
        break missingId;
      }

      id = R.id.user_center_head_content;
      LinearLayout userCenterHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (userCenterHeadContent == null) {
        break missingId;
      }

      id = R.id.user_center_help_layout;
      AppCompatTextView userCenterHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCenterHelpLayout == null) {
        break missingId;
      }

      id = R.id.user_center_message_center;
      AppCompatTextView userCenterMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (userCenterMessageCenter == null) {
        break missingId;
      }

      id = R.id.user_center_my_account_layout;
      LinearLayout userCenterMyAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCenterMyAccountLayout == null) {
        break missingId;
      }

      id = R.id.user_center_my_avatar;
      // If the layout had two views with this ID, the lookup would return one of them and the
      // other would stay unreachable through the binding.
      SlideAccountView userCenterMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userCenterMyAvatar == null) {
        break missingId;
      }

      id = R.id.user_center_my_books_layout;
      AppCompatTextView userCenterMyBooksLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCenterMyBooksLayout == null) {
        break missingId;
      }

      id = R.id.user_center_recharge_item;
      // The element with this ID must inflate to a MaterialButton. Any other Button subclass fails
      // the cast at this assignment.
      MaterialButton userCenterRechargeItem = ViewBindings.findChildViewById(rootView, id);
      if (userCenterRechargeItem == null) {
        break missingId;
      }

      id = R.id.user_center_setting;
      AppCompatTextView userCenterSetting = ViewBindings.findChildViewById(rootView, id);
      if (userCenterSetting == null) {
        break missingId;
      }

      id = R.id.user_coin_num;
      TextView userCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (userCoinNum == null) {
        break missingId;
      }

      id = R.id.user_name_layout;
      LinearLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.user_name_tips;
      TextView userNameTips = ViewBindings.findChildViewById(rootView, id);
      if (userNameTips == null) {
        break missingId;
      }

      id = R.id.user_vip_center_head_content;
      LinearLayout userVipCenterHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (userVipCenterHeadContent == null) {
        break missingId;
      }

      id = R.id.user_vip_center_my_avatar;
      SlideAccountView userVipCenterMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userVipCenterMyAvatar == null) {
        break missingId;
      }

      id = R.id.user_vip_name_layout;
      LinearLayout userVipNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userVipNameLayout == null) {
        break missingId;
      }

      id = R.id.user_vip_name_text;
      TextView userVipNameText = ViewBindings.findChildViewById(rootView, id);
      if (userVipNameText == null) {
        break missingId;
      }

      id = R.id.user_voucher_num;
      TextView userVoucherNum = ViewBindings.findChildViewById(rootView, id);
      if (userVoucherNum == null) {
        break missingId;
      }

      id = R.id.v_gift_line;
      // Declared as View, so this lookup can only fail on absence, never on type.
      View vGiftLine = ViewBindings.findChildViewById(rootView, id);
      if (vGiftLine == null) {
        break missingId;
      }

      id = R.id.vip_invalid_content;
      TextView vipInvalidContent = ViewBindings.findChildViewById(rootView, id);
      if (vipInvalidContent == null) {
        break missingId;
      }

      id = R.id.vip_login_btn;
      // Last of the 61 child lookups. Reaching the return below means every one of them found a
      // view.
      TextView vipLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipLoginBtn == null) {
        break missingId;
      }

      // This cast is the only check on rootView's class, and it runs after all 61 lookups. A root
      // of the wrong class with every ID present therefore yields ClassCastException rather than
      // the missing-view error.
      return new HomeUserCenterLayoutBinding((LinearLayout) rootView, clInviteNewUsers,
          floatImageViewId, foundFacebook, foundGift, foundShare, foundSign, ivCopy, ivFirst,
          ivInviteColumnArrow, ivMyIconInviteUser, ivVipMineStar, layoutActivie, layoutCopy,
          layoutCopyClick, layoutLoginTips, layoutVipSubscribeOverdue, layoutVipSubscribed,
          layoutVipTop, layoutVipUnsubscribe, layoutVipUnsubscribeFlRoot, loginArrow, loginGiftLogo,
          loginGuidePanel, loginGuideTitle, mineVipRightRecycleview, newbieTip, paymentTypeId,
          personLogin, recharegeLottieAnim, subscribeCardContainer, tvActivatedExpiresOn,
          tvInvitationPrize, tvMineVipTitle, tvMyFillInvitationCode, tvMyInviteUser, tvOrderBtn,
          tvRecharegeFirst, tvRecharegeName, tvVipStatus, tvWriteStory, userCenterConsumeHistory,
          userCenterHeadContent, userCenterHelpLayout, userCenterMessageCenter,
          userCenterMyAccountLayout, userCenterMyAvatar, userCenterMyBooksLayout,
          userCenterRechargeItem, userCenterSetting, userCoinNum, userNameLayout, userNameText,
          userNameTips, userVipCenterHeadContent, userVipCenterMyAvatar, userVipNameLayout,
          userVipNameText, userVoucherNum, vGiftLine, vipInvalidContent, vipLoginBtn);
    }
    // Reached only by a break, when id still holds the failed lookup's resource ID.
    // getResourceName turns it into package:type/entry form, so the message names the ID instead
    // of a raw integer. The local variable shares the label's name without conflict, because Java
    // labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate overloads need not
    // declare or catch it. The failure reaches them as a run-time crash unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
