/*
 * Holds references to the three child views of the booklist_detail_replenish_select_itemnew
 * layout, whose root is a RelativeLayout. The inflate methods build the tree and call bind, and
 * bind looks up book_name_tv, cover_iv and delete_iv in that order. It throws at the first one
 * missing, so a constructed binding has each of the three views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BooklistDetailReplenishSelectItemnewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bookNameTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView deleteIv;

  public BooklistDetailReplenishSelectItemnewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bookNameTv, @NonNull ImageView coverIv, @NonNull ImageView deleteIv) {
    this.rootView = rootView;
    this.bookNameTv = bookNameTv;
    this.coverIv = coverIv;
    this.deleteIv = deleteIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishSelectItemnewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishSelectItemnewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent only supplying layout parameters; attachToParent true then
    // adds the root by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_select_itemnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishSelectItemnewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // If book_name_tv is found but cover_iv is not, the break leaves id at R.id.cover_iv, the
    // message names cover_iv, and delete_iv is never looked up.
    missingId: {
      id = R.id.book_name_tv;
      TextView bookNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bookNameTv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; a layout with another root
      // type throws ClassCastException here.
      return new BooklistDetailReplenishSelectItemnewBinding((RelativeLayout) rootView, bookNameTv,
          coverIv, deleteIv);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
