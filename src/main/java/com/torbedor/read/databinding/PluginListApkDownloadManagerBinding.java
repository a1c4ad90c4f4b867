/*
 * Binds the APK download manager screen. Its root is a ZYShadowBottomLinearLayout holding an
 * ExpandableListView, a LinearLayout with id download_task_is_none and a ZYTitleBar. inflate
 * creates the tree from R.layout.plugin_list_apk_download_manager and passes its root to bind.
 * bind resolves the three children in order and only then builds the binding, so a returned object
 * always has all four references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PluginListApkDownloadManagerBinding implements ViewBinding {
  @NonNull
  public final ZYShadowBottomLinearLayout rootView;

  @NonNull
  public final ExpandableListView apkList;

  @NonNull
  public final LinearLayout downloadTaskIsNone;

  @NonNull
  public final ZYTitleBar publicTitle;

  public PluginListApkDownloadManagerBinding(@NonNull ZYShadowBottomLinearLayout rootView,
      @NonNull ExpandableListView apkList, @NonNull LinearLayout downloadTaskIsNone,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.apkList = apkList;
    this.downloadTaskIsNone = downloadTaskIsNone;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowBottomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginListApkDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginListApkDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the screen root and not the container; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.plugin_list_apk_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginListApkDownloadManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run apkList, then download_task_is_none, then public_title; id holds whichever
    // failed first when the block is left.
    missingId: {
      id = R.id.apkList;
      ExpandableListView apkList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (apkList == null) {
        break missingId;
      }

      id = R.id.download_task_is_none;
      LinearLayout downloadTaskIsNone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadTaskIsNone == null) {
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = (ZYTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      // The root is cast to ZYShadowBottomLinearLayout, so a layout whose top view is another type
      // fails with ClassCastException.
      return new PluginListApkDownloadManagerBinding((ZYShadowBottomLinearLayout) rootView, apkList,
          downloadTaskIsNone, publicTitle);
    }
    // Reports the full resource name of the first missing id, for example one ending in
    // id/public_title when only the title bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
