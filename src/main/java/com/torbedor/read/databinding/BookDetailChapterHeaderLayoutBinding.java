/*
 * Binds the chapter header layout, whose root is a BottomLineLinearLayout holding a division
 * container, its text and a chapter name text. inflate always inflates the layout detached and
 * attaches it by hand, then calls bind, which finds the three children one after another. A single
 * missing child stops the whole bind with a NullPointerException that names it, so callers never
 * get a partly filled binding. The fields are final and set once in the constructor, so a binding
 * always points at the views of the root it was built from.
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

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailChapterHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final LinearLayout bookDetailChapterHeaderDivision;

  @NonNull
  public final TextView bookDetailChapterHeaderDivisionText;

  @NonNull
  public final TextView bookDetailChapterHeaderName;

  public BookDetailChapterHeaderLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull LinearLayout bookDetailChapterHeaderDivision,
      @NonNull TextView bookDetailChapterHeaderDivisionText,
      @NonNull TextView bookDetailChapterHeaderName) {
    this.rootView = rootView;
    this.bookDetailChapterHeaderDivision = bookDetailChapterHeaderDivision;
    this.bookDetailChapterHeaderDivisionText = bookDetailChapterHeaderDivisionText;
    this.bookDetailChapterHeaderName = bookDetailChapterHeaderName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the returned root as the inflated
    // view itself. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.book_detail_chapter_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterHeaderLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    // Each failed check jumps past the return to the shared throw below. For example, a missing
    // name text breaks after id was set to book_detail_chapter_header_name, and the two views
    // already found are discarded.
    missingId: {
      id = R.id.book_detail_chapter_header_division;
      LinearLayout bookDetailChapterHeaderDivision = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailChapterHeaderDivision == null) {
        break missingId;
      }

      id = R.id.book_detail_chapter_header_division_text;
      TextView bookDetailChapterHeaderDivisionText = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailChapterHeaderDivisionText == null) {
        break missingId;
      }

      id = R.id.book_detail_chapter_header_name;
      TextView bookDetailChapterHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailChapterHeaderName == null) {
        break missingId;
      }

      return new BookDetailChapterHeaderLayoutBinding((BottomLineLinearLayout) rootView,
          bookDetailChapterHeaderDivision, bookDetailChapterHeaderDivisionText,
          bookDetailChapterHeaderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
