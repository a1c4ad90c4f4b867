/*
 * Holds typed references to the views of the setting_system_default_group_display layout: a
 * LinearLayout root with a title bar, a scroll view, one switch row and five check-box rows.
 * Callers either use inflate, which builds the view tree and hands its root to bind, or call bind
 * on a tree they already have. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so an instance only exists with every
 * field filled.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemDefaultGroupDisplayBinding implements ViewBinding {
  /**
   * Top of the layout and the value of getRoot; bind casts whatever view it receives to
   * LinearLayout, so a root of another type fails with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Line_SwitchButton batteryTypeSwitch;

  @NonNull
  public final Line_CheckBox bottomInfoBarCheckBox;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Line_CheckBox immersiveCheckBox;

  @NonNull
  public final Line_CheckBox orientationCheckBox;

  @NonNull
  public final Line_CheckBox stateCheckBox;

  @NonNull
  public final Line_CheckBox topInfoBarCheckBox;

  /**
   * Parameter order differs from the field declaration order; bind passes its lookups in this
   * parameter order, so reordering the parameters needs the same change at the call in bind.
   */
  public SettingSystemDefaultGroupDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull ZYTitleBar titleBar, @NonNull Line_SwitchButton batteryTypeSwitch,
      @NonNull Line_CheckBox bottomInfoBarCheckBox, @NonNull Line_CheckBox immersiveCheckBox,
      @NonNull Line_CheckBox orientationCheckBox, @NonNull Line_CheckBox stateCheckBox,
      @NonNull Line_CheckBox topInfoBarCheckBox, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.batteryTypeSwitch = batteryTypeSwitch;
    this.bottomInfoBarCheckBox = bottomInfoBarCheckBox;
    this.immersiveCheckBox = immersiveCheckBox;
    this.orientationCheckBox = orientationCheckBox;
    this.stateCheckBox = stateCheckBox;
    this.topInfoBarCheckBox = topInfoBarCheckBox;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSystemDefaultGroupDisplayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemDefaultGroupDisplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because an attaching inflate would return the parent
    // rather than the new view; the parent still supplies layout parameters, and the addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.setting_system_default_group_display, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSystemDefaultGroupDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // Every step stores the ID in id before its lookup, so after a break id still names the failed
    // lookup; with several views absent, the one checked first here is the one reported.
    missingId: {
      id = R.id.ZYTitleBar;
      ZYTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.setting_read_show_battarytype_id;
      Line_SwitchButton batteryTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeSwitch == null) {
        break missingId;
      }

      id = R.id.setting_read_show_bottominfobar_id;
      Line_CheckBox bottomInfoBarCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoBarCheckBox == null) {
        break missingId;
      }

      id = R.id.setting_read_show_immersive_id;
      Line_CheckBox immersiveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (immersiveCheckBox == null) {
        break missingId;
      }

      id = R.id.setting_read_show_orientation;
      Line_CheckBox orientationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (orientationCheckBox == null) {
        break missingId;
      }

      id = R.id.setting_read_show_state_id;
      Line_CheckBox stateCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (stateCheckBox == null) {
        break missingId;
      }

      id = R.id.setting_read_show_topinfobar_id;
      Line_CheckBox topInfoBarCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (topInfoBarCheckBox == null) {
        break missingId;
      }

      id = R.id.sv_setting_showinfo_rootview;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new SettingSystemDefaultGroupDisplayBinding((LinearLayout) rootView, titleBar,
          batteryTypeSwitch, bottomInfoBarCheckBox, immersiveCheckBox, orientationCheckBox,
          stateCheckBox, topInfoBarCheckBox, scrollView);
    }
    // Converts the numeric ID into its full resource name, so a missing scroll view reports the
    // name for sv_setting_showinfo_rootview instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
