/*
 * Holds typed references to the setting_chm layout. Its root is a ZYShadowLinearLayout containing
 * a ZYTitleBar, two SettingGroupLinearLayout headers, three Line_SlideText rows and two
 * Line_SwitchButton rows. inflate creates the tree from the layout resource and always hands its
 * root to bind. bind resolves all eight children in a fixed order and either returns a complete
 * binding or throws a NullPointerException that names the first id it failed to find.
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

public final class SettingChmBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final SettingGroupLinearLayout groupTitleIdOther;

  @NonNull
  public final SettingGroupLinearLayout groupTitleIdProtectEyes;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_SlideText settingLightId;

  @NonNull
  public final Line_SlideText settingProtectEyesId;

  @NonNull
  public final Line_SwitchButton settingReadShowImmersiveId;

  @NonNull
  public final Line_SwitchButton settingReadShowStateId;

  @NonNull
  public final Line_SlideText settingSleepId;

  public SettingChmBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull SettingGroupLinearLayout groupTitleIdOther,
      @NonNull SettingGroupLinearLayout groupTitleIdProtectEyes, @NonNull ZYTitleBar publicTop,
      @NonNull Line_SlideText settingLightId, @NonNull Line_SlideText settingProtectEyesId,
      @NonNull Line_SwitchButton settingReadShowImmersiveId,
      @NonNull Line_SwitchButton settingReadShowStateId, @NonNull Line_SlideText settingSleepId) {
    this.rootView = rootView;
    this.groupTitleIdOther = groupTitleIdOther;
    this.groupTitleIdProtectEyes = groupTitleIdProtectEyes;
    this.publicTop = publicTop;
    this.settingLightId = settingLightId;
    this.settingProtectEyesId = settingProtectEyesId;
    this.settingReadShowImmersiveId = settingReadShowImmersiveId;
    this.settingReadShowStateId = settingReadShowStateId;
    this.settingSleepId = settingSleepId;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingChmBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the caller is left to add getRoot() to a container;
    // LayoutParams from the XML root are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingChmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards
    // with addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.setting_chm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingChmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. With both header groups missing, for
      // instance, the message reports group_title_id_other, because that lookup runs first.
      id = R.id.group_title_id_other;
      SettingGroupLinearLayout groupTitleIdOther = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleIdOther == null) {
        break missingId;
      }

      id = R.id.group_title_id_protect_eyes;
      SettingGroupLinearLayout groupTitleIdProtectEyes = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleIdProtectEyes == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.setting_light_id;
      // The local's declared type picks the generic result type, so the view under
      // setting_light_id must be a Line_SlideText or the assignment throws ClassCastException.
      Line_SlideText settingLightId = ViewBindings.findChildViewById(rootView, id);
      if (settingLightId == null) {
        break missingId;
      }

      id = R.id.setting_protect_eyes_id;
      Line_SlideText settingProtectEyesId = ViewBindings.findChildViewById(rootView, id);
      if (settingProtectEyesId == null) {
        break missingId;
      }

      id = R.id.setting_read_show_immersive_id;
      Line_SwitchButton settingReadShowImmersiveId = ViewBindings.findChildViewById(rootView, id);
      if (settingReadShowImmersiveId == null) {
        break missingId;
      }

      id = R.id.setting_read_show_state_id;
      Line_SwitchButton settingReadShowStateId = ViewBindings.findChildViewById(rootView, id);
      if (settingReadShowStateId == null) {
        break missingId;
      }

      id = R.id.setting_sleep_id;
      Line_SlideText settingSleepId = ViewBindings.findChildViewById(rootView, id);
      if (settingSleepId == null) {
        break missingId;
      }

      // The cast assumes the root is a ZYShadowLinearLayout; binding a root of another class fails
      // here even when all eight children exist.
      return new SettingChmBinding((ZYShadowLinearLayout) rootView, groupTitleIdOther,
          groupTitleIdProtectEyes, publicTop, settingLightId, settingProtectEyesId,
          settingReadShowImmersiveId, settingReadShowStateId, settingSleepId);
    }
    // Reached only through a break, so id always holds the lookup that returned null; its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
