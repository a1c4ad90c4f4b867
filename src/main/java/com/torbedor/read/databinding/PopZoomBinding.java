/*
 * Wraps the pop_zoom layout so callers reach its Line_SwitchButton row and its Line_Aliquots row
 * through typed final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind, which looks up both child ids and runs the constructor only when
 * both are found. The instance only holds references, so calling bind twice on the same root gives
 * two objects pointing at the same views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.View.box.Line_Aliquots;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

public final class PopZoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Line_SwitchButton settingReadDisableZoomId;

  @NonNull
  public final Line_Aliquots zoomLayout;

  public PopZoomBinding(@NonNull LinearLayout rootView,
      @NonNull Line_SwitchButton settingReadDisableZoomId,
      @NonNull Line_Aliquots zoomLayout) {
    this.rootView = rootView;
    this.settingReadDisableZoomId = settingReadDisableZoomId;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params and return the layout
    // root itself; the view is added by hand below, and when attachToParent is true parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.pop_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopZoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.setting_read_disable_zoom_id;
      Line_SwitchButton settingReadDisableZoomId = ViewBindings.findChildViewById(rootView, id);
      if (settingReadDisableZoomId == null) {
        break missingId;
      }

      id = R.id.zoom_layout;
      Line_Aliquots zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      return new PopZoomBinding((LinearLayout) rootView, settingReadDisableZoomId, zoomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
