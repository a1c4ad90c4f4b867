/*
 * Binds mission_detail_layout, a ZYShadowLinearLayout root with a ViewStub, a RecyclerView, a
 * SwipeRefreshLayout and a ZYTitleBar. inflate builds the tree, optionally attaches it to a parent
 * and hands it to bind. bind resolves the four IDs in order. It returns a binding only if all are
 * present and throws with the first missing resource name otherwise. Because the stub is looked up
 * by ID, bind has to see the tree before that stub is inflated.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class MissionDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout root;

  /**
   * A ViewStub can be found only while it is still in the hierarchy; once ViewStub.inflate runs,
   * the stub is removed, so this field then refers to a detached stub rather than the inflated
   * content.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final RecyclerView missionDetailRecyclerView;

  @NonNull
  public final SwipeRefreshLayout missionDetailSwipeRefreshLayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  public MissionDetailLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ViewStub loadingErrorViewStub, @NonNull RecyclerView missionDetailRecyclerView,
      @NonNull SwipeRefreshLayout missionDetailSwipeRefreshLayout,
      @NonNull ZYTitleBar publicTitle) {
    this.root = rootView;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.missionDetailRecyclerView = missionDetailRecyclerView;
    this.missionDetailSwipeRefreshLayout = missionDetailSwipeRefreshLayout;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MissionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent gives the root matching layout params, while the separate addView below
    // does the attaching and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mission_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Each step records its ID before searching, so a break reports the earliest missing view in
    // the order stub, recycler view, swipe layout, title; with the stub already inflated,
    // loading_error_view_stub can be reported.
    missingId: {
      id = R.id.loading_error_view_stub;
      ViewStub loadingErrorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.mission_detail_recycler_view;
      RecyclerView missionDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (missionDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.mission_detail_swipe_refresh_layout;
      // The swipe layout and the recycler view are both looked up from rootView, and each is found
      // independently of where the other sits.
      SwipeRefreshLayout missionDetailSwipeRefreshLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (missionDetailSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      // The cast requires a ZYShadowLinearLayout at the top of the layout; any other root type
      // throws ClassCastException here.
      return new MissionDetailLayoutBinding((ZYShadowLinearLayout) rootView, loadingErrorViewStub,
          missionDetailRecyclerView, missionDetailSwipeRefreshLayout, publicTitle);
    }
    // Converts the ID that failed into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
