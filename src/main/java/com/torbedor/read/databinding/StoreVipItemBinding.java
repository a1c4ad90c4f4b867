/*
 * Binds the store_vip_item layout to its root LinearLayout and five required children: an action
 * text, a SlideAccountView avatar, a mark image and two user texts. The inflate overloads inflate
 * the layout detached, attach it when asked, and pass it to bind. bind looks up the children in
 * field order, throws naming the first one missing, and builds the instance only when all five are
 * found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class StoreVipItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView storeVipAction;

  /**
   * Typed as SlideAccountView, so bind requires the view under store_vip_image_avatar to be that
   * class or a subclass of it.
   */
  @NonNull
  public final SlideAccountView storeVipImageAvatar;

  @NonNull
  public final ImageView storeVipMark;

  @NonNull
  public final TextView storeVipUserInfo;

  @NonNull
  public final TextView storeVipUserName;

  public StoreVipItemBinding(@NonNull LinearLayout rootView, @NonNull TextView storeVipAction,
      @NonNull SlideAccountView storeVipImageAvatar, @NonNull ImageView storeVipMark,
      @NonNull TextView storeVipUserInfo, @NonNull TextView storeVipUserName) {
    this.rootView = rootView;
    this.storeVipAction = storeVipAction;
    this.storeVipImageAvatar = storeVipImageAvatar;
    this.storeVipMark = storeVipMark;
    this.storeVipUserInfo = storeVipUserInfo;
    this.storeVipUserName = storeVipUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching; attaching, when requested, is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.store_vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreVipItemBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with the name of its ID.
    String missingId;
    missingId: {
      TextView storeVipAction = (TextView) rootView.findViewById(R.id.store_vip_action);
      if (storeVipAction == null) {
        missingId = "storeVipAction";
        break missingId;
      }

      // A view of another type under this ID throws ClassCastException here rather than the
      // missing-view error.
      SlideAccountView storeVipImageAvatar =
          (SlideAccountView) rootView.findViewById(R.id.store_vip_image_avatar);
      if (storeVipImageAvatar == null) {
        missingId = "storeVipImageAvatar";
        break missingId;
      }

      ImageView storeVipMark = (ImageView) rootView.findViewById(R.id.store_vip_mark);
      if (storeVipMark == null) {
        missingId = "storeVipMark";
        break missingId;
      }

      TextView storeVipUserInfo = (TextView) rootView.findViewById(R.id.store_vip_user_info);
      if (storeVipUserInfo == null) {
        missingId = "storeVipUserInfo";
        break missingId;
      }

      TextView storeVipUserName = (TextView) rootView.findViewById(R.id.store_vip_user_name);
      if (storeVipUserName == null) {
        missingId = "storeVipUserName";
        break missingId;
      }

      // Three of the five children are TextViews, so their argument order must match the
      // constructor's parameters. The root must be a LinearLayout, or the cast throws.
      return new StoreVipItemBinding((LinearLayout) rootView, storeVipAction, storeVipImageAvatar,
          storeVipMark, storeVipUserInfo, storeVipUserName);
    }
    // missingId is always set here. A layout lacking store_vip_user_info gives "Missing required
    // view with ID: storeVipUserInfo", and storeVipUserName is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
