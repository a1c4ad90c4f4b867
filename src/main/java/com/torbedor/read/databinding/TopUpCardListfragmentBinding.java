/*
 * Gives typed access to a list screen whose SwipeRefreshLayout root wraps a RecyclerView and a
 * NoDataView. inflate builds the tree and passes it to bind, which finds the two children by id
 * and throws a NullPointerException naming the first one absent. The root also fills
 * swipeRefreshId, so rootView, swipeRefreshId and getSwipeRefreshLayout all yield the same object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class TopUpCardListfragmentBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView recyclerViewId;

  /**
   * This is the same instance as rootView, since bind fills both from the root cast.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshId;

  public TopUpCardListfragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NoDataView noDataView, @NonNull RecyclerView recyclerViewId,
      @NonNull SwipeRefreshLayout swipeRefreshId) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.recyclerViewId = recyclerViewId;
    this.swipeRefreshId = swipeRefreshId;
  }

  /** swipeRefreshId and recyclerViewId under the names the list fragment reads. */
  @NonNull
  public SwipeRefreshLayout getSwipeRefreshLayout() {
    return swipeRefreshId;
  }

  @NonNull
  public RecyclerView getRecyclerView() {
    return recyclerViewId;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpCardListfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpCardListfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while false leaves attaching to the
    // addView below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.top_up_card_listfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpCardListfragmentBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // The lookups run no_data_view and then recycler_view_id, so when both are absent the message
    // names no_data_view.
    missingId: {
      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.recycler_view_id;
      RecyclerView recyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewId == null) {
        break missingId;
      }

      // findChildViewById only looks below the root, so the root is taken by cast instead. A root
      // of another type throws ClassCastException.
      SwipeRefreshLayout swipeRefreshId = (SwipeRefreshLayout) rootView;

      return new TopUpCardListfragmentBinding((SwipeRefreshLayout) rootView, noDataView,
          recyclerViewId, swipeRefreshId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
