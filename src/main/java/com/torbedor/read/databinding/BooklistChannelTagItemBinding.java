/*
 * Binds a tag item layout, a LinearLayout root holding a LimitGridView and a TextView for the tag
 * name. inflate builds the item and passes its root to bind, which finds the grid first and then
 * the name. A missing child stops binding with a NullPointerException naming the first absent ID,
 * and the cast requires a LinearLayout root.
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

import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

public final class BooklistChannelTagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LimitGridView booklistTagsLimit;

  @NonNull
  public final TextView booklistTagsName;

  public BooklistChannelTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull LimitGridView booklistTagsLimit, @NonNull TextView booklistTagsName) {
    this.rootView = rootView;
    this.booklistTagsLimit = booklistTagsLimit;
    this.booklistTagsName = booklistTagsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the layout params of the root are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the parent only supplies layout params; addView below
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_channel_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelTagItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // If both views are absent, only booklist_tags_limit is named, because its break skips the
      // name lookup.
      id = R.id.booklist_tags_limit;
      LimitGridView booklistTagsLimit = ViewBindings.findChildViewById(rootView, id);
      if (booklistTagsLimit == null) {
        break missingId;
      }

      id = R.id.booklist_tags_name;
      TextView booklistTagsName = ViewBindings.findChildViewById(rootView, id);
      if (booklistTagsName == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded; the root must be a LinearLayout or
      // ClassCastException is thrown.
      return new BooklistChannelTagItemBinding((LinearLayout) rootView, booklistTagsLimit,
          booklistTagsName);
    }
    // id holds the ID of the failed lookup, since it is assigned before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
