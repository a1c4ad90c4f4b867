/*
 * Binds the plugin center header layout. inflate creates the tree from
 * R.layout.plugin_center_head. bind finds the image view plugin_iv and the text view plugin_tv and
 * wraps them with the root LinearLayout, throwing if either is absent.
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

import com.torbedor.read.R;

public final class PluginCenterHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView pluginIv;

  @NonNull
  public final TextView pluginTv;

  public PluginCenterHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView pluginIv,
      @NonNull TextView pluginTv) {
    this.rootView = rootView;
    this.pluginIv = pluginIv;
    this.pluginTv = pluginTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginCenterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginCenterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView lets bind receive the new header root rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.plugin_center_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginCenterHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // plugin_iv is checked before plugin_tv, and id keeps the last value tried, so the exception
    // names the first missing view.
    missingId: {
      id = R.id.plugin_iv;
      ImageView pluginIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pluginIv == null) {
        break missingId;
      }

      id = R.id.plugin_tv;
      TextView pluginTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pluginTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the header's top view is not a LinearLayout.
      return new PluginCenterHeadBinding((LinearLayout) rootView, pluginIv, pluginTv);
    }
    // The resource name is used instead of the raw integer, so the message shows which id is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
