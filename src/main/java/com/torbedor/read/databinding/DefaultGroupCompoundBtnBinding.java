/*
 * Binds the views of a layout that is inflated straight into a caller's container, so the
 * binding's root is that parent rather than a view of its own. inflate requires a parent, adds the
 * layout content to it and then binds the parent. bind finds three children by id beneath that
 * root and throws, naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class DefaultGroupCompoundBtnBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container received the content, not a fixed layout
   * type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout settingCompoundLayout;

  @NonNull
  public final TextView settingGroupContentId;

  @NonNull
  public final LinearLayout settingLeftLayout;

  public DefaultGroupCompoundBtnBinding(@NonNull View rootView,
      @NonNull LinearLayout settingCompoundLayout, @NonNull TextView settingGroupContentId,
      @NonNull LinearLayout settingLeftLayout) {
    this.rootView = rootView;
    this.settingCompoundLayout = settingCompoundLayout;
    this.settingGroupContentId = settingGroupContentId;
    this.settingLeftLayout = settingLeftLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultGroupCompoundBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the content has nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to a non-null parent, so no separate addView
    // is needed.
    inflater.inflate(R.layout.default_group_compound_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static DefaultGroupCompoundBtnBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    missingId: {
      // The searches cover everything beneath parent. If parent already holds another view with
      // one of these ids, the lookup may find that view instead.
      id = R.id.setting_compound_layout;
      LinearLayout settingCompoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingCompoundLayout == null) {
        break missingId;
      }

      id = R.id.setting_group_content_id;
      TextView settingGroupContentId = ViewBindings.findChildViewById(rootView, id);
      if (settingGroupContentId == null) {
        break missingId;
      }

      id = R.id.setting_left_layout;
      LinearLayout settingLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLeftLayout == null) {
        break missingId;
      }

      return new DefaultGroupCompoundBtnBinding(rootView, settingCompoundLayout,
          settingGroupContentId, settingLeftLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
