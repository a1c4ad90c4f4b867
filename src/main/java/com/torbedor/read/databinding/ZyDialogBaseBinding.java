/*
 * Holds typed references to the views of the zy_dialog_base layout so callers avoid repeated ID
 * lookups. Either inflate overload builds the view tree and hands it to bind, which looks up each
 * required child and builds the immutable holder. The root LinearLayout is stored twice, as
 * rootView and as zyDialogRootLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.read.R;

public final class ZyDialogBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GroupButtonUnSelected alertGroupBtn;

  @NonNull
  public final TextView alertSimpleConfirmTip;

  @NonNull
  public final LinearLayout zyDialogBarLayout;

  @NonNull
  public final LinearLayout zyDialogButtomLayout;

  @NonNull
  public final LinearLayout zyDialogCenterLayout;

  /**
   * Same object as rootView; bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final LinearLayout zyDialogRootLayout;

  public ZyDialogBaseBinding(@NonNull LinearLayout rootView,
      @NonNull GroupButtonUnSelected alertGroupBtn, @NonNull TextView alertSimpleConfirmTip,
      @NonNull LinearLayout zyDialogBarLayout, @NonNull LinearLayout zyDialogButtomLayout,
      @NonNull LinearLayout zyDialogCenterLayout, @NonNull LinearLayout zyDialogRootLayout) {
    this.rootView = rootView;
    this.alertGroupBtn = alertGroupBtn;
    this.alertSimpleConfirmTip = alertSimpleConfirmTip;
    this.zyDialogBarLayout = zyDialogBarLayout;
    this.zyDialogButtomLayout = zyDialogButtomLayout;
    this.zyDialogCenterLayout = zyDialogCenterLayout;
    this.zyDialogRootLayout = zyDialogRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, so bind gets the layout's own
    // root rather than the parent; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDialogBaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view; if both the tip and the
      // bar layout were absent, only alert_simple_confirm_tip would be reported.
      id = R.id.alert_group_btn_id;
      GroupButtonUnSelected alertGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertGroupBtn == null) {
        break missingId;
      }

      id = R.id.alert_simple_confirm_tip;
      TextView alertSimpleConfirmTip = ViewBindings.findChildViewById(rootView, id);
      if (alertSimpleConfirmTip == null) {
        break missingId;
      }

      id = R.id.zy_dialog_bar_layout;
      LinearLayout zyDialogBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (zyDialogBarLayout == null) {
        break missingId;
      }

      id = R.id.zy_dialog_buttom_layout;
      LinearLayout zyDialogButtomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zyDialogButtomLayout == null) {
        break missingId;
      }

      id = R.id.zy_dialog_center_layout;
      LinearLayout zyDialogCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (zyDialogCenterLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException instead of the missing-view error below.
      LinearLayout zyDialogRootLayout = (LinearLayout) rootView;

      return new ZyDialogBaseBinding((LinearLayout) rootView, alertGroupBtn, alertSimpleConfirmTip,
          zyDialogBarLayout, zyDialogButtomLayout, zyDialogCenterLayout, zyDialogRootLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
