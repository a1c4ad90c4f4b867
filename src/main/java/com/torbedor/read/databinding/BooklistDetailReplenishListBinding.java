/*
 * Binds the booklist_detail_replenish_list layout, whose views are inflated directly into a
 * container supplied by the caller rather than under a root of their own. inflate adds the layout
 * content to parent and then binds parent itself, so getRoot returns that container. bind needs
 * one descendant, booklist_replenish_book_lv, and throws if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.general.ListLayoutView;
import com.torbedor.read.R;

import java.util.Objects;

public final class BooklistDetailReplenishListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ListLayoutView booklistReplenishBookLv;

  public BooklistDetailReplenishListBinding(@NonNull View rootView,
      @NonNull ListLayoutView booklistReplenishBookLv) {
    this.rootView = rootView;
    this.booklistReplenishBookLv = booklistReplenishBookLv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent"; the two-argument
    // inflate call below always attaches to parent, so there is no detached form.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.booklist_detail_replenish_list, parent);
    return bind(parent);
  }

  @NonNull
  public static BooklistDetailReplenishListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.booklist_replenish_book_lv;
      ListLayoutView booklistReplenishBookLv = ViewBindings.findChildViewById(rootView, id);
      if (booklistReplenishBookLv == null) {
        break missingId;
      }

      return new BooklistDetailReplenishListBinding(rootView, booklistReplenishBookLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
