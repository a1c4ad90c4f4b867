/*
 * Wraps an inflated progress layout, a RelativeLayout root holding two ImageViews, so callers
 * reach those children through fields instead of repeated lookups. Both inflate overloads build
 * the view tree from the layout resource and pass it to bind. bind finds each child by ID and
 * either returns a fully populated binding or throws an exception naming the first ID it could not
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class OnlineProgressLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView onlineProgressHighlight;

  @NonNull
  public final ImageView onlineProgressImg;

  public OnlineProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView onlineProgressHighlight, @NonNull ImageView onlineProgressImg) {
    this.rootView = rootView;
    this.onlineProgressHighlight = onlineProgressHighlight;
    this.onlineProgressImg = onlineProgressImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so layout
    // attributes on the XML root that need one are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached and attached by hand afterwards, so the returned
    // binding wraps the layout root and not the parent. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.online_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check. A failed check breaks out of this
    // block with id still naming the missing view. A full run returns from inside the block, so
    // the code after it runs only on failure.
    missingId: {
      id = R.id.online_progress_highlight;
      ImageView onlineProgressHighlight = ViewBindings.findChildViewById(rootView, id);
      if (onlineProgressHighlight == null) {
        break missingId;
      }

      id = R.id.online_progress_img;
      ImageView onlineProgressImg = ViewBindings.findChildViewById(rootView, id);
      if (onlineProgressImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type fails here
      // with ClassCastException.
      return new OnlineProgressLayoutBinding((RelativeLayout) rootView, onlineProgressHighlight,
          onlineProgressImg);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // resource exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
