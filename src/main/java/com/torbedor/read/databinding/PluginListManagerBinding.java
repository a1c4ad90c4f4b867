/*
 * Binds the plugin list manager screen: a RelativeLayout root with a ListView plugin_main_list and
 * a ZYTitleBar public_title. bind requires both children and fills a third field from the root
 * itself, so the root is reachable through two fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PluginListManagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView pluginMainList;

  @NonNull
  public final ZYTitleBar publicTitle;

  /**
   * Refers to the same object as rootView, not a separate child; bind assigns the root to both
   * fields.
   */
  @NonNull
  public final RelativeLayout themellSkinAndFont;

  public PluginListManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView pluginMainList, @NonNull ZYTitleBar publicTitle,
      @NonNull RelativeLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.pluginMainList = pluginMainList;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginListManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginListManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the screen root reaches bind; attaching through addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.plugin_list_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginListManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only two lookups can fail here, plugin_main_list before public_title, and the first one
    // missing decides the reported id.
    missingId: {
      id = R.id.plugin_main_list;
      ListView pluginMainList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (pluginMainList == null) {
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = (ZYTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      // No lookup is done because the root itself carries this reference, so this step cannot
      // trigger the missing-id path. A root that is not a RelativeLayout fails the cast with
      // ClassCastException.
      RelativeLayout themellSkinAndFont = (RelativeLayout) rootView;

      return new PluginListManagerBinding((RelativeLayout) rootView, pluginMainList, publicTitle,
          themellSkinAndFont);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
