/*
 * Gives typed access to the views of R.layout.window_read_setting_light under a LinearLayout root:
 * three ImageViews, a project Slider, a LinearLayout and a TextView. The inflate overloads build
 * the hierarchy and delegate to bind. bind resolves the six children by ID in field order and
 * constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class WindowReadSettingLightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  /**
   * Holds a Slider even though the ID ends in group_id; the type comes from the lookup cast, not
   * from the name.
   */
  @NonNull
  public final Slider readBrightAdjustGroupId;

  @NonNull
  public final LinearLayout readTheme;

  @NonNull
  public final ImageView readThemeMore;

  @NonNull
  public final TextView tvReadMoreInfo;

  /**
   * The constructor only stores the references and performs no lookups or checks.
   */
  public WindowReadSettingLightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView brightLeftIcon, @NonNull ImageView brightRightIcon,
      @NonNull Slider readBrightAdjustGroupId, @NonNull LinearLayout readTheme,
      @NonNull ImageView readThemeMore, @NonNull TextView tvReadMoreInfo) {
    this.rootView = rootView;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.readBrightAdjustGroupId = readBrightAdjustGroupId;
    this.readTheme = readTheme;
    this.readThemeMore = readThemeMore;
    this.tvReadMoreInfo = tvReadMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowReadSettingLightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowReadSettingLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.window_read_setting_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowReadSettingLightBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID it searched for.
    // For example, a layout lacking read_Theme_more reports that ID even though the four lookups
    // before it succeeded.
    missingId: {
      id = R.id.bright_left_icon;
      ImageView brightLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightLeftIcon == null) {
        break missingId;
      }

      id = R.id.bright_right_icon;
      ImageView brightRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightRightIcon == null) {
        break missingId;
      }

      id = R.id.read_bright_adjust_group_id;
      // The generic lookup casts to Slider here, so a view of another type under this ID throws
      // ClassCastException.
      Slider readBrightAdjustGroupId = ViewBindings.findChildViewById(rootView, id);
      if (readBrightAdjustGroupId == null) {
        break missingId;
      }

      // The resource IDs read_Theme and read_Theme_more use a capital T, and these references must
      // keep matching them.
      id = R.id.read_Theme;
      LinearLayout readTheme = ViewBindings.findChildViewById(rootView, id);
      if (readTheme == null) {
        break missingId;
      }

      id = R.id.read_Theme_more;
      ImageView readThemeMore = ViewBindings.findChildViewById(rootView, id);
      if (readThemeMore == null) {
        break missingId;
      }

      id = R.id.tv_read_more_info;
      TextView tvReadMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMoreInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups have succeeded.
      return new WindowReadSettingLightBinding((LinearLayout) rootView, brightLeftIcon,
          brightRightIcon, readBrightAdjustGroupId, readTheme, readThemeMore, tvReadMoreInfo);
    }
    // The thrown message carries the resource name of the missing ID, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
