/*
 * Binds the views of one book row in a book list: icon, name, author, description, add and delete
 * texts, the book's container and a status frame. The inflate overloads build the row and pass its
 * root to bind, which looks up the eight children in a fixed order. Binding succeeds only when all
 * eight exist; otherwise an exception names the first id missing, so a returned binding never
 * holds null in any field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookListBookItemViewBinding implements ViewBinding {
  /**
   * Top of the row; bind casts its argument to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView bookIcon;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final RelativeLayout bookRoot;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout statusRoot;

  /**
   * Each parameter maps to one field in the same order bind finds them; nothing is checked, so
   * direct callers must pass all eight views.
   */
  public BookListBookItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookListBookItemViewAdd, @NonNull TextView bookListBookItemViewAuthor,
      @NonNull ImageView bookListBookItemViewBookIcon,
      @NonNull TextView bookListBookItemViewBookName,
      @NonNull RelativeLayout bookListBookItemViewBookRoot,
      @NonNull TextView bookListBookItemViewDelete,
      @NonNull TextView bookListBookItemViewDescription,
      @NonNull FrameLayout bookListBookItemViewStatusRoot) {
    this.rootView = rootView;
    this.add = bookListBookItemViewAdd;
    this.author = bookListBookItemViewAuthor;
    this.bookIcon = bookListBookItemViewBookIcon;
    this.bookName = bookListBookItemViewBookName;
    this.bookRoot = bookListBookItemViewBookRoot;
    this.delete = bookListBookItemViewDelete;
    this.description = bookListBookItemViewDescription;
    this.statusRoot = bookListBookItemViewStatusRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListBookItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent, so the row has no parent-based layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListBookItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row's own root is returned, which is the view bind expects.
    View root = inflater.inflate(R.layout.book_list__book_item_view, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListBookItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookup order decides which id an error reports; with add and delete both missing, add is
      // named.
      id = R.id.book_list__book_item_view__add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.book_list__book_item_view__author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.book_list__book_item_view__book_icon;
      ImageView bookIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookIcon == null) {
        break missingId;
      }

      id = R.id.book_list__book_item_view__book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_list__book_item_view__book_root;
      RelativeLayout bookRoot = ViewBindings.findChildViewById(rootView, id);
      if (bookRoot == null) {
        break missingId;
      }

      id = R.id.book_list__book_item_view__delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.book_list__book_item_view__description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The status frame is the last child looked up, so its absence is reported only when the
      // seven before it exist.
      id = R.id.book_list__book_item_view__status_root;
      FrameLayout statusRoot = ViewBindings.findChildViewById(rootView, id);
      if (statusRoot == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new BookListBookItemViewBinding((LinearLayout) rootView, add, author, bookIcon,
          bookName, bookRoot, delete, description, statusRoot);
    }
    // The id still holds the child that broke the block, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
