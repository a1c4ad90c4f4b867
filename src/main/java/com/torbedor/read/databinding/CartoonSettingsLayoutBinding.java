/*
 * Connects the cartoon_settings_layout tree, rooted at a ZYShadowLinearLayout, to fields for its
 * title bar, a settings group, one Line_SlideText and two Line_SwitchButton rows. Callers get an
 * instance from inflate or bind. bind checks that all five children exist before building it, so a
 * returned binding has no null fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CartoonSettingsLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final SettingGroupLinearLayout groupTitleIdStyle;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_SlideText settingConsumeId;

  @NonNull
  public final Line_SwitchButton settingGroupItemReadHBookCover;

  @NonNull
  public final Line_SwitchButton settingProgressShowMode;

  public CartoonSettingsLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull SettingGroupLinearLayout groupTitleIdStyle, @NonNull ZYTitleBar publicTop,
      @NonNull Line_SlideText settingConsumeId,
      @NonNull Line_SwitchButton settingGroupItemReadHBookCover,
      @NonNull Line_SwitchButton settingProgressShowMode) {
    this.rootView = rootView;
    this.groupTitleIdStyle = groupTitleIdStyle;
    this.publicTop = publicTop;
    this.settingConsumeId = settingConsumeId;
    this.settingGroupItemReadHBookCover = settingGroupItemReadHBookCover;
    this.settingProgressShowMode = settingProgressShowMode;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is built detached; with a parent, its root still takes layout params generated by
    // that parent.
    View root = inflater.inflate(R.layout.cartoon_settings_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonSettingsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported below.
    int id;
    // Each step records the id before searching, so a null result can break out with id already
    // pointing at the missing view.
    missingId: {
      id = R.id.group_title_id_style;
      SettingGroupLinearLayout groupTitleIdStyle = ViewBindings.findChildViewById(rootView, R.id.group_title_id_style);
      if (groupTitleIdStyle == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, R.id.public_top);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.setting_consume_id;
      Line_SlideText settingConsumeId = ViewBindings.findChildViewById(rootView, R.id.setting_consume_id);
      if (settingConsumeId == null) {
        break missingId;
      }

      // This id keeps the mixed-case groupItem spelling from the layout, while the field uses
      // settingGroupItemReadHBookCover.
      id = R.id.setting_groupItem_read_h_book_cover;
      Line_SwitchButton settingGroupItemReadHBookCover = ViewBindings.findChildViewById(rootView, R.id.setting_groupItem_read_h_book_cover);
      if (settingGroupItemReadHBookCover == null) {
        break missingId;
      }

      // This is the last lookup. If setting_progress_show_mode alone is absent, all four earlier
      // views were found and the message names setting_progress_show_mode.
      id = R.id.setting_progress_show_mode;
      Line_SwitchButton settingProgressShowMode = ViewBindings.findChildViewById(rootView, R.id.setting_progress_show_mode);
      if (settingProgressShowMode == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the root is not a ZYShadowLinearLayout.
      return new CartoonSettingsLayoutBinding((ZYShadowLinearLayout) rootView, groupTitleIdStyle,
          publicTop, settingConsumeId, settingGroupItemReadHBookCover, settingProgressShowMode);
    }
    // Builds the readable resource name for the message, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
