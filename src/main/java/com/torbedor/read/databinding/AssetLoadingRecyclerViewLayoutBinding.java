/*
 * Gives typed access to a FrameLayout that holds a RecyclerView and a NoDataView, both looked up
 * by id when the binding is built. The inflate overloads create the tree from
 * asset_loading_recycler_view_layout and pass it to bind. bind returns a binding only when both
 * children exist and otherwise throws, naming the missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class AssetLoadingRecyclerViewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView assetRecyclerView;

  @NonNull
  public final NoDataView noDataView;

  public AssetLoadingRecyclerViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView assetRecyclerView, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.assetRecyclerView = assetRecyclerView;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetLoadingRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetLoadingRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root's layout width and height be
    // resolved against parent without adding it. The addView below does the adding when it is
    // requested.
    View root = inflater.inflate(R.layout.asset_loading_recycler_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetLoadingRecyclerViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.asset_recycler_view;
      RecyclerView assetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (assetRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      // NoDataView is checked second, so it is named in the error only when the RecyclerView was
      // found.
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, the same type getRoot returns.
      return new AssetLoadingRecyclerViewLayoutBinding((FrameLayout) rootView, assetRecyclerView,
          noDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
