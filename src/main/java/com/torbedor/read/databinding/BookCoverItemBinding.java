/*
 * Inflates a book cover item layout and binds its LinearLayout root, a SelectedView image and a
 * name TextView, the last two kept under the capitalized names Cover_item_image and Cover_name.
 * bind resolves both children by id and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class BookCoverItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectedView CoverItemImage;

  @NonNull
  public final TextView CoverName;

  public BookCoverItemBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedView CoverItemImage, @NonNull TextView CoverName) {
    this.rootView = rootView;
    this.CoverItemImage = CoverItemImage;
    this.CoverName = CoverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so bind sees the same root either way; a
    // true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.book_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // id tracks the current lookup so the break can name it; Cover_item_image is checked before
    // Cover_name, so it is reported when both are absent.
    missingId: {
      id = R.id.Cover_item_image;
      SelectedView CoverItemImage = ViewBindings.findChildViewById(rootView, R.id.Cover_item_image);
      if (CoverItemImage == null) {
        break missingId;
      }

      id = R.id.Cover_name;
      TextView CoverName = ViewBindings.findChildViewById(rootView, R.id.Cover_name);
      if (CoverName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new BookCoverItemBinding((LinearLayout) rootView, CoverItemImage, CoverName);
    }
    // The id is converted to its resource name so the message says which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
