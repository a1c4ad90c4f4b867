/*
 * Connects the cartoon_tab_setting_read layout to fields for two bright icons, a Slider, a
 * double-scale checkbox with its LinearLayout row, and a more-info TextView. inflate creates the
 * LinearLayout root and passes it to bind. bind resolves the six children in declaration order and
 * stops at the first missing id, throwing with its resource name instead of returning a partial
 * binding.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class CartoonTabSettingReadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  @NonNull
  public final AppCompatCheckBox cartoonSettingDoubleScaleCb;

  @NonNull
  public final LinearLayout cartoonSettingDoubleScaleContent;

  @NonNull
  public final Slider readBrightAdjustGroupId;

  @NonNull
  public final TextView tvReadMoreInfo;

  /**
   * Takes the six views already resolved; the constructor itself checks none of them.
   */
  public CartoonTabSettingReadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView brightLeftIcon, @NonNull ImageView brightRightIcon,
      @NonNull AppCompatCheckBox cartoonSettingDoubleScaleCb,
      @NonNull LinearLayout cartoonSettingDoubleScaleContent,
      @NonNull Slider readBrightAdjustGroupId, @NonNull TextView tvReadMoreInfo) {
    this.rootView = rootView;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.cartoonSettingDoubleScaleCb = cartoonSettingDoubleScaleCb;
    this.cartoonSettingDoubleScaleContent = cartoonSettingDoubleScaleContent;
    this.readBrightAdjustGroupId = readBrightAdjustGroupId;
    this.tvReadMoreInfo = tvReadMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonTabSettingReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached view whose root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonTabSettingReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, is used only to create layout params; false keeps the inflater from
    // adding the view.
    View root = inflater.inflate(R.layout.cartoon_tab_setting_read, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, as addView runs on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonTabSettingReadBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported below.
    int id;
    // A labeled block lets any failed lookup jump to the throw below without nested ifs; success
    // leaves by return.
    missingId: {
      id = R.id.bright_left_icon;
      ImageView brightLeftIcon = ViewBindings.findChildViewById(rootView, R.id.bright_left_icon);
      if (brightLeftIcon == null) {
        break missingId;
      }

      id = R.id.bright_right_icon;
      ImageView brightRightIcon = ViewBindings.findChildViewById(rootView, R.id.bright_right_icon);
      if (brightRightIcon == null) {
        break missingId;
      }

      id = R.id.cartoon_setting_double_scale_cb;
      AppCompatCheckBox cartoonSettingDoubleScaleCb = ViewBindings.findChildViewById(rootView, R.id.cartoon_setting_double_scale_cb);
      if (cartoonSettingDoubleScaleCb == null) {
        break missingId;
      }

      id = R.id.cartoon_setting_double_scale_content;
      LinearLayout cartoonSettingDoubleScaleContent = ViewBindings.findChildViewById(rootView, R.id.cartoon_setting_double_scale_content);
      if (cartoonSettingDoubleScaleContent == null) {
        break missingId;
      }

      // If only the Slider is missing, the four lookups above succeeded, id is
      // R.id.read_bright_adjust_group_id at the break, and the message names that id.
      id = R.id.read_bright_adjust_group_id;
      Slider readBrightAdjustGroupId = ViewBindings.findChildViewById(rootView, R.id.read_bright_adjust_group_id);
      if (readBrightAdjustGroupId == null) {
        break missingId;
      }

      id = R.id.tv_read_more_info;
      TextView tvReadMoreInfo = ViewBindings.findChildViewById(rootView, R.id.tv_read_more_info);
      if (tvReadMoreInfo == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when bind is given a root that is not a
      // LinearLayout.
      return new CartoonTabSettingReadBinding((LinearLayout) rootView, brightLeftIcon,
          brightRightIcon, cartoonSettingDoubleScaleCb, cartoonSettingDoubleScaleContent,
          readBrightAdjustGroupId, tvReadMoreInfo);
    }
    // Resolves id to its package:id/entry name so the error shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
