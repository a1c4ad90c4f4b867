/*
 * Binds the coupon page's FrameLayout root to its RecyclerView list and its NoDataView
 * placeholder. inflate builds the view tree from the layout and passes it to bind. bind finds both
 * children by id, or throws a NullPointerException naming the first one missing.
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

public final class CouponPageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView couponRecyclerView;

  @NonNull
  public final NoDataView noDataView;

  public CouponPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView couponRecyclerView, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.couponRecyclerView = couponRecyclerView;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true, addView attaches it
    // afterwards, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.coupon_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponPageLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    missingId: {
      // The list is looked up before the placeholder, so if both are absent the error names
      // coupon_recycler_view.
      id = R.id.coupon_recycler_view;
      RecyclerView couponRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (couponRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw.
      return new CouponPageLayoutBinding((FrameLayout) rootView, couponRecyclerView, noDataView);
    }
    // When the labeled block is left by a break, id still holds whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
