/*
 * Holds typed references to the views of the dialog_reader_more layout, so callers can reach them
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves eighteen child ids in a fixed order and stops with an exception at the first one it
 * cannot find. When all are found, it hands them with the root to the constructor, which keeps all
 * nineteen in final fields for the binding's lifetime.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout.
 */
public final class DialogReaderMoreBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to LinearLayout, so a layout whose top-level view is
   * another class fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Book info, bookmark and search each get the same five views: a FrameLayout, an image icon, a
   * LinearLayout, a name text and a background View. They are declared in that triple order by
   * kind.
   */
  @NonNull
  public final FrameLayout flItemImgBookInfo;

  @NonNull
  public final FrameLayout flItemImgBookmark;

  @NonNull
  public final FrameLayout flItemImgSearch;

  @NonNull
  public final AppCompatImageView ivImgIconBookInfo;

  @NonNull
  public final AppCompatImageView ivImgIconBookmark;

  @NonNull
  public final AppCompatImageView ivImgIconSearch;

  @NonNull
  public final LinearLayout llMoreItemBookInfo;

  @NonNull
  public final LinearLayout llMoreItemBookmark;

  @NonNull
  public final LinearLayout llMoreItemSearch;

  /**
   * Nothing in this class sets an adapter on this list.
   */
  @NonNull
  public final RecyclerView rvShareItems;

  /**
   * These three fields, readerMoreCancel and shareLabel drop the tv prefix that their ids and
   * constructor parameters carry; for example, parameter tvItemNameBookInfo ends up in
   * itemNameBookInfo.
   */
  @NonNull
  public final AppCompatTextView itemNameBookInfo;

  @NonNull
  public final AppCompatTextView itemNameBookmark;

  @NonNull
  public final AppCompatTextView itemNameSearch;

  /**
   * A plain TextView, unlike the AppCompat text views around it, so bind casts it only to
   * TextView.
   */
  @NonNull
  public final TextView readerMoreCancel;

  @NonNull
  public final AppCompatTextView shareLabel;

  /**
   * Typed only as View, so bind stores these without a cast and accepts any view class the layout
   * declares under these ids.
   */
  @NonNull
  public final View imgBgBookInfo;

  @NonNull
  public final View imgBgBookmark;

  @NonNull
  public final View imgBgSearch;

  /**
   * Stores each argument as given with no null check or lookup of its own, so it relies on bind
   * having verified every view; arguments are positional and must follow the field order.
   */
  public DialogReaderMoreBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flItemImgBookInfo, @NonNull FrameLayout flItemImgBookmark,
      @NonNull FrameLayout flItemImgSearch, @NonNull AppCompatImageView ivImgIconBookInfo,
      @NonNull AppCompatImageView ivImgIconBookmark, @NonNull AppCompatImageView ivImgIconSearch,
      @NonNull LinearLayout llMoreItemBookInfo, @NonNull LinearLayout llMoreItemBookmark,
      @NonNull LinearLayout llMoreItemSearch, @NonNull RecyclerView rvShareItems,
      @NonNull AppCompatTextView tvItemNameBookInfo, @NonNull AppCompatTextView tvItemNameBookmark,
      @NonNull AppCompatTextView tvItemNameSearch, @NonNull TextView tvReaderMoreCancel,
      @NonNull AppCompatTextView tvShareLabel, @NonNull View viewImgBgBookInfo,
      @NonNull View viewImgBgBookmark, @NonNull View viewImgBgSearch) {
    this.rootView = rootView;
    this.flItemImgBookInfo = flItemImgBookInfo;
    this.flItemImgBookmark = flItemImgBookmark;
    this.flItemImgSearch = flItemImgSearch;
    this.ivImgIconBookInfo = ivImgIconBookInfo;
    this.ivImgIconBookmark = ivImgIconBookmark;
    this.ivImgIconSearch = ivImgIconSearch;
    this.llMoreItemBookInfo = llMoreItemBookInfo;
    this.llMoreItemBookmark = llMoreItemBookmark;
    this.llMoreItemSearch = llMoreItemSearch;
    this.rvShareItems = rvShareItems;
    this.itemNameBookInfo = tvItemNameBookInfo;
    this.itemNameBookmark = tvItemNameBookmark;
    this.itemNameSearch = tvItemNameSearch;
    this.readerMoreCancel = tvReaderMoreCancel;
    this.shareLabel = tvShareLabel;
    this.imgBgBookInfo = viewImgBgBookInfo;
    this.imgBgBookmark = viewImgBgBookmark;
    this.imgBgSearch = viewImgBgSearch;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the same object as rootView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_* attributes are not resolved against any container.
   */
  @NonNull
  public static DialogReaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root rather than the
    // parent, while a non-null parent still supplies matching layout params; attaching is then
    // done by hand.
    View root = inflater.inflate(R.layout.dialog_reader_more, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so the views are already in the parent when lookups happen.
    return bind(root);
  }

  @NonNull
  public static DialogReaderMoreBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id that was not found.
    int id;
    // Labeled block: each missing view breaks out to the throw below, and only the path where
    // every lookup succeeds returns from inside it.
    missingId: {
      id = R.id.fl_item_img_book_info;
      // findChildViewById searches beneath rootView, and the cast assumes the layout declares this
      // view with this class, otherwise ClassCastException.
      FrameLayout flItemImgBookInfo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flItemImgBookInfo == null) {
        break missingId;
      }

      id = R.id.fl_item_img_bookmark;
      FrameLayout flItemImgBookmark = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flItemImgBookmark == null) {
        break missingId;
      }

      id = R.id.fl_item_img_search;
      FrameLayout flItemImgSearch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flItemImgSearch == null) {
        break missingId;
      }

      id = R.id.iv_img_icon_book_info;
      AppCompatImageView ivImgIconBookInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImgIconBookInfo == null) {
        break missingId;
      }

      id = R.id.iv_img_icon_bookmark;
      AppCompatImageView ivImgIconBookmark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImgIconBookmark == null) {
        break missingId;
      }

      id = R.id.iv_img_icon_search;
      AppCompatImageView ivImgIconSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImgIconSearch == null) {
        break missingId;
      }

      id = R.id.ll_more_item_book_info;
      LinearLayout llMoreItemBookInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoreItemBookInfo == null) {
        break missingId;
      }

      id = R.id.ll_more_item_bookmark;
      LinearLayout llMoreItemBookmark = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoreItemBookmark == null) {
        break missingId;
      }

      id = R.id.ll_more_item_search;
      LinearLayout llMoreItemSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoreItemSearch == null) {
        break missingId;
      }

      // Lookups run in id order, so if both rv_share_items and tv_share_label were absent, the
      // exception would name rv_share_items.
      id = R.id.rv_share_items;
      RecyclerView rvShareItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShareItems == null) {
        break missingId;
      }

      id = R.id.tv_item_name_book_info;
      AppCompatTextView tvItemNameBookInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemNameBookInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_name_bookmark;
      AppCompatTextView tvItemNameBookmark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemNameBookmark == null) {
        break missingId;
      }

      id = R.id.tv_item_name_search;
      AppCompatTextView tvItemNameSearch = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemNameSearch == null) {
        break missingId;
      }

      id = R.id.tv_reader_more_cancel;
      TextView tvReaderMoreCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReaderMoreCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_label;
      AppCompatTextView tvShareLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareLabel == null) {
        break missingId;
      }

      id = R.id.view_img_bg_book_info;
      View viewImgBgBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewImgBgBookInfo == null) {
        break missingId;
      }

      id = R.id.view_img_bg_bookmark;
      View viewImgBgBookmark = ViewBindings.findChildViewById(rootView, id);
      if (viewImgBgBookmark == null) {
        break missingId;
      }

      id = R.id.view_img_bg_search;
      View viewImgBgSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewImgBgSearch == null) {
        break missingId;
      }

      // Reaching here means all eighteen lookups returned views.
      return new DialogReaderMoreBinding((LinearLayout) rootView, flItemImgBookInfo,
          flItemImgBookmark, flItemImgSearch, ivImgIconBookInfo, ivImgIconBookmark,
          ivImgIconSearch, llMoreItemBookInfo, llMoreItemBookmark, llMoreItemSearch, rvShareItems,
          tvItemNameBookInfo, tvItemNameBookmark, tvItemNameSearch, tvReaderMoreCancel,
          tvShareLabel, viewImgBgBookInfo, viewImgBgBookmark, viewImgBgSearch);
    }
    // getResourceName turns the int id into a package:type/entry name for the message, such as
    // com.torbedor.read:id/tv_share_label.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
