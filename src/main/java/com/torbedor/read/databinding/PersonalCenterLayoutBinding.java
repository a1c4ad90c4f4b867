/*
 * Binds the personal center screen: a FrameLayout root holding a swipe-refresh layout, a scroll
 * view, several LinearLayout rows, a title bar, a ViewStub and four text views, fifteen children
 * in all. inflate creates the tree and passes it to bind. bind looks up each child in a fixed
 * order and builds the binding only when all fifteen are found. The first absent ID ends the chain
 * and is reported in the thrown exception, and later children are never searched.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PersonalCenterLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by a search below the root's direct children, so it may be nested anywhere in the tree.
   */
  @NonNull
  public final ZYSwipeRefreshLayout contentRefresh;

  @NonNull
  public final SlideAccountView ivAvatar;

  @NonNull
  public final LinearLayout persionalCharge;

  @NonNull
  public final LinearLayout persionalComment;

  /**
   * Typed as NestedScrollView. A different scrolling container under persional_content fails the
   * cast in bind.
   */
  @NonNull
  public final NestedScrollView persionalContent;

  @NonNull
  public final LinearLayout persionalMission;

  @NonNull
  public final LinearLayout persionalReplace;

  @NonNull
  public final LinearLayout persionalRiches;

  @NonNull
  public final LinearLayout persionalSign;

  @NonNull
  public final ZYTitleBar publicTop;

  /**
   * Holds the stub object itself, not the layout it inflates. Once the stub is inflated it removes
   * itself from its parent, so this field then refers to a view that is no longer in the tree.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvUsername;

  /**
   * Takes the root plus the fifteen children in the same order bind looks them up. The arguments
   * are stored without checks, so the non-null guarantee comes only from going through bind.
   */
  public PersonalCenterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ZYSwipeRefreshLayout contentRefresh, @NonNull SlideAccountView ivAvatar,
      @NonNull LinearLayout persionalCharge, @NonNull LinearLayout persionalComment,
      @NonNull NestedScrollView persionalContent, @NonNull LinearLayout persionalMission,
      @NonNull LinearLayout persionalReplace, @NonNull LinearLayout persionalRiches,
      @NonNull LinearLayout persionalSign, @NonNull ZYTitleBar publicTop,
      @NonNull ViewStub storeLoadingError, @NonNull TextView tvCoin, @NonNull TextView tvCoupon,
      @NonNull TextView tvLevel, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.contentRefresh = contentRefresh;
    this.ivAvatar = ivAvatar;
    this.persionalCharge = persionalCharge;
    this.persionalComment = persionalComment;
    this.persionalContent = persionalContent;
    this.persionalMission = persionalMission;
    this.persionalReplace = persionalReplace;
    this.persionalRiches = persionalRiches;
    this.persionalSign = persionalSign;
    this.publicTop = publicTop;
    this.storeLoadingError = storeLoadingError;
    this.tvCoin = tvCoin;
    this.tvCoupon = tvCoupon;
    this.tvLevel = tvLevel;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must attach getRoot() to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the FrameLayout root even when attachToParent is
    // false. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.personal_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCenterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup runs findViewById on every child of the root in turn and returns the first
      // match. When an ID occurs more than once, the copy under the earliest child wins.
      id = R.id.content_refresh;
      ZYSwipeRefreshLayout contentRefresh = ViewBindings.findChildViewById(rootView, id);
      if (contentRefresh == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SlideAccountView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.persional_charge;
      LinearLayout persionalCharge = ViewBindings.findChildViewById(rootView, id);
      if (persionalCharge == null) {
        break missingId;
      }

      id = R.id.persional_comment;
      LinearLayout persionalComment = ViewBindings.findChildViewById(rootView, id);
      if (persionalComment == null) {
        break missingId;
      }

      id = R.id.persional_content;
      NestedScrollView persionalContent = ViewBindings.findChildViewById(rootView, id);
      if (persionalContent == null) {
        break missingId;
      }

      id = R.id.persional_mission;
      LinearLayout persionalMission = ViewBindings.findChildViewById(rootView, id);
      if (persionalMission == null) {
        break missingId;
      }

      id = R.id.persional_replace;
      LinearLayout persionalReplace = ViewBindings.findChildViewById(rootView, id);
      if (persionalReplace == null) {
        break missingId;
      }

      id = R.id.persional_riches;
      LinearLayout persionalRiches = ViewBindings.findChildViewById(rootView, id);
      if (persionalRiches == null) {
        break missingId;
      }

      id = R.id.persional_sign;
      LinearLayout persionalSign = ViewBindings.findChildViewById(rootView, id);
      if (persionalSign == null) {
        break missingId;
      }

      // Uses the same ID as PdfSettingBinding. The lookup is confined to this root, so another
      // screen's title bar is never found here.
      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      // The stub can be found only before it is inflated. If bind runs on a tree where
      // store_loading_error was already inflated, this lookup returns null and bind throws naming
      // store_loading_error.
      id = R.id.store_loading_error;
      ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadingError == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      // Each of the four text views is typed as TextView, so subclasses of TextView under these
      // IDs are also accepted.
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The cast happens only after all fifteen lookups have
      // succeeded.
      return new PersonalCenterLayoutBinding((FrameLayout) rootView, contentRefresh, ivAvatar,
          persionalCharge, persionalComment, persionalContent, persionalMission, persionalReplace,
          persionalRiches, persionalSign, publicTop, storeLoadingError, tvCoin, tvCoupon, tvLevel,
          tvUsername);
    }
    // Example: if tv_level is the only missing ID, the thirteen lookups before it succeed, id
    // becomes tv_level, and tv_username is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
