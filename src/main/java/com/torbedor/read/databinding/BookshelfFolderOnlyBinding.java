/*
 * Wraps the folder-only layout: a BookShelfFrameLayout root containing two RelativeLayouts, a
 * ViewGridMoveToFolder and a TextView, all four required. inflate creates the view tree and calls
 * bind, which resolves the four children by id and stores them with the root in final fields. If
 * any lookup returns null, bind throws a NullPointerException naming that id instead of returning
 * a partly filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;
import com.torbedor.iReader.bookshelf.ui.ViewGridMoveToFolder;
import com.torbedor.read.R;

public final class BookshelfFolderOnlyBinding implements ViewBinding {
  @NonNull
  public final BookShelfFrameLayout rootView;

  @NonNull
  public final RelativeLayout bookshelfFolderOnlyLl;

  /**
   * The field name floderOnlyGridView matches the resource id floder_only_grid_view, which bind
   * looks up under that exact spelling.
   */
  @NonNull
  public final ViewGridMoveToFolder floderOnlyGridView;

  @NonNull
  public final RelativeLayout folderOnlyTopBar;

  @NonNull
  public final TextView newCategory;

  public BookshelfFolderOnlyBinding(@NonNull BookShelfFrameLayout rootView,
      @NonNull RelativeLayout bookshelfFolderOnlyLl,
      @NonNull ViewGridMoveToFolder floderOnlyGridView, @NonNull RelativeLayout folderOnlyTopBar,
      @NonNull TextView newCategory) {
    this.rootView = rootView;
    this.bookshelfFolderOnlyLl = bookshelfFolderOnlyLl;
    this.floderOnlyGridView = floderOnlyGridView;
    this.folderOnlyTopBar = folderOnlyTopBar;
    this.newCategory = newCategory;
  }

  @Override
  @NonNull
  public BookShelfFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfFolderOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfFolderOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bookshelf_folder_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfFolderOnlyBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds its resource id.
    int id;
    // Checks run in the order bookshelf_folder_only_ll, floder_only_grid_view,
    // folder_only_top_bar, new_category. With both folder_only_top_bar and new_category missing,
    // the message names folder_only_top_bar.
    missingId: {
      id = R.id.bookshelf_folder_only_ll;
      RelativeLayout bookshelfFolderOnlyLl = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFolderOnlyLl == null) {
        break missingId;
      }

      id = R.id.floder_only_grid_view;
      ViewGridMoveToFolder floderOnlyGridView = ViewBindings.findChildViewById(rootView, id);
      if (floderOnlyGridView == null) {
        break missingId;
      }

      id = R.id.folder_only_top_bar;
      RelativeLayout folderOnlyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (folderOnlyTopBar == null) {
        break missingId;
      }

      id = R.id.new_category;
      TextView newCategory = ViewBindings.findChildViewById(rootView, id);
      if (newCategory == null) {
        break missingId;
      }

      // The root cast to BookShelfFrameLayout runs only after all four lookups pass.
      return new BookshelfFolderOnlyBinding((BookShelfFrameLayout) rootView, bookshelfFolderOnlyLl,
          floderOnlyGridView, folderOnlyTopBar, newCategory);
    }
    // id holds the last value assigned before the break, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
