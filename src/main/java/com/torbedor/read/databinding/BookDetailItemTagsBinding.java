/*
 * Binds the tags section layout: a ConstraintLayout root holding a label TextView and a
 * StoreHorRecycleView. Inflation always goes through bind, which looks up both children by id in
 * turn. It either returns a binding holding all three views or throws, naming the first id it
 * could not find.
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

import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView;
import com.torbedor.read.R;

public final class BookDetailItemTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StoreHorRecycleView rvTags;

  @NonNull
  public final TextView tvLabelTags;

  public BookDetailItemTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoreHorRecycleView rvTags, @NonNull TextView tvLabelTags) {
    this.rootView = rootView;
    this.rvTags = rvTags;
    this.tvLabelTags = tvLabelTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the parent's layout
    // params while the caller decides on attachment. A null parent with a true flag throws at
    // addView.
    View root = inflater.inflate(R.layout.book_detail_item_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTagsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing
    int id;
    missingId: {
      // rv_tags is checked first, so if both children are missing the error names rv_tags: the
      // message carries a full resource name ending in id/rv_tags.
      id = R.id.rv_tags;
      StoreHorRecycleView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_label_tags;
      TextView tvLabelTags = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTags == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new BookDetailItemTagsBinding((ConstraintLayout) rootView, rvTags, tvLabelTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
