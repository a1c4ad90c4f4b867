/*
 * Binds the cloudbook_list_content layout to typed fields: a FrameLayout root with a
 * CloudBookListView and a NoDataView inside it. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order. It either returns a binding holding all three views or throws
 * naming the first id it could not find.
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

import com.torbedor.iReader.cloud3.ui.CloudBookListView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class CloudbookListContentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CloudBookListView cloudList;

  @NonNull
  public final NoDataView noDataView;

  public CloudbookListContentBinding(@NonNull FrameLayout rootView,
      @NonNull CloudBookListView cloudList, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.cloudList = cloudList;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudbookListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudbookListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params for the root. Attaching is done
    // separately so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.cloudbook_list_content, parent, false);
    // A null parent with attachToParent true throws NullPointerException at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudbookListContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found.
      id = R.id.cloudList;
      CloudBookListView cloudList = ViewBindings.findChildViewById(rootView, id);
      if (cloudList == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      return new CloudbookListContentBinding((FrameLayout) rootView, cloudList, noDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
