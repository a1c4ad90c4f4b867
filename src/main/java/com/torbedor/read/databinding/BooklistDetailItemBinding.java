/*
 * Holds typed references to the views of the booklist_detail_item layout, which has a book cover,
 * name, author, like count, intro views and two add actions. The inflate overloads inflate that
 * layout and pass the root to bind, and bind can also be called on an already inflated root. bind
 * requires twelve children, checks them in a fixed order, and builds the binding only when every
 * one is present. A missing child ends the lookups with a NullPointerException carrying that
 * child's resource name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.online.ui.booklist.detail.ExpandableTextView;
import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewEditText;
import com.torbedor.read.R;

public final class BooklistDetailItemBinding implements ViewBinding {
  /**
   * The layout's root view as passed to bind, which is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from the id add_book_ll.
   */
  @NonNull
  public final LinearLayout addBookLl;

  /**
   * 加入书单点击
   */
  @NonNull
  public final ViewCenterDrawableTV bookAddToBooklistTv;

  /**
   * 加入书架点击
   */
  @NonNull
  public final ViewCenterDrawableTV bookAddToBookshelfTv;

  /**
   * 作者
   */
  @NonNull
  public final TextView bookAuthorTv;

  /**
   * 图书封面
   */
  @NonNull
  public final ImageView bookCoverIv;

  /**
   * 图书简介输入
   */
  @NonNull
  public final ViewEditText bookIntruduceEtv;

  /**
   * 图书简介
   */
  @NonNull
  public final ExpandableTextView bookIntruduceTv;

  /**
   * 点赞人数
   */
  @NonNull
  public final TextView bookLikeNumber;

  /**
   * Bound from book_ll, which is a separate id from the one behind addBookLl.
   */
  @NonNull
  public final LinearLayout bookLl;

  /**
   * 图书名称
   */
  @NonNull
  public final TextView bookNameTv;

  /**
   * Bound from the id book_referee_tv.
   */
  @NonNull
  public final TextView referee;

  /**
   * 展开收起点
   */
  @NonNull
  public final TextView expandGather;

  /**
   * Only assigns the fields and performs no null checks; bind does those checks before it calls
   * this.
   */
  public BooklistDetailItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addBookLl,
      @NonNull ViewCenterDrawableTV bookAddToBooklistTv,
      @NonNull ViewCenterDrawableTV bookAddToBookshelfTv, @NonNull TextView bookAuthorTv,
      @NonNull ImageView bookCoverIv, @NonNull ViewEditText bookIntruduceEtv,
      @NonNull ExpandableTextView bookIntruduceTv, @NonNull TextView bookLikeNumber,
      @NonNull LinearLayout bookLl, @NonNull TextView bookNameTv, @NonNull TextView referee,
      @NonNull TextView expandGather) {
    this.rootView = rootView;
    this.addBookLl = addBookLl;
    this.bookAddToBooklistTv = bookAddToBooklistTv;
    this.bookAddToBookshelfTv = bookAddToBookshelfTv;
    this.bookAuthorTv = bookAuthorTv;
    this.bookCoverIv = bookCoverIv;
    this.bookIntruduceEtv = bookIntruduceEtv;
    this.bookIntruduceTv = bookIntruduceTv;
    this.bookLikeNumber = bookLikeNumber;
    this.bookLl = bookLl;
    this.bookNameTv = bookNameTv;
    this.referee = referee;
    this.expandGather = expandGather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root. If
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.booklist_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailItemBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id. Example: if
    // the first four children are found but book_cover_iv is not, id holds R.id.book_cover_iv and
    // the message after the block names it.
    missingId: {
      id = R.id.add_book_ll;
      LinearLayout addBookLl = ViewBindings.findChildViewById(rootView, id);
      if (addBookLl == null) {
        break missingId;
      }

      id = R.id.book_add_to_booklist_tv;
      ViewCenterDrawableTV bookAddToBooklistTv = ViewBindings.findChildViewById(rootView, id);
      if (bookAddToBooklistTv == null) {
        break missingId;
      }

      id = R.id.book_add_to_bookshelf_tv;
      ViewCenterDrawableTV bookAddToBookshelfTv = ViewBindings.findChildViewById(rootView, id);
      if (bookAddToBookshelfTv == null) {
        break missingId;
      }

      id = R.id.book_author_tv;
      TextView bookAuthorTv = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthorTv == null) {
        break missingId;
      }

      id = R.id.book_cover_iv;
      ImageView bookCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverIv == null) {
        break missingId;
      }

      id = R.id.book_intruduce_etv;
      // The edit view and the ExpandableTextView below have separate ids and both are required, so
      // the layout must contain both.
      ViewEditText bookIntruduceEtv = ViewBindings.findChildViewById(rootView, id);
      if (bookIntruduceEtv == null) {
        break missingId;
      }

      id = R.id.book_intruduce_tv;
      ExpandableTextView bookIntruduceTv = ViewBindings.findChildViewById(rootView, id);
      if (bookIntruduceTv == null) {
        break missingId;
      }

      id = R.id.book_like_number;
      TextView bookLikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (bookLikeNumber == null) {
        break missingId;
      }

      id = R.id.book_ll;
      LinearLayout bookLl = ViewBindings.findChildViewById(rootView, id);
      if (bookLl == null) {
        break missingId;
      }

      id = R.id.book_name_tv;
      TextView bookNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bookNameTv == null) {
        break missingId;
      }

      id = R.id.book_referee_tv;
      TextView referee = ViewBindings.findChildViewById(rootView, id);
      if (referee == null) {
        break missingId;
      }

      id = R.id.expand_gather_tv;
      TextView expandGather = ViewBindings.findChildViewById(rootView, id);
      if (expandGather == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new BooklistDetailItemBinding((LinearLayout) rootView, addBookLl, bookAddToBooklistTv,
          bookAddToBookshelfTv, bookAuthorTv, bookCoverIv, bookIntruduceEtv, bookIntruduceTv,
          bookLikeNumber, bookLl, bookNameTv, referee, expandGather);
    }
    // getResourceName gives the full package, type and entry name of the missing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
