/*
 * Gives typed access to the selection image and the name text of a chapter select row whose root
 * is a BottomLineLinearLayout. Either inflate overload produces the root and passes it to bind,
 * which finds both children and builds the binding only when both exist. A missing child raises a
 * NullPointerException that carries the resource name of that child's id, so no field is ever left
 * null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailChapterSelectItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final ImageView bookDetailChapterSelectImg;

  @NonNull
  public final TextView bookDetailChapterSelectName;

  public BookDetailChapterSelectItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView bookDetailChapterSelectImg,
      @NonNull TextView bookDetailChapterSelectName) {
    this.rootView = rootView;
    this.bookDetailChapterSelectImg = bookDetailChapterSelectImg;
    this.bookDetailChapterSelectName = bookDetailChapterSelectName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take its layout parameters from
    // that parent. The caller still decides, through attachToParent, whether the root is added.
    View root = inflater.inflate(R.layout.book_detail_chapter_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterSelectItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.book_detail_chapter_select_img;
      // The local's declared type fixes what findChildViewById returns. A view with this id that
      // is not an ImageView would fail at the assignment, not at this null check.
      ImageView bookDetailChapterSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailChapterSelectImg == null) {
        break missingId;
      }

      id = R.id.book_detail_chapter_select_name;
      TextView bookDetailChapterSelectName = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailChapterSelectName == null) {
        break missingId;
      }

      return new BookDetailChapterSelectItemBinding((BottomLineLinearLayout) rootView,
          bookDetailChapterSelectImg, bookDetailChapterSelectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
