/*
 * Binds the pager item layout, whose root is a NestedScrollableHost wrapping a ViewPager2. bind
 * exposes the root twice, as rootView and nshContainer, and looks up only view_pager2 by id. It
 * throws with that id's resource name if the pager is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.read.R;
import com.torbedor.read.kt.bookdetail.view.NestedScrollableHost;

public final class BookDetailItemViewPager2Binding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost rootView;

  @NonNull
  public final NestedScrollableHost nshContainer;

  @NonNull
  public final ViewPager2 viewPager2;

  public BookDetailItemViewPager2Binding(@NonNull NestedScrollableHost rootView,
      @NonNull NestedScrollableHost nshContainer, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.nshContainer = nshContainer;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemViewPager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemViewPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_item_view_pager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemViewPager2Binding bind(@NonNull View rootView) {
    // The root view is itself the container
    NestedScrollableHost nshContainer = (NestedScrollableHost) rootView;

    // id carries the looked-up view's id out of the block so the throw below can name it.
    int id;
    missingId: {
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // rootView and nshContainer are the same object, so either reference reaches the container.
      return new BookDetailItemViewPager2Binding((NestedScrollableHost) rootView, nshContainer,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
