/*
 * Binds voucher_page_layout, a FrameLayout root holding a ViewLoadMorePinned list, a NoDataView
 * and a ZYSwipeRefreshLayout. Bind finds these three by id, in that order, and throws on the first
 * missing one. Both inflate overloads end in bind, so a binding obtained from them has every field
 * set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class VoucherPageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewLoadMorePinned listviewPinned;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYSwipeRefreshLayout refresh;

  public VoucherPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewLoadMorePinned listviewPinned, @NonNull NoDataView noDataView,
      @NonNull ZYSwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.listviewPinned = listviewPinned;
    this.noDataView = noDataView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then has no layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_page_layout, parent, false);
    // Setting attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException, after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherPageLayoutBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches within each child of the root, so the list can sit at any depth
      // below it, for example inside the refresh layout.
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

      id = R.id.refresh;
      ZYSwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups, so a wrong root type raises
      // ClassCastException rather than the missing-view error.
      return new VoucherPageLayoutBinding((FrameLayout) rootView, listviewPinned, noDataView,
          refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
