/*
 * Binds a footer layout with a LinearLayout root and one TextView, and exposes that text view only
 * after bind has confirmed it exists.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PageNomoreDataFooterViewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView endNoMoreDataText;

  public PageNomoreDataFooterViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endNoMoreDataText) {
    this.rootView = rootView;
    this.endNoMoreDataText = endNoMoreDataText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNomoreDataFooterViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must attach getRoot() before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNomoreDataFooterViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_nomore_data_footer_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNomoreDataFooterViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.end_no_more_data_text;
      // There is only one lookup, so reaching the throw always means end_no_more_data_text was not
      // found. This includes the case where rootView is not a ViewGroup and has nothing to search.
      TextView endNoMoreDataText = ViewBindings.findChildViewById(rootView, id);
      if (endNoMoreDataText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // is returned.
      return new PageNomoreDataFooterViewItemBinding((LinearLayout) rootView, endNoMoreDataText);
    }
    // The resource name is resolved only on this failure path, so the successful path never
    // touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
