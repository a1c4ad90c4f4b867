/*
 * Binds the volume list layout: a ZYShadowLinearLayout root holding a title bar, a RecyclerView
 * and a ViewStub for a loading-error state. Either inflate overload builds the layout and hands
 * its root to bind, and bind alone can wrap a view that was inflated elsewhere. The three children
 * are looked up once, in a fixed order. The first one missing ends the lookup with a
 * NullPointerException that carries its resource name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookVoulumesListLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView bookVolumesListRecyclerview;

  @NonNull
  public final ZYTitleBar bookVolumesListTitlebar;

  /**
   * This field refers to the placeholder stub. Once a ViewStub is inflated it is replaced in the
   * hierarchy by its inflated content, so this field does not point to that content.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  public BookVoulumesListLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView bookVolumesListRecyclerview,
      @NonNull ZYTitleBar bookVolumesListTitlebar, @NonNull ViewStub storeLoadingError) {
    this.rootView = rootView;
    this.bookVolumesListRecyclerview = bookVolumesListRecyclerview;
    this.bookVolumesListTitlebar = bookVolumesListTitlebar;
    this.storeLoadingError = storeLoadingError;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVoulumesListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params of the layout root are not applied, and the view is
    // never attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVoulumesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to the check below, which
    // calls addView on parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.book_voulumes_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVoulumesListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.book_volumes_list_recyclerview;
      RecyclerView bookVolumesListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bookVolumesListRecyclerview == null) {
        break missingId;
      }

      id = R.id.book_volumes_list_titlebar;
      ZYTitleBar bookVolumesListTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (bookVolumesListTitlebar == null) {
        break missingId;
      }

      // If this stub is missing, id already holds its ID when the break runs, so the message names
      // store_loading_error and not an earlier view.
      id = R.id.store_loading_error;
      ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadingError == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the root to be a
      // ZYShadowLinearLayout and throws ClassCastException otherwise.
      return new BookVoulumesListLayoutBinding((ZYShadowLinearLayout) rootView,
          bookVolumesListRecyclerview, bookVolumesListTitlebar, storeLoadingError);
    }
    // getResourceName turns the stored int ID into its full resource name for the message; it
    // throws Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
