/*
 * Binds the bookshelf_bottom_linearlayout layout, whose LinearLayout root contains a nested
 * LinearLayout and three TextViews. The no-parent inflate forwards to the three-argument inflate,
 * which inflates the layout and hands the root to bind. bind finds the four children in a fixed
 * order and stops at the first one that is absent. On success it wraps them with the root in a new
 * binding, and on failure it throws a NullPointerException that names the missing field.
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

import com.torbedor.read.R;

public final class BookshelfBottomLinearlayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A child LinearLayout found by ID, separate from rootView, even though both have the same type.
   */
  @NonNull
  public final LinearLayout llBookShelfEditBottomBar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvShare;

  public BookshelfBottomLinearlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBookShelfEditBottomBar, @NonNull TextView tvDelete,
      @NonNull TextView tvSeeDetail, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.llBookShelfEditBottomBar = llBookShelfEditBottomBar;
    this.tvDelete = tvDelete;
    this.tvSeeDetail = tvSeeDetail;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfBottomLinearlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are taken from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfBottomLinearlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.bookshelf_bottom_linearlayout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfBottomLinearlayoutBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookup and its field name goes into the error message.
    String missingId;
    missingId: {
      // This is looked up first, so if it is absent the error names it even when the three
      // TextViews are also absent.
      LinearLayout llBookShelfEditBottomBar = rootView.findViewById(R.id.ll_book_shelf_edit_bottom_bar);
      if (llBookShelfEditBottomBar == null) {
        missingId = "llBookShelfEditBottomBar";
        break missingId;
      }

      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        missingId = "tvDelete";
        break missingId;
      }

      TextView tvSeeDetail = rootView.findViewById(R.id.tv_see_detail);
      if (tvSeeDetail == null) {
        missingId = "tvSeeDetail";
        break missingId;
      }

      TextView tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        missingId = "tvShare";
        break missingId;
      }

      // The cast means bind accepts only a root that is a LinearLayout and throws
      // ClassCastException for any other view type.
      return new BookshelfBottomLinearlayoutBinding((LinearLayout) rootView,
          llBookShelfEditBottomBar, tvDelete, tvSeeDetail, tvShare);
    }
    // missingId always holds a value here, because each break sets it first; for example, "Missing
    // required view with ID: tvShare".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
