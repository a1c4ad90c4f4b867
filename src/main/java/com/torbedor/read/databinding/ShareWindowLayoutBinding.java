/*
 * Binds the share_window_layout into one object of LinearLayout references. bind resolves four
 * child ids and takes a fifth reference straight from the root it was given, so two fields end up
 * holding the same view. The field named rootView is not the layout's top view: getRoot returns
 * rootView_, and rootView holds the child with id root_view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ShareWindowLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind passes the same object as shareWindowRoot.
   */
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final LinearLayout fbShareLayout;

  @NonNull
  public final LinearLayout lineMoreLayout;

  @NonNull
  public final LinearLayout lineShareLayout;

  /**
   * The descendant with id root_view, looked up by bind; it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from the root passed to bind, with no id lookup, so it is the same view as rootView_ and
   * cannot cause a missing-view exception.
   */
  @NonNull
  public final LinearLayout shareWindowRoot;

  @NonNull
  public final LinearLayout wxShareLayout;

  public ShareWindowLayoutBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout fbShareLayout, @NonNull LinearLayout lineMoreLayout,
      @NonNull LinearLayout lineShareLayout, @NonNull LinearLayout rootView,
      @NonNull LinearLayout shareWindowRoot, @NonNull LinearLayout wxShareLayout) {
    this.rootView_ = rootView_;
    this.fbShareLayout = fbShareLayout;
    this.lineMoreLayout = lineMoreLayout;
    this.lineShareLayout = lineShareLayout;
    this.rootView = rootView;
    this.shareWindowRoot = shareWindowRoot;
    this.wxShareLayout = wxShareLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ShareWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareWindowLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.fb_share_layout;
      LinearLayout fbShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbShareLayout == null) {
        break missingId;
      }

      id = R.id.line_more_layout;
      LinearLayout lineMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineMoreLayout == null) {
        break missingId;
      }

      id = R.id.line_share_layout;
      LinearLayout lineShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineShareLayout == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local rootView_ here is the root_view child, and the constructor call below passes it
      // into the parameter named rootView; the local and field names are swapped relative to each
      // other.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // No null check is needed, since the root itself is used; a root that is not a LinearLayout
      // throws ClassCastException here, before wx_share_layout is searched.
      LinearLayout shareWindowRoot = (LinearLayout) rootView;

      id = R.id.wx_share_layout;
      LinearLayout wxShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxShareLayout == null) {
        break missingId;
      }

      // The first argument fills rootView_, the one getRoot returns; the fifth fills rootView with
      // the root_view child.
      return new ShareWindowLayoutBinding((LinearLayout) rootView, fbShareLayout, lineMoreLayout,
          lineShareLayout, rootView_, shareWindowRoot, wxShareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
