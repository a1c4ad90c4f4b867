/*
 * Gives typed access to the views of the setting_account layout. These are a ZYShadowLinearLayout
 * root holding a ZYTitleBar, a SettingGroupLinearLayout and eight Line_ComponentCheckBox rows.
 * inflate builds the view tree and passes its root to bind, which resolves the ten children by id
 * in a fixed order. bind constructs the binding only once every child is found. The fields are
 * final and set once in the constructor, so each binding belongs to exactly one inflated tree, and
 * inflating again yields a new binding over new views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.Line_ComponentCheckBox;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingAccountBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Line_ComponentCheckBox cancelAccountId;

  @NonNull
  public final SettingGroupLinearLayout groupTitleOtherPlatform;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_ComponentCheckBox settingAccountFbBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountGpBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountHuaweiBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountLineBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountMailBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountPhoneBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountWxBind;

  /**
   * The constructor does no lookups or checks of its own. bind is the path that guarantees every
   * argument was found, so code calling the constructor directly must supply non-null views
   * itself.
   */
  public SettingAccountBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull Line_ComponentCheckBox cancelAccountId,
      @NonNull SettingGroupLinearLayout groupTitleOtherPlatform, @NonNull ZYTitleBar publicTop,
      @NonNull Line_ComponentCheckBox settingAccountFbBind,
      @NonNull Line_ComponentCheckBox settingAccountGpBind,
      @NonNull Line_ComponentCheckBox settingAccountHuaweiBind,
      @NonNull Line_ComponentCheckBox settingAccountLineBind,
      @NonNull Line_ComponentCheckBox settingAccountMailBind,
      @NonNull Line_ComponentCheckBox settingAccountPhoneBind,
      @NonNull Line_ComponentCheckBox settingAccountWxBind) {
    this.rootView = rootView;
    this.cancelAccountId = cancelAccountId;
    this.groupTitleOtherPlatform = groupTitleOtherPlatform;
    this.publicTop = publicTop;
    this.settingAccountFbBind = settingAccountFbBind;
    this.settingAccountGpBind = settingAccountGpBind;
    this.settingAccountHuaweiBind = settingAccountHuaweiBind;
    this.settingAccountLineBind = settingAccountLineBind;
    this.settingAccountMailBind = settingAccountMailBind;
    this.settingAccountPhoneBind = settingAccountPhoneBind;
    this.settingAccountWxBind = settingAccountWxBind;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes from the XML are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens afterwards through
    // addView, so the root returned here is always the layout's own root view.
    View root = inflater.inflate(R.layout.setting_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are tried in this order. For example, if both public_top and
      // setting_account_wx_bind are absent, id still holds public_top when the block is left, so
      // the message names only that one.
      id = R.id.cancel_account_id;
      // findChildViewById is generic, so the declared type of each local fixes the view class
      // expected; a view of another class under this id fails with ClassCastException rather than
      // a null.
      Line_ComponentCheckBox cancelAccountId = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountId == null) {
        break missingId;
      }

      id = R.id.group_title_other_platform;
      SettingGroupLinearLayout groupTitleOtherPlatform = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleOtherPlatform == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.setting_account_fb_bind;
      Line_ComponentCheckBox settingAccountFbBind = ViewBindings.findChildViewById(rootView, id);
      if (settingAccountFbBind == null) {
        break missingId;
      }

      id = R.id.setting_account_gp_bind;
      Line_ComponentCheckBox settingAccountGpBind = ViewBindings.findChildViewById(rootView, id);
      if (settingAccountGpBind == null) {
        break missingId;
      }

      id = R.id.setting_account_huawei_bind;
      Line_ComponentCheckBox settingAccountHuaweiBind = ViewBindings.findChildViewById(rootView, id);
      if (settingAccountHuaweiBind == null) {
        break missingId;
      }

      id = R.id.setting_account_line_bind;
      Line_ComponentCheckBox settingAccountLineBind = ViewBindings.findChildViewById(rootView, id);
      if (settingAccountLineBind == null) {
        break missingId;
      }

      id = R.id.setting_account_mail_bind;
      Line_ComponentCheckBox settingAccountMailBind = ViewBindings.findChildViewById(rootView, id);
      if (settingAccountMailBind == null) {
        break missingId;
      }

      id = R.id.setting_account_phone_bind;
      Line_ComponentCheckBox settingAccountPhoneBind = ViewBindings.findChildViewById(rootView, id);
      if (settingAccountPhoneBind == null) {
        break missingId;
      }

      id = R.id.setting_account_wx_bind;
      Line_ComponentCheckBox settingAccountWxBind = ViewBindings.findChildViewById(rootView, id);
      if (settingAccountWxBind == null) {
        break missingId;
      }

      // The root is cast to ZYShadowLinearLayout, so bind accepts only a root of that class, such
      // as the one setting_account produces.
      return new SettingAccountBinding((ZYShadowLinearLayout) rootView, cancelAccountId,
          groupTitleOtherPlatform, publicTop, settingAccountFbBind, settingAccountGpBind,
          settingAccountHuaweiBind, settingAccountLineBind, settingAccountMailBind,
          settingAccountPhoneBind, settingAccountWxBind);
    }
    // getResourceName turns the int id into its package:type/name form for the message. This is
    // why id is declared outside the labelled block and is still readable after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
