/*
 * Binds the book detail view layout: a LinearLayout root holding a SelectedView, six TextViews and
 * a plain View. bind finds the eight children by id one after another, in the order the fields are
 * declared, and builds the binding only after every lookup succeeds. Any missing child ends the
 * labelled block, and the throw below names the failed id through getResourceName. A broken layout
 * is therefore reported when bind runs, not when a field is first used.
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

import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.read.R;

public final class BookDetailViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectedView coverDetailImage;

  @NonNull
  public final TextView bookdetaildAuthor;

  @NonNull
  public final TextView bookdetaildFilelength;

  @NonNull
  public final View bookdetaildLine;

  @NonNull
  public final TextView bookdetaildLocation;

  @NonNull
  public final TextView bookdetaildName;

  @NonNull
  public final TextView bookdetaildSummary;

  @NonNull
  public final TextView bookdetaildType;

  public BookDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedView coverDetailImage, @NonNull TextView bookdetaildAuthor,
      @NonNull TextView bookdetaildFilelength, @NonNull View bookdetaildLine,
      @NonNull TextView bookdetaildLocation, @NonNull TextView bookdetaildName,
      @NonNull TextView bookdetaildSummary, @NonNull TextView bookdetaildType) {
    this.rootView = rootView;
    this.coverDetailImage = coverDetailImage;
    this.bookdetaildAuthor = bookdetaildAuthor;
    this.bookdetaildFilelength = bookdetaildFilelength;
    this.bookdetaildLine = bookdetaildLine;
    this.bookdetaildLocation = bookdetaildLocation;
    this.bookdetaildName = bookdetaildName;
    this.bookdetaildSummary = bookdetaildSummary;
    this.bookdetaildType = bookdetaildType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. addView attaches when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing
    int id;
    missingId: {
      // Cover_detail_image is checked first, so a layout missing several children reports this one
      // before any bookdetaild id.
      id = R.id.Cover_detail_image;
      SelectedView coverDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (coverDetailImage == null) {
        break missingId;
      }

      id = R.id.bookdetaild_author;
      TextView bookdetaildAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookdetaildAuthor == null) {
        break missingId;
      }

      id = R.id.bookdetaild_filelength;
      TextView bookdetaildFilelength = ViewBindings.findChildViewById(rootView, id);
      if (bookdetaildFilelength == null) {
        break missingId;
      }

      // bookdetaild_line is fetched as a plain View, so any view class under that id is accepted.
      id = R.id.bookdetaild_line;
      View bookdetaildLine = ViewBindings.findChildViewById(rootView, id);
      if (bookdetaildLine == null) {
        break missingId;
      }

      id = R.id.bookdetaild_location;
      TextView bookdetaildLocation = ViewBindings.findChildViewById(rootView, id);
      if (bookdetaildLocation == null) {
        break missingId;
      }

      id = R.id.bookdetaild_name;
      TextView bookdetaildName = ViewBindings.findChildViewById(rootView, id);
      if (bookdetaildName == null) {
        break missingId;
      }

      id = R.id.bookdetaild_summary;
      TextView bookdetaildSummary = ViewBindings.findChildViewById(rootView, id);
      if (bookdetaildSummary == null) {
        break missingId;
      }

      id = R.id.bookdetaild_type;
      TextView bookdetaildType = ViewBindings.findChildViewById(rootView, id);
      if (bookdetaildType == null) {
        break missingId;
      }

      // Six of the arguments are TextViews, so swapping two of them would still compile but bind
      // the wrong views; the order must match the constructor's parameter list. A root that is not
      // a LinearLayout throws ClassCastException here.
      return new BookDetailViewBinding((LinearLayout) rootView, coverDetailImage, bookdetaildAuthor,
          bookdetaildFilelength, bookdetaildLine, bookdetaildLocation, bookdetaildName,
          bookdetaildSummary, bookdetaildType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
