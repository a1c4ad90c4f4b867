/*
 * Binds a group row for the downloaded APK list. inflate builds
 * R.layout.plugin_download_apk_list_group, and bind finds its single text view apk_download_tv. If
 * that view is absent, bind throws a NullPointerException naming the id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PluginDownloadApkListGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView apkDownloadTv;

  public PluginDownloadApkListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apkDownloadTv) {
    this.rootView = rootView;
    this.apkDownloadTv = apkDownloadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginDownloadApkListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginDownloadApkListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the row root for bind; addView below then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.plugin_download_apk_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginDownloadApkListGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one lookup, a break here always reports apk_download_tv.
    missingId: {
      id = R.id.apk_download_tv;
      TextView apkDownloadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apkDownloadTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PluginDownloadApkListGroupBinding((LinearLayout) rootView, apkDownloadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
