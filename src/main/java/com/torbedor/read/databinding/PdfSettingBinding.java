/*
 * Binds a settings screen whose root is a shadowed linear layout holding a title bar, a settings
 * group, a switch row and a slide-text row. inflate builds the tree from the pdf_setting layout
 * and delegates to bind. bind checks the four children in order and returns the binding only when
 * all of them are present; otherwise the exception names the first missing ID. Each child is
 * assigned to one of the app's own view classes, so every lookup also acts as a type check.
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

public final class PdfSettingBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final SettingGroupLinearLayout groupTitle;

  /**
   * PersonalCenterLayoutBinding also looks up public_top. Each binding searches only its own tree,
   * so the two lookups do not interfere.
   */
  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_SwitchButton settingReadShowState;

  @NonNull
  public final Line_SlideText settingVersion;

  public PdfSettingBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull SettingGroupLinearLayout groupTitle, @NonNull ZYTitleBar publicTop,
      @NonNull Line_SwitchButton settingReadShowState, @NonNull Line_SlideText settingVersion) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.publicTop = publicTop;
    this.settingReadShowState = settingReadShowState;
    this.settingVersion = settingVersion;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because it is dereferenced directly to
    // add the root.
    View root = inflater.inflate(R.layout.pdf_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_title_id_style;
      // The search goes through every descendant of the root's children, so this group can sit at
      // any depth below the root.
      SettingGroupLinearLayout groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.setting_read_show_state_id;
      // If a view with this ID exists but is not a Line_SwitchButton, the failure is a
      // ClassCastException, not the missing-ID exception.
      Line_SwitchButton settingReadShowState = ViewBindings.findChildViewById(rootView, id);
      if (settingReadShowState == null) {
        break missingId;
      }

      id = R.id.setting_version_id;
      Line_SlideText settingVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingVersion == null) {
        break missingId;
      }

      // The root must be a ZYShadowLinearLayout. A layout with any other root type fails this cast
      // after all four children have been found.
      return new PdfSettingBinding((ZYShadowLinearLayout) rootView, groupTitle, publicTop,
          settingReadShowState, settingVersion);
    }
    // Example: if group_title_id_style is present but public_top is absent, id holds public_top
    // here and the two remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
