/*
 * Binds the charge_record_layout tree: a ZYShadowRelativeLayout root holding a ViewLoadMorePinned,
 * a NoDataView, a ZYTitleBar and a ZYSwipeRefreshLayout. inflate creates the tree and passes it to
 * bind. bind resolves the four children by ID in a fixed order and builds the binding from them,
 * so a returned binding always has every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.iReader.ui.extension.view.ZYShadowRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class ChargeRecordLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowRelativeLayout rootView;

  @NonNull
  public final ViewLoadMorePinned listviewPinned;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final ZYSwipeRefreshLayout refresh;

  public ChargeRecordLayoutBinding(@NonNull ZYShadowRelativeLayout rootView,
      @NonNull ViewLoadMorePinned listviewPinned, @NonNull NoDataView noDataView,
      @NonNull ZYTitleBar publicTop, @NonNull ZYSwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.listviewPinned = listviewPinned;
    this.noDataView = noDataView;
    this.publicTop = publicTop;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ZYShadowRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call and is done afterwards by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.charge_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRecordLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Order matters only for the error. For example, with listview_pinned and no_data_view found
      // but public_top absent, id is R.id.public_top at the break, and refresh is never searched.
      id = R.id.listview_pinned;
      ViewLoadMorePinned listviewPinned = ViewBindings.findChildViewById(rootView, id);
      if (listviewPinned == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.refresh;
      ZYSwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a ZYShadowRelativeLayout, or
      // the cast throws ClassCastException.
      return new ChargeRecordLayoutBinding((ZYShadowRelativeLayout) rootView, listviewPinned,
          noDataView, publicTop, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
    }
