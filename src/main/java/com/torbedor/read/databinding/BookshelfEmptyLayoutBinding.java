/*
 * Wraps the empty-bookshelf layout: a LinearLayout root with five required children. These are two
 * plain Views (bottom_margin, top_margin), a TextView (btn_to_store), an AppCompatImageView
 * (image) and an AppCompatTextView (text_tip_id). inflate builds the views and passes the root to
 * bind, which finds the children one at a time and returns a binding holding all of them. The
 * public final fields give callers direct access to each child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookshelfEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on bottomMargin or topMargin.
   */
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final TextView btnToStore;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView textTipId;

  @NonNull
  public final View topMargin;

  public BookshelfEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull View bottomMargin,
      @NonNull TextView btnToStore, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView textTipId, @NonNull View topMargin) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.btnToStore = btnToStore;
    this.image = image;
    this.textTipId = textTipId;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookshelf_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfEmptyLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds its resource id.
    int id;
    // Lookups run in the order bottom_margin, btn_to_store, image, text_tip_id, top_margin. If
    // both image and top_margin are missing, the exception names image, because the block is left
    // at the first null.
    missingId: {
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.btn_to_store;
      TextView btnToStore = ViewBindings.findChildViewById(rootView, id);
      if (btnToStore == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_tip_id;
      AppCompatTextView textTipId = ViewBindings.findChildViewById(rootView, id);
      if (textTipId == null) {
        break missingId;
      }

      id = R.id.top_margin;
      View topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      // All five children have been found here; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BookshelfEmptyLayoutBinding((LinearLayout) rootView, bottomMargin, btnToStore,
          image, textTipId, topMargin);
    }
    // Reached only through a break, so id is always assigned before getResourceName uses it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
