/*
 * Gives typed access to the views of R.layout.window_read_setting_font under a LinearLayout root:
 * two LinearLayout groups, a TextView, four ImageViews and a project Slider. inflate creates the
 * hierarchy and passes the root to bind. bind runs eight ID lookups in declaration order and stops
 * at the first one that returns null. At that point it throws a NullPointerException naming that
 * ID; if all eight lookups succeed, it constructs the binding.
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

public final class WindowReadSettingFontBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout readSettingFont;

  @NonNull
  public final TextView readSettingFontDesc;

  @NonNull
  public final LinearLayout readStyle;

  @NonNull
  public final ImageView readStyleHVLayout;

  @NonNull
  public final ImageView readStyleLanguage;

  @NonNull
  public final ImageView sliderFontAdd;

  /**
   * Declared as the project's Slider type, so the view under slider_font_size must be that class
   * or a subclass.
   */
  @NonNull
  public final Slider sliderFontSize;

  @NonNull
  public final ImageView sliderFontSub;

  /**
   * The constructor stores the nine references as given and performs no lookups or checks.
   */
  public WindowReadSettingFontBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout readSettingFont, @NonNull TextView readSettingFontDesc,
      @NonNull LinearLayout readStyle, @NonNull ImageView readStyleHVLayout,
      @NonNull ImageView readStyleLanguage, @NonNull ImageView sliderFontAdd,
      @NonNull Slider sliderFontSize, @NonNull ImageView sliderFontSub) {
    this.rootView = rootView;
    this.readSettingFont = readSettingFont;
    this.readSettingFontDesc = readSettingFontDesc;
    this.readStyle = readStyle;
    this.readStyleHVLayout = readStyleHVLayout;
    this.readStyleLanguage = readStyleLanguage;
    this.sliderFontAdd = sliderFontAdd;
    this.sliderFontSize = sliderFontSize;
    this.sliderFontSub = sliderFontSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowReadSettingFontBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowReadSettingFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching is done by addView when
    // requested, and a null parent then throws.
    View root = inflater.inflate(R.layout.window_read_setting_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowReadSettingFontBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it identifies the first view
    // that was missing.
    missingId: {
      id = R.id.read_setting_font;
      LinearLayout readSettingFont = ViewBindings.findChildViewById(rootView, id);
      if (readSettingFont == null) {
        break missingId;
      }

      id = R.id.read_setting_font_desc;
      TextView readSettingFontDesc = ViewBindings.findChildViewById(rootView, id);
      if (readSettingFontDesc == null) {
        break missingId;
      }

      // The resource ID is read_Style with a capital S, and any rename in the layout must keep
      // this reference matching it.
      id = R.id.read_Style;
      LinearLayout readStyle = ViewBindings.findChildViewById(rootView, id);
      if (readStyle == null) {
        break missingId;
      }

      id = R.id.read_style_h_v_layout;
      ImageView readStyleHVLayout = ViewBindings.findChildViewById(rootView, id);
      if (readStyleHVLayout == null) {
        break missingId;
      }

      id = R.id.read_style_language;
      ImageView readStyleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (readStyleLanguage == null) {
        break missingId;
      }

      id = R.id.slider_font_add;
      ImageView sliderFontAdd = ViewBindings.findChildViewById(rootView, id);
      if (sliderFontAdd == null) {
        break missingId;
      }

      id = R.id.slider_font_size;
      // The generic return is cast to Slider at this assignment, so a view of another class with
      // this ID throws ClassCastException instead of reaching the null check.
      Slider sliderFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sliderFontSize == null) {
        break missingId;
      }

      id = R.id.slider_font_sub;
      ImageView sliderFontSub = ViewBindings.findChildViewById(rootView, id);
      if (sliderFontSub == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after all eight children have been
      // found.
      return new WindowReadSettingFontBinding((LinearLayout) rootView, readSettingFont,
          readSettingFontDesc, readStyle, readStyleHVLayout, readStyleLanguage, sliderFontAdd,
          sliderFontSize, sliderFontSub);
    }
    // getResourceName converts the failing int ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
