/*
 * Wraps the folder layout, whose BookShelfFrameLayout root holds two LinearLayouts, an EditText,
 * two TextViews, an ImageView and a FolderViewPager. Inflation hands the root to bind, which looks
 * up seven children by id in a fixed order. bind throws a NullPointerException naming the first of
 * those ids it cannot find. The binding holds the root twice, as rootView and as bookshelfFolder,
 * so both fields refer to the same view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;
import com.torbedor.iReader.bookshelf.ui.FolderViewPager;
import com.torbedor.read.R;

public final class BookshelfFolderLayoutBinding implements ViewBinding {
  @NonNull
  public final BookShelfFrameLayout rootView;

  @NonNull
  public final BookShelfFrameLayout bookshelfFolder;

  @NonNull
  public final LinearLayout bookshelfFolderLl;

  @NonNull
  public final EditText etvFolderName;

  @NonNull
  public final FolderViewPager folderViewPager;

  @NonNull
  public final ImageView ivFolderName;

  @NonNull
  public final LinearLayout llFolderName;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFolderSelectAll;

  public BookshelfFolderLayoutBinding(@NonNull BookShelfFrameLayout rootView,
      @NonNull BookShelfFrameLayout bookshelfFolder, @NonNull LinearLayout bookshelfFolderLl,
      @NonNull EditText etvFolderName, @NonNull FolderViewPager folderViewPager,
      @NonNull ImageView ivFolderName, @NonNull LinearLayout llFolderName,
      @NonNull TextView tvFolderName, @NonNull TextView tvFolderSelectAll) {
    this.rootView = rootView;
    this.bookshelfFolder = bookshelfFolder;
    this.bookshelfFolderLl = bookshelfFolderLl;
    this.etvFolderName = etvFolderName;
    this.folderViewPager = folderViewPager;
    this.ivFolderName = ivFolderName;
    this.llFolderName = llFolderName;
    this.tvFolderName = tvFolderName;
    this.tvFolderSelectAll = tvFolderSelectAll;
  }

  @Override
  @NonNull
  public BookShelfFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfFolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it build the root's layout params; the root is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bookshelf_folder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfFolderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, because findChildViewById searches only
      // below rootView and cannot return the root itself. A root that is not a
      // BookShelfFrameLayout fails here with ClassCastException before any child is checked.
      BookShelfFrameLayout bookshelfFolder = (BookShelfFrameLayout) rootView;

      id = R.id.bookshelf_folder_ll;
      // The seven lookups run in the order bookshelf_folder_ll, etv_folder_name,
      // folder_view_pager, iv_folder_name, ll_folder_name, tv_folder_name, tv_folder_select_all.
      // For example, if only iv_folder_name is absent, the first three succeed and the message
      // names iv_folder_name.
      LinearLayout bookshelfFolderLl = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfFolderLl == null) {
        break missingId;
      }

      id = R.id.etv_folder_name;
      EditText etvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (etvFolderName == null) {
        break missingId;
      }

      id = R.id.folder_view_pager;
      FolderViewPager folderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (folderViewPager == null) {
        break missingId;
      }

      id = R.id.iv_folder_name;
      ImageView ivFolderName = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderName == null) {
        break missingId;
      }

      id = R.id.ll_folder_name;
      LinearLayout llFolderName = ViewBindings.findChildViewById(rootView, id);
      if (llFolderName == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_folder_select_all;
      TextView tvFolderSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSelectAll == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, since the same cast already succeeded for
      // bookshelfFolder.
      return new BookshelfFolderLayoutBinding((BookShelfFrameLayout) rootView, bookshelfFolder,
          bookshelfFolderLl, etvFolderName, folderViewPager, ivFolderName, llFolderName,
          tvFolderName, tvFolderSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
