/*
 * Binds the views of the add-to-book-list dialog: a close icon, a create text and the list of book
 * lists. The inflate overloads create the layout and hand its root to bind, which resolves the
 * three children in that order. Any missing child ends binding with an exception naming it, so a
 * returned binding always has all fields set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookListAddToBookListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView create;

  @NonNull
  public final ListView list;

  /**
   * Parameters follow the layout ids but land in the short field names close, create and list.
   */
  public BookListAddToBookListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookListAddToBookListDialogClose,
      @NonNull TextView bookListAddToBookListDialogCreate,
      @NonNull ListView bookListAddToBookListDialogList) {
    this.rootView = rootView;
    this.close = bookListAddToBookListDialogClose;
    this.create = bookListAddToBookListDialogCreate;
    this.list = bookListAddToBookListDialogList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListAddToBookListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListAddToBookListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the dialog's own root LinearLayout is what bind receives.
    View root = inflater.inflate(R.layout.book_list__add_to_book_list_dialog, parent, false);
    if (attachToParent) {
      // Called only when the flag is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListAddToBookListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Checked first, so with close missing the exception names close even if create and list are
      // missing too.
      id = R.id.book_list__add_to_book_list_dialog__close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.book_list__add_to_book_list_dialog__create;
      TextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.book_list__add_to_book_list_dialog__list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the cast requires the root to be a LinearLayout.
      return new BookListAddToBookListDialogBinding((LinearLayout) rootView, close, create, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name gives a readable id in the message instead of the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
