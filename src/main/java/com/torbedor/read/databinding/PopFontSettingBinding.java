/*
 * Inflates the pop_font_setting layout, or wraps a view that is already inflated, and resolves its
 * ten required children into public final fields next to the LinearLayout root. Both inflate
 * overloads end in bind. Bind does every lookup and is the only path that checks the children
 * exist, since the public constructor stores whatever it is given. Once built, the binding only
 * holds references and has no state that changes.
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

import com.torbedor.iReader.View.box.Line_Aliquots_Seek;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopFontSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  /**
   * Filled from the child with id read_bright_adjust_group_id, so this field's name does not match
   * its id.
   */
  @NonNull
  public final Slider brightAdjustGroup;

  @NonNull
  public final LinearLayout readStyle;

  @NonNull
  public final TextView readStyleHVLayout;

  @NonNull
  public final TextView readStyleLanguage;

  @NonNull
  public final ImageView readStyleMore;

  @NonNull
  public final LinearLayout readTheme;

  @NonNull
  public final ImageView readThemeMore;

  /**
   * Filled from the child with id font_size_id.
   */
  @NonNull
  public final Line_Aliquots_Seek fontSize;

  /**
   * Parameters follow the order in which bind finds the views, not the field order, so fontSizeId
   * and readBrightAdjustGroupId come third and fourth. A positional caller must keep that order.
   * Nothing here checks the views against rootView.
   */
  public PopFontSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView brightLeftIcon,
      @NonNull ImageView brightRightIcon, @NonNull Line_Aliquots_Seek fontSizeId,
      @NonNull Slider readBrightAdjustGroupId, @NonNull LinearLayout readStyle,
      @NonNull TextView readStyleHVLayout, @NonNull TextView readStyleLanguage,
      @NonNull ImageView readStyleMore, @NonNull LinearLayout readTheme,
      @NonNull ImageView readThemeMore) {
    this.rootView = rootView;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.fontSize = fontSizeId;
    this.brightAdjustGroup = readBrightAdjustGroupId;
    this.readStyle = readStyle;
    this.readStyleHVLayout = readStyleHVLayout;
    this.readStyleLanguage = readStyleLanguage;
    this.readStyleMore = readStyleMore;
    this.readTheme = readTheme;
    this.readThemeMore = readThemeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params from, so the
    // root's XML layout attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFontSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while parent is still used for layout
    // params. Attaching by hand below means bind always receives the layout root and not the
    // parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.pop_font_setting, parent, false);
    // A true value needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFontSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that lookup, which
    // skips the constructor call. Full success returns from inside the block.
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

      id = R.id.font_size_id;
      Line_Aliquots_Seek fontSizeId = ViewBindings.findChildViewById(rootView, id);
      // Example: if only font_size_id is absent, both icon lookups pass, id is R.id.font_size_id
      // when this break fires, and the message ends in id/font_size_id.
      if (fontSizeId == null) {
        break missingId;
      }

      id = R.id.read_bright_adjust_group_id;
      Slider readBrightAdjustGroupId = ViewBindings.findChildViewById(rootView, id);
      if (readBrightAdjustGroupId == null) {
        break missingId;
      }

      id = R.id.read_Style;
      LinearLayout readStyle = ViewBindings.findChildViewById(rootView, id);
      if (readStyle == null) {
        break missingId;
      }

      id = R.id.read_style_h_v_layout;
      TextView readStyleHVLayout = ViewBindings.findChildViewById(rootView, id);
      if (readStyleHVLayout == null) {
        break missingId;
      }

      id = R.id.read_style_language;
      TextView readStyleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (readStyleLanguage == null) {
        break missingId;
      }

      id = R.id.read_style_more;
      ImageView readStyleMore = ViewBindings.findChildViewById(rootView, id);
      if (readStyleMore == null) {
        break missingId;
      }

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

      // The cast runs only after all ten lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException only when every child was found, and a missing child is reported
      // first.
      return new PopFontSettingBinding((LinearLayout) rootView, brightLeftIcon, brightRightIcon,
          fontSizeId, readBrightAdjustGroupId, readStyle, readStyleHVLayout, readStyleLanguage,
          readStyleMore, readTheme, readThemeMore);
    }
    // getResourceName returns the package:type/entry form. It throws Resources.NotFoundException
    // instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
