/*
 * Inflates pop_read_custom_bg, or wraps an existing view, and resolves four required children into
 * public final fields. The LinearLayout root is stored twice, as rootView and as popBase. Both
 * inflate overloads funnel into bind, which does every lookup and the only existence check; the
 * constructor stores its arguments without checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.read.R;

public final class PopReadCustomBgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HLineSwitchAnimation customBgLayout;

  @NonNull
  public final GridView gridviewLabelBg;

  @NonNull
  public final GridView gridviewLabelFont;

  /**
   * The same object as rootView when built through bind. The constructor alone does not enforce
   * this.
   */
  @NonNull
  public final LinearLayout popBase;

  @NonNull
  public final ScrollerFullScreenHorizontal settingScrollH;

  public PopReadCustomBgBinding(@NonNull LinearLayout rootView,
      @NonNull HLineSwitchAnimation customBgLayout, @NonNull GridView gridviewLabelBg,
      @NonNull GridView gridviewLabelFont, @NonNull LinearLayout popBase,
      @NonNull ScrollerFullScreenHorizontal settingScrollH) {
    this.rootView = rootView;
    this.customBgLayout = customBgLayout;
    this.gridviewLabelBg = gridviewLabelBg;
    this.gridviewLabelFont = gridviewLabelFont;
    this.popBase = popBase;
    this.settingScrollH = settingScrollH;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadCustomBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadCustomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Adding the view by hand keeps bind from
    // receiving the parent, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_read_custom_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadCustomBgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The field customBgLayout is filled from id custom_bg_layout_id.
      id = R.id.custom_bg_layout_id;
      HLineSwitchAnimation customBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (customBgLayout == null) {
        break missingId;
      }

      id = R.id.gridview_label_bg;
      GridView gridviewLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (gridviewLabelBg == null) {
        break missingId;
      }

      id = R.id.gridview_label_font;
      GridView gridviewLabelFont = ViewBindings.findChildViewById(rootView, id);
      if (gridviewLabelFont == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for, so id is not changed. The cast
      // sits between lookups: a root that is not a LinearLayout throws ClassCastException here,
      // before setting_scroll_h is checked.
      LinearLayout popBase = (LinearLayout) rootView;

      id = R.id.setting_scroll_h;
      ScrollerFullScreenHorizontal settingScrollH = ViewBindings.findChildViewById(rootView, id);
      if (settingScrollH == null) {
        break missingId;
      }

      // rootView and popBase receive the same object.
      return new PopReadCustomBgBinding((LinearLayout) rootView, customBgLayout, gridviewLabelBg,
          gridviewLabelFont, popBase, settingScrollH);
    }
    // Example: with both grid views present but setting_scroll_h absent, id equals
    // R.id.setting_scroll_h here and the message ends in id/setting_scroll_h.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
