/*
 * Binds the settings_protect_eyes_layout, whose root is a SettingGroupLinearLayout containing
 * three Line_SlideText rows. inflate builds the tree and passes its root to bind. bind reuses the
 * root as the group field, looks up the three rows, and throws a NullPointerException naming the
 * first missing ID.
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
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.read.R;

public final class SettingsProtectEyesLayoutBinding implements ViewBinding {
  @NonNull
  public final SettingGroupLinearLayout rootView;

  @NonNull
  public final Line_SlideText lightHideText;

  /**
   * The same object as rootView, so either field reaches the group.
   */
  @NonNull
  public final SettingGroupLinearLayout protectEyesGroup;

  @NonNull
  public final Line_SlideText protectEyesText;

  @NonNull
  public final Line_SlideText sleepText;

  public SettingsProtectEyesLayoutBinding(@NonNull SettingGroupLinearLayout rootView,
      @NonNull SettingGroupLinearLayout groupTitleIdProtectEyes,
      @NonNull Line_SlideText settingLightIdHide, @NonNull Line_SlideText settingProtectEyesId,
      @NonNull Line_SlideText settingSleepId) {
    this.rootView = rootView;
    this.protectEyesGroup = groupTitleIdProtectEyes;
    this.lightHideText = settingLightIdHide;
    this.protectEyesText = settingProtectEyesId;
    this.sleepText = settingSleepId;
  }

  @Override
  @NonNull
  public SettingGroupLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsProtectEyesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsProtectEyesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Stays detached during inflation so the returned view is the new root; an attaching inflate
    // would return the parent.
    View root = inflater.inflate(R.layout.settings_protect_eyes_layout, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsProtectEyesLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // Only the three row IDs can trigger the break; the root is cast instead of looked up, since
    // findChildViewById searches only below the view it is given, and a root of another type
    // throws ClassCastException here.
    missingId: {
      // The root view itself is the protect-eyes group.
      SettingGroupLinearLayout groupTitleIdProtectEyes = (SettingGroupLinearLayout) rootView;

      id = R.id.setting_light_id_hide;
      Line_SlideText settingLightIdHide = ViewBindings.findChildViewById(rootView, id);
      if (settingLightIdHide == null) {
        break missingId;
      }

      id = R.id.setting_protect_eyes_id;
      Line_SlideText settingProtectEyesId = ViewBindings.findChildViewById(rootView, id);
      if (settingProtectEyesId == null) {
        break missingId;
      }

      id = R.id.setting_sleep_id;
      Line_SlideText settingSleepId = ViewBindings.findChildViewById(rootView, id);
      if (settingSleepId == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as protectEyesGroup.
      return new SettingsProtectEyesLayoutBinding(groupTitleIdProtectEyes,
          groupTitleIdProtectEyes, settingLightIdHide, settingProtectEyesId, settingSleepId);
    }
    // id still holds the ID of the failing lookup, for example setting_sleep_id if only that row
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
