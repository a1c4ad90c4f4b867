/*
 * Binds the reader menu layout, a RelativeLayout root with a slogan image, a ReadCloseAnimView,
 * two LinearLayout containers, two text views and two mark images. Both inflate overloads delegate
 * to bind, which resolves the eight children in a fixed order and throws on the first absent id. A
 * returned binding therefore always has every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ReadCloseAnimView;
import com.torbedor.read.R;

public final class BookviewMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bookReadSlogan;

  /**
   * Typed as the custom ReadCloseAnimView, so the view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final ReadCloseAnimView readBackAnimView;

  @NonNull
  public final LinearLayout readBackBookshelfLl;

  @NonNull
  public final TextView readBackBookshelfText;

  @NonNull
  public final ImageView readMark1;

  @NonNull
  public final ImageView readMarkArrow;

  @NonNull
  public final LinearLayout readMarkLl;

  @NonNull
  public final TextView readMarkText;

  /**
   * Performs no checks; bind is where missing views are detected.
   */
  public BookviewMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bookReadSlogan,
      @NonNull ReadCloseAnimView readBackAnimView, @NonNull LinearLayout readBackBookshelfLl,
      @NonNull TextView readBackBookshelfText, @NonNull ImageView readMark1,
      @NonNull ImageView readMarkArrow, @NonNull LinearLayout readMarkLl,
      @NonNull TextView readMarkText) {
    this.rootView = rootView;
    this.bookReadSlogan = bookReadSlogan;
    this.readBackAnimView = readBackAnimView;
    this.readBackBookshelfLl = readBackBookshelfLl;
    this.readBackBookshelfText = readBackBookshelfText;
    this.readMark1 = readMark1;
    this.readMarkArrow = readMarkArrow;
    this.readMarkLl = readMarkLl;
    this.readMarkText = readMarkText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches when asked and throws on a
    // null parent.
    View root = inflater.inflate(R.layout.bookview_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookviewMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // First lookup: if the layout lacks book_read_slogan, no other child is searched.
      id = R.id.book_read_slogan;
      ImageView bookReadSlogan = ViewBindings.findChildViewById(rootView, id);
      if (bookReadSlogan == null) {
        break missingId;
      }

      id = R.id.read_back_anim_view;
      // A view with this id of another class throws ClassCastException at this assignment, not the
      // missing-view exception.
      ReadCloseAnimView readBackAnimView = ViewBindings.findChildViewById(rootView, id);
      if (readBackAnimView == null) {
        break missingId;
      }

      id = R.id.read_back_bookshelf_ll;
      LinearLayout readBackBookshelfLl = ViewBindings.findChildViewById(rootView, id);
      if (readBackBookshelfLl == null) {
        break missingId;
      }

      id = R.id.read_back_bookshelf_text;
      TextView readBackBookshelfText = ViewBindings.findChildViewById(rootView, id);
      if (readBackBookshelfText == null) {
        break missingId;
      }

      id = R.id.read_mark1;
      ImageView readMark1 = ViewBindings.findChildViewById(rootView, id);
      if (readMark1 == null) {
        break missingId;
      }

      id = R.id.read_mark_arrow;
      ImageView readMarkArrow = ViewBindings.findChildViewById(rootView, id);
      if (readMarkArrow == null) {
        break missingId;
      }

      id = R.id.read_mark_ll;
      LinearLayout readMarkLl = ViewBindings.findChildViewById(rootView, id);
      if (readMarkLl == null) {
        break missingId;
      }

      id = R.id.read_mark_text;
      TextView readMarkText = ViewBindings.findChildViewById(rootView, id);
      if (readMarkText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the RelativeLayout cast fails on any other
      // root type.
      return new BookviewMenuBinding((RelativeLayout) rootView, bookReadSlogan, readBackAnimView,
          readBackBookshelfLl, readBackBookshelfText, readMark1, readMarkArrow, readMarkLl,
          readMarkText);
    }
    // For example, if read_mark_arrow is missing the block exits there, id still holds that value,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
