/*
 * Binds the book_store_detail_chapter_item layout, a LinearLayout root holding a chapter-name text
 * and a tag text. inflate creates the root, adds it to parent only when attachToParent is set, and
 * passes it to bind. bind requires both text views and throws naming the first one it cannot find.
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

public final class BookStoreDetailChapterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chapterItemName;

  @NonNull
  public final TextView chapterItemTag;

  /**
   * Does no checking of its own; bind is the path that ensures both text views exist.
   */
  public BookStoreDetailChapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chapterItemName, @NonNull TextView chapterItemTag) {
    this.rootView = rootView;
    this.chapterItemName = chapterItemName;
    this.chapterItemTag = chapterItemTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreDetailChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreDetailChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent supply layout params without attaching the view;
    // attaching follows below when it is requested.
    View root = inflater.inflate(R.layout.book_store_detail_chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreDetailChapterItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // chapter_item_name is checked before chapter_item_tag, so when both are absent, the error
    // names chapter_item_name.
    missingId: {
      id = R.id.chapter_item_name;
      TextView chapterItemName = ViewBindings.findChildViewById(rootView, id);
      if (chapterItemName == null) {
        break missingId;
      }

      id = R.id.chapter_item_tag;
      TextView chapterItemTag = ViewBindings.findChildViewById(rootView, id);
      if (chapterItemTag == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new BookStoreDetailChapterItemBinding((LinearLayout) rootView, chapterItemName,
          chapterItemTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
