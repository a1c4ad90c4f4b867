/*
 * Holds the views of the choose_region_layout layout, a ZYShadowLinearLayout root with a ListView
 * and a ZYTitleBar. inflate builds the tree and hands it to bind, which resolves both children by
 * ID and either returns the binding or throws for the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ChooseRegionLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ListView regionList;

  @NonNull
  public final ZYTitleBar topView;

  public ChooseRegionLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ListView regionList, @NonNull ZYTitleBar topView) {
    this.rootView = rootView;
    this.regionList = regionList;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRegionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRegionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters during inflation. Attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.choose_region_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRegionLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.region_list;
      ListView regionList = ViewBindings.findChildViewById(rootView, id);
      if (regionList == null) {
        break missingId;
      }

      // Reached only when region_list was found, so a missing top_view leaves id at R.id.top_view
      // for the message.
      id = R.id.top_view;
      ZYTitleBar topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is not looked up by ID; the cast throws ClassCastException if it is not a
      // ZYShadowLinearLayout.
      return new ChooseRegionLayoutBinding((ZYShadowLinearLayout) rootView, regionList, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
    }
