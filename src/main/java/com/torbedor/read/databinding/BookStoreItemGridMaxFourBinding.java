/*
 * Binds a grid section layout under a ConstraintLayout root: a Flow helper that arranges item
 * views, a bar text, and a text-and-image pair identified by the store_item_more ids. inflate
 * creates the tree, and bind verifies the four children in a fixed order. It then either returns a
 * binding holding them or throws naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookStoreItemGridMaxFourBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final AppCompatTextView tvStoreItemBar;

  @NonNull
  public final AppCompatTextView tvStoreItemMore;

  /**
   * Despite its tv prefix, this field is an ImageView. The view found for tv_store_item_more_img
   * is cast to ImageView, so the layout must keep an ImageView or a subclass there.
   */
  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public BookStoreItemGridMaxFourBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowGroup, @NonNull AppCompatTextView tvStoreItemBar,
      @NonNull AppCompatTextView tvStoreItemMore, @NonNull ImageView tvStoreItemMoreImg) {
    this.rootView = rootView;
    this.flowGroup = flowGroup;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemGridMaxFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemGridMaxFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params. When attachToParent is true the view is added before bind
    // runs, so a bind failure leaves it inside parent.
    View root = inflater.inflate(R.layout.book_store_item_grid_max_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemGridMaxFourBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order flow_group, tv_store_item_bar, tv_store_item_more,
    // tv_store_item_more_img. If both more views are absent, the message names tv_store_item_more
    // only.
    missingId:
    {
      id = R.id.flow_group;
      Flow flowGroup = ViewBindings.findChildViewById(rootView, id);
      if (flowGroup == null) {
        break missingId;
      }

      id = R.id.tv_store_item_bar;
      AppCompatTextView tvStoreItemBar = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreItemBar == null) {
        break missingId;
      }

      id = R.id.tv_store_item_more;
      AppCompatTextView tvStoreItemMore = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreItemMore == null) {
        break missingId;
      }

      id = R.id.tv_store_item_more_img;
      ImageView tvStoreItemMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreItemMoreImg == null) {
        break missingId;
      }

      return new BookStoreItemGridMaxFourBinding((ConstraintLayout) rootView, flowGroup,
          tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
