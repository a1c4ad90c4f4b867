/*
 * Connects the cartoon_setting_more_info_dialog layout, whose root is a GroupLinearLayout, to
 * fields for its cancel and confirm texts, a LinearLayout and two Line_CheckBox rows. inflate
 * builds the tree, and bind resolves the five children by id, stopping at the first one absent.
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

import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.ui.extension.view.GroupLinearLayout;
import com.torbedor.read.R;

public final class CartoonSettingMoreInfoDialogBinding implements ViewBinding {
  @NonNull
  public final GroupLinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout cartoonRootview;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final Line_CheckBox settingReadShowBottominfobarId;

  @NonNull
  public final Line_CheckBox settingReadShowTopinfobarId;

  /**
   * No null or type checks happen here, so callers that skip bind must pass the right views
   * themselves.
   */
  public CartoonSettingMoreInfoDialogBinding(@NonNull GroupLinearLayout rootView,
      @NonNull TextView cancel, @NonNull LinearLayout cartoonRootview, @NonNull TextView confirm,
      @NonNull Line_CheckBox settingReadShowBottominfobarId,
      @NonNull Line_CheckBox settingReadShowTopinfobarId) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cartoonRootview = cartoonRootview;
    this.confirm = confirm;
    this.settingReadShowBottominfobarId = settingReadShowBottominfobarId;
    this.settingReadShowTopinfobarId = settingReadShowTopinfobarId;
  }

  @Override
  @NonNull
  public GroupLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonSettingMoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonSettingMoreInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.cartoon_setting_more_info_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call, so the two must be given
      // together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonSettingMoreInfoDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported below.
    int id;
    // Lookups run cancel, cartoon_rootview, confirm, then the bottom and top bar checkboxes. Each
    // null jumps straight past the rest, so only the first missing one is reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cartoon_rootview;
      LinearLayout cartoonRootview = ViewBindings.findChildViewById(rootView, R.id.cartoon_rootview);
      if (cartoonRootview == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.setting_read_show_bottominfobar_id;
      Line_CheckBox settingReadShowBottominfobarId = ViewBindings.findChildViewById(rootView, R.id.setting_read_show_bottominfobar_id);
      if (settingReadShowBottominfobarId == null) {
        break missingId;
      }

      id = R.id.setting_read_show_topinfobar_id;
      Line_CheckBox settingReadShowTopinfobarId = ViewBindings.findChildViewById(rootView, R.id.setting_read_show_topinfobar_id);
      if (settingReadShowTopinfobarId == null) {
        break missingId;
      }

      // Casting the root to GroupLinearLayout fails with ClassCastException if the tree was
      // inflated from a layout with another root type.
      return new CartoonSettingMoreInfoDialogBinding((GroupLinearLayout) rootView, cancel,
          cartoonRootview, confirm, settingReadShowBottominfobarId, settingReadShowTopinfobarId);
    }
    // id is always set before any break, so here it names the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
