/*
 * Wraps a view tree inflated from R.layout.pull_to_refresh_header and exposes its RelativeLayout
 * root, an ImageView and a TextView. bind finds the two children by id, pull_anim_pic then
 * pull_to_refresh_text, and throws a NullPointerException naming the first one missing. Otherwise
 * it builds the instance, which both inflate overloads return.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PullToRefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView pullAnimPic;

  @NonNull
  public final TextView pullToRefreshText;

  public PullToRefreshHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pullAnimPic, @NonNull TextView pullToRefreshText) {
    this.rootView = rootView;
    this.pullAnimPic = pullAnimPic;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the header's own root instead of parent; a null
    // parent, as from the one-argument overload, means no parent layout params.
    View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id keeps its resource id for the error message.
    int id;
    missingId: {
      id = R.id.pull_anim_pic;
      ImageView pullAnimPic = ViewBindings.findChildViewById(rootView, id);
      if (pullAnimPic == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      // Built only after both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException at the cast.
      return new PullToRefreshHeaderBinding((RelativeLayout) rootView, pullAnimPic,
          pullToRefreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
