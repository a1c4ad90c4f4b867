/*
 * Binds the setting_system_default_tab layout, a LinearLayout root holding a title bar, two image
 * views, two LinearLayout rows, a divider, a text view and six switch rows. inflate builds the
 * tree and forwards its root to bind, and bind can also be given a tree that already exists. bind
 * checks the thirteen child views one by one and throws a NullPointerException naming the first
 * absent ID, so an instance exists only when every field is filled. Apart from these view
 * references the class stores nothing.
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
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemDefaultTabBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so the layout's top element
   * must be that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Line_SwitchButton bottomInfoBarSwitch;

  @NonNull
  public final LinearLayout consumeLayout;

  /**
   * Held as a plain View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View consumeBottomDivider;

  @NonNull
  public final ImageView alignJustifiedView;

  @NonNull
  public final ImageView alignRightView;

  @NonNull
  public final LinearLayout lightLayout;

  /**
   * Found by its own ID rather than through lightLayout, so the ID must exist somewhere under the
   * root wherever it sits.
   */
  @NonNull
  public final TextView lightContentText;

  /**
   * This and progressShowModeSwitch share a type and their IDs differ only by the _per suffix, so
   * swapping them in bind or the constructor would still compile but wire the wrong view.
   */
  @NonNull
  public final Line_SwitchButton progressShowModePerSwitch;

  @NonNull
  public final Line_SwitchButton progressShowModeSwitch;

  @NonNull
  public final Line_SwitchButton pullUpBackSwitch;

  @NonNull
  public final Line_SwitchButton simplifiedComplexKeySwitch;

  @NonNull
  public final Line_SwitchButton soundKeySwitch;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Parameter names follow the layout IDs while the fields use other names, for example publicTop
   * is stored as titleBar and settingEnbalePullUpBack as pullUpBackSwitch; the parameter order,
   * not the field order, must match the call in bind.
   */
  public SettingSystemDefaultTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlignJustified, @NonNull ImageView ivAlignRight,
      @NonNull ZYTitleBar publicTop, @NonNull LinearLayout settingConsumeId,
      @NonNull View settingConsumeIdBottomDivider,
      @NonNull Line_SwitchButton settingEnbalePullUpBack, @NonNull LinearLayout settingLightId,
      @NonNull TextView settingLightIdContent,
      @NonNull Line_SwitchButton settingProgressShowMode,
      @NonNull Line_SwitchButton settingProgressShowModePer,
      @NonNull Line_SwitchButton settingReadShowBottominfobarId,
      @NonNull Line_SwitchButton settingReadSimplifiedComplexKeyId,
      @NonNull Line_SwitchButton settingReadSoundKeyId) {
    this.rootView = rootView;
    this.alignJustifiedView = ivAlignJustified;
    this.alignRightView = ivAlignRight;
    this.titleBar = publicTop;
    this.consumeLayout = settingConsumeId;
    this.consumeBottomDivider = settingConsumeIdBottomDivider;
    this.pullUpBackSwitch = settingEnbalePullUpBack;
    this.lightLayout = settingLightId;
    this.lightContentText = settingLightIdContent;
    this.progressShowModeSwitch = settingProgressShowMode;
    this.progressShowModePerSwitch = settingProgressShowModePer;
    this.bottomInfoBarSwitch = settingReadShowBottominfobarId;
    this.simplifiedComplexKeySwitch = settingReadSimplifiedComplexKeyId;
    this.soundKeySwitch = settingReadSoundKeyId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSystemDefaultTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemDefaultTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below because an attaching inflate would return the parent
    // instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.setting_system_default_tab, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSystemDefaultTabBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // id is set before each lookup so that after a break it holds the failing ID; the thirteen
    // lookups run top to bottom and the first absent view stops the rest.
    missingId: {
      id = R.id.iv_align_justified;
      ImageView ivAlignJustified = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignJustified == null) {
        break missingId;
      }

      id = R.id.iv_align_right;
      ImageView ivAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignRight == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.setting_consume_id;
      LinearLayout settingConsumeId = ViewBindings.findChildViewById(rootView, id);
      if (settingConsumeId == null) {
        break missingId;
      }

      id = R.id.setting_consume_id_bottom_divider;
      View settingConsumeIdBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingConsumeIdBottomDivider == null) {
        break missingId;
      }

      id = R.id.setting_enbale_pull_up_back;
      Line_SwitchButton settingEnbalePullUpBack = ViewBindings.findChildViewById(rootView, id);
      if (settingEnbalePullUpBack == null) {
        break missingId;
      }

      id = R.id.setting_light_id;
      LinearLayout settingLightId = ViewBindings.findChildViewById(rootView, id);
      if (settingLightId == null) {
        break missingId;
      }

      id = R.id.setting_light_id_content;
      TextView settingLightIdContent = ViewBindings.findChildViewById(rootView, id);
      if (settingLightIdContent == null) {
        break missingId;
      }

      id = R.id.setting_progress_show_mode;
      Line_SwitchButton settingProgressShowMode = ViewBindings.findChildViewById(rootView, id);
      if (settingProgressShowMode == null) {
        break missingId;
      }

      id = R.id.setting_progress_show_mode_per;
      Line_SwitchButton settingProgressShowModePer = ViewBindings.findChildViewById(rootView, id);
      if (settingProgressShowModePer == null) {
        break missingId;
      }

      id = R.id.setting_read_show_bottominfobar_id;
      Line_SwitchButton settingReadShowBottominfobarId = ViewBindings.findChildViewById(rootView, id);
      if (settingReadShowBottominfobarId == null) {
        break missingId;
      }

      id = R.id.setting_read_simplified_complex_key_id;
      Line_SwitchButton settingReadSimplifiedComplexKeyId = ViewBindings.findChildViewById(rootView, id);
      if (settingReadSimplifiedComplexKeyId == null) {
        break missingId;
      }

      id = R.id.setting_read_sound_key_id;
      Line_SwitchButton settingReadSoundKeyId = ViewBindings.findChildViewById(rootView, id);
      if (settingReadSoundKeyId == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view.
      return new SettingSystemDefaultTabBinding((LinearLayout) rootView, ivAlignJustified,
          ivAlignRight, publicTop, settingConsumeId, settingConsumeIdBottomDivider,
          settingEnbalePullUpBack, settingLightId, settingLightIdContent, settingProgressShowMode,
          settingProgressShowModePer, settingReadShowBottominfobarId,
          settingReadSimplifiedComplexKeyId, settingReadSoundKeyId);
    }
    // getResourceName gives a readable name, such as the one for setting_read_sound_key_id, so the
    // exception message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
