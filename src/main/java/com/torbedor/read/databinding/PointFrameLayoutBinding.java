/*
 * Binds the point frame layout: a FrameLayout root holding an image view and a text view.
 * Inflation creates a standalone root and can add it to a parent; bind then finds both children
 * and fails with the resource name of the first one that is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PointFrameLayoutBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final ImageView pointIv;

  @NonNull public final TextView pointTv;

  public PointFrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView pointIv,
      @NonNull TextView pointTv) {
    this.rootView = rootView;
    this.pointIv = pointIv;
    this.pointTv = pointTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for parent; the
    // root is added by hand only when attachToParent is set.
    View root = inflater.inflate(R.layout.point_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointFrameLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.point_iv;
      ImageView pointIv = ViewBindings.findChildViewById(rootView, id);
      if (pointIv == null) {
        break missingId;
      }

      id = R.id.point_tv;
      TextView pointTv = ViewBindings.findChildViewById(rootView, id);
      if (pointTv == null) {
        break missingId;
      }

      // Both children were found; a root of any type other than FrameLayout fails this cast with
      // ClassCastException.
      return new PointFrameLayoutBinding((FrameLayout) rootView, pointIv, pointTv);
    }
    // id still holds the lookup that failed: if point_iv is found but point_tv is not, the message
    // names point_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
