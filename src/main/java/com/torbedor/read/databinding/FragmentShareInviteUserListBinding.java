/*
 * Gives typed access to the four views of fragment_share_invite_user_list, which sit below a
 * FrameLayout root. inflate inflates that layout and passes the root to bind. bind looks up
 * home_pull_loading, rv_container, store_loading_error and tv_no_data in that order, then either
 * builds the binding or throws a NullPointerException naming the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.read.R;

public final class FragmentShareInviteUserListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SlowSwipeRefresh homePullLoading;

  @NonNull
  public final RecyclerView rvContainer;

  /**
   * Refers to the ViewStub itself. Once ViewStub.inflate() runs, the stub leaves the hierarchy and
   * is replaced by the inflated view, which this field does not track, so keep the view that
   * inflate() returns.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView tvNoData;

  public FragmentShareInviteUserListBinding(@NonNull FrameLayout rootView,
      @NonNull SlowSwipeRefresh homePullLoading, @NonNull RecyclerView rvContainer,
      @NonNull ViewStub storeLoadingError, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.homePullLoading = homePullLoading;
    this.rvContainer = rvContainer;
    this.storeLoadingError = storeLoadingError;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareInviteUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareInviteUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_invite_user_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The root is added before bind runs,
      // so it stays in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareInviteUserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.home_pull_loading;
      SlowSwipeRefresh homePullLoading = ViewBindings.findChildViewById(rootView, id);
      if (homePullLoading == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.store_loading_error;
      ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadingError == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a root of any other type throws
      // ClassCastException.
      return new FragmentShareInviteUserListBinding((FrameLayout) rootView, homePullLoading,
          rvContainer, storeLoadingError, tvNoData);
    }
    // Reached only by a break, with id still holding the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
