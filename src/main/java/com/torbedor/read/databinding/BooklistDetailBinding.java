/*
 * Binds the booklist_detail layout: a FrameLayout root and eight descendants. They are a back
 * image, an edit button, a name text, three LinearLayouts, a ViewLoadMore list and a replenish
 * container. `bind` looks them up in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that carries its resource name. Otherwise it hands all of them to the
 * constructor. Both `inflate` overloads create the tree and finish with `bind`, so the checks are
 * identical however the binding is obtained.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.online.ui.booklist.detail.ViewLoadMore;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.read.R;

public final class BooklistDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView booklistDetailBackIv;

  @NonNull
  public final Button booklistEditBt;

  @NonNull
  public final TextView booklistNameTv;

  @NonNull
  public final LinearLayout detailEditAddBook;

  @NonNull
  public final LinearLayout detailEditContainer;

  @NonNull
  public final LinearLayout detailTitleBar;

  /**
   * Because the field is typed as ViewLoadMore, the generic result of `findChildViewById` is cast
   * to it. A view with this id but of another class would throw ClassCastException in `bind`.
   */
  @NonNull
  public final ViewLoadMore listViewLv;

  @NonNull
  public final ViewReplenishContainer replenishContainerLl;

  public BooklistDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView booklistDetailBackIv, @NonNull Button booklistEditBt,
      @NonNull TextView booklistNameTv, @NonNull LinearLayout detailEditAddBook,
      @NonNull LinearLayout detailEditContainer, @NonNull LinearLayout detailTitleBar,
      @NonNull ViewLoadMore listViewLv, @NonNull ViewReplenishContainer replenishContainerLl) {
    this.rootView = rootView;
    this.booklistDetailBackIv = booklistDetailBackIv;
    this.booklistEditBt = booklistEditBt;
    this.booklistNameTv = booklistNameTv;
    this.detailEditAddBook = detailEditAddBook;
    this.detailEditContainer = detailEditContainer;
    this.detailTitleBar = detailTitleBar;
    this.listViewLv = listViewLv;
    this.replenishContainerLl = replenishContainerLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is built detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root.
    // attachToParent true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Eight lookups run in field order, and id is reassigned before each, so a break carries the
    // failing one. For example, if detail_title_bar is missing while the first five are present,
    // id is left at R.id.detail_title_bar.
    missingId: {
      id = R.id.booklist_detail_back_iv;
      ImageView booklistDetailBackIv = ViewBindings.findChildViewById(rootView, id);
      if (booklistDetailBackIv == null) {
        break missingId;
      }

      id = R.id.booklist_edit_bt;
      Button booklistEditBt = ViewBindings.findChildViewById(rootView, id);
      if (booklistEditBt == null) {
        break missingId;
      }

      id = R.id.booklist_name_tv;
      TextView booklistNameTv = ViewBindings.findChildViewById(rootView, id);
      if (booklistNameTv == null) {
        break missingId;
      }

      id = R.id.detail_edit_add_book;
      LinearLayout detailEditAddBook = ViewBindings.findChildViewById(rootView, id);
      if (detailEditAddBook == null) {
        break missingId;
      }

      id = R.id.detail_edit_container;
      LinearLayout detailEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailEditContainer == null) {
        break missingId;
      }

      id = R.id.detail_title_bar;
      LinearLayout detailTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleBar == null) {
        break missingId;
      }

      id = R.id.listView_lv;
      ViewLoadMore listViewLv = ViewBindings.findChildViewById(rootView, id);
      if (listViewLv == null) {
        break missingId;
      }

      id = R.id.replenish_container_ll;
      ViewReplenishContainer replenishContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (replenishContainerLl == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root and throws ClassCastException otherwise.
      return new BooklistDetailBinding((FrameLayout) rootView, booklistDetailBackIv, booklistEditBt,
          booklistNameTv, detailEditAddBook, detailEditContainer, detailTitleBar, listViewLv,
          replenishContainerLl);
    }
    // Only reached by a break; the id becomes a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
