/*
 * Gives typed access to the views of R.layout.window_read_setting_auto: two AppCompatCheckBox
 * views, the LinearLayout containers named after them, and a TextView, all under a LinearLayout
 * root. inflate builds the hierarchy and delegates to bind. bind resolves the five children by ID
 * in a fixed order and then either constructs the binding or throws a NullPointerException naming
 * the first ID it could not find. No field here shares the root object; every field except
 * rootView comes from an ID lookup.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class WindowReadSettingAutoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Non-null once bind returns, because bind refuses to construct the binding while any lookup is
   * null.
   */
  @NonNull
  public final AppCompatCheckBox windowReadSettingAutoScreenCheck;

  /**
   * A separate view from the check box above it; each has its own ID and lookup, and they are not
   * known to be nested.
   */
  @NonNull
  public final LinearLayout windowReadSettingAutoScreenCheckContent;

  @NonNull
  public final TextView windowReadSettingReadMode;

  @NonNull
  public final AppCompatCheckBox windowReadSettingScreenMode;

  @NonNull
  public final LinearLayout windowReadSettingScreenModeContent;

  /**
   * The constructor only stores references and performs no lookups or checks. Views passed from
   * different hierarchies are not detected here, so bind is the usual way to obtain an instance.
   */
  public WindowReadSettingAutoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox windowReadSettingAutoScreenCheck,
      @NonNull LinearLayout windowReadSettingAutoScreenCheckContent,
      @NonNull TextView windowReadSettingReadMode,
      @NonNull AppCompatCheckBox windowReadSettingScreenMode,
      @NonNull LinearLayout windowReadSettingScreenModeContent) {
    this.rootView = rootView;
    this.windowReadSettingAutoScreenCheck = windowReadSettingAutoScreenCheck;
    this.windowReadSettingAutoScreenCheckContent = windowReadSettingAutoScreenCheckContent;
    this.windowReadSettingReadMode = windowReadSettingReadMode;
    this.windowReadSettingScreenMode = windowReadSettingScreenMode;
    this.windowReadSettingScreenModeContent = windowReadSettingScreenModeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowReadSettingAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and its root layout attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowReadSettingAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params only. Attaching is done by addView, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.window_read_setting_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowReadSettingAutoBinding bind(@NonNull View rootView) {
    int id;
    // For example, if window_read_setting_read_mode were absent, the first two lookups would pass,
    // id would then hold that ID, and the break would jump straight to the throw below.
    missingId: {
      id = R.id.window_read_setting_auto_screen_check;
      // The generic lookup casts to AppCompatCheckBox at this assignment, so a different view type
      // under this ID throws ClassCastException.
      AppCompatCheckBox windowReadSettingAutoScreenCheck =
          ViewBindings.findChildViewById(rootView, id);
      if (windowReadSettingAutoScreenCheck == null) {
        break missingId;
      }

      id = R.id.window_read_setting_auto_screen_check_content;
      LinearLayout windowReadSettingAutoScreenCheckContent =
          ViewBindings.findChildViewById(rootView, id);
      if (windowReadSettingAutoScreenCheckContent == null) {
        break missingId;
      }

      id = R.id.window_read_setting_read_mode;
      TextView windowReadSettingReadMode = ViewBindings.findChildViewById(rootView, id);
      if (windowReadSettingReadMode == null) {
        break missingId;
      }

      id = R.id.window_read_setting_screen_mode;
      AppCompatCheckBox windowReadSettingScreenMode = ViewBindings.findChildViewById(rootView, id);
      if (windowReadSettingScreenMode == null) {
        break missingId;
      }

      id = R.id.window_read_setting_screen_mode_content;
      LinearLayout windowReadSettingScreenModeContent =
          ViewBindings.findChildViewById(rootView, id);
      if (windowReadSettingScreenModeContent == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups; a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new WindowReadSettingAutoBinding((LinearLayout) rootView,
          windowReadSettingAutoScreenCheck, windowReadSettingAutoScreenCheckContent,
          windowReadSettingReadMode, windowReadSettingScreenMode,
          windowReadSettingScreenModeContent);
    }
    // getResourceName converts the int ID into a readable resource name so the error shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
