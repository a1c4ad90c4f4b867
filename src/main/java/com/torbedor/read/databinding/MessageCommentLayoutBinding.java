/*
 * Binds message_comment_layout, a FrameLayout root containing a RecyclerView and a NoDataView.
 * inflate creates the tree and passes it to bind. bind requires both children, checking the
 * RecyclerView first. If either is absent it throws with that view's resource name instead of
 * returning a partial binding.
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

public final class MessageCommentLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * List view found under message_tab_content_layout; non-null on every binding that bind returns.
   */
  @NonNull
  public final RecyclerView messageTabContentLayout;

  @NonNull
  public final NoDataView noDataView;

  public MessageCommentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView messageTabContentLayout, @NonNull NoDataView noDataView) {
    this.root = rootView;
    this.messageTabContentLayout = messageTabContentLayout;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.message_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCommentLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Lookups run in a fixed order with id updated first, so the error always names the earliest
    // missing view: message_tab_content_layout before no_data_view.
    missingId: {
      id = R.id.message_tab_content_layout;
      RecyclerView messageTabContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageTabContentLayout == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // Casting the root means the layout's top view must be a FrameLayout, or this line throws
      // ClassCastException.
      return new MessageCommentLayoutBinding((FrameLayout) rootView, messageTabContentLayout,
          noDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
