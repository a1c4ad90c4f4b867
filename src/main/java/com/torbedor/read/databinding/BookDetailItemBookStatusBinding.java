/*
 * Wraps the book-status row layout in a holder that exposes its six child views as typed final
 * fields. Both inflate overloads create the view tree and pass it to bind. bind looks up each id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. The root
 * must be a ConstraintLayout, because bind casts it when it builds the holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.read.R;

/**
 * Every field is final and set once in the constructor, so an instance always points at the views
 * that bind found.
 */
public final class BookDetailItemBookStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addTime;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView label;

  @NonNull
  public final DiscountPriceTextView price;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView wordCount;

  public BookDetailItemBookStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTime, @NonNull TextView endTime, @NonNull TextView label,
      @NonNull DiscountPriceTextView price, @NonNull TextView status,
      @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.endTime = endTime;
    this.label = label;
    this.price = price;
    this.status = status;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemBookStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemBookStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the call
    // returns the layout root itself rather than the parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.book_detail_item_book_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemBookStatusBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several views are absent. For
      // example, if tv_add_time and tv_status are both missing, the message names tv_add_time.
      id = R.id.tv_add_time;
      TextView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_price;
      DiscountPriceTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a ConstraintLayout
      // and also lacks a child therefore reports the missing id rather than a ClassCastException.
      return new BookDetailItemBookStatusBinding((ConstraintLayout) rootView, addTime, endTime,
          label, price, status, wordCount);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the
    // layout's id name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
