/*
 * Binds the pop_read_search_list_item layout, holding its LinearLayout root and one SearchTextView
 * found by ID. inflate loads the layout and calls bind, which throws a NullPointerException naming
 * search_content_id if that child is missing.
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

import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.read.R;

public final class PopReadSearchListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchTextView searchContentId;

  public PopReadSearchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull SearchTextView searchContentId) {
    this.rootView = rootView;
    this.searchContentId = searchContentId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; the row is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_read_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadSearchListItemBinding bind(@NonNull View rootView) {
    // With only one lookup, a break always leaves this at R.id.search_content_id.
    int id;
    missingId: {
      id = R.id.search_content_id;
      SearchTextView searchContentId = ViewBindings.findChildViewById(rootView,
          R.id.search_content_id);
      if (searchContentId == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown here.
      return new PopReadSearchListItemBinding((LinearLayout) rootView, searchContentId);
    }
    // Turns the numeric ID into a name of the form package:id/search_content_id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
