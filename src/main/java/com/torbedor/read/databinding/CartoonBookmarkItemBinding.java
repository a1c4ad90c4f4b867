/*
 * Holds the two text views of the cartoon_bookmark_item layout, whose root is a LinearLayout.
 * inflate builds the tree, optionally adds it to a parent, and hands the root to bind. bind looks
 * up both text views by id, casts the root, and returns the binding. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * Class for holding `cartoon_bookmark_item` layout view references with view binding.
 */
public final class CartoonBookmarkItemBinding implements ViewBinding {
  /**
   * The LinearLayout root of the item; getRoot returns it, typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cartoonBookmarkChap;

  @NonNull
  public final TextView cartoonBookmarkPage;

  public CartoonBookmarkItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartoonBookmarkChap, @NonNull TextView cartoonBookmarkPage) {
    this.rootView = rootView;
    this.cartoonBookmarkChap = cartoonBookmarkChap;
    this.cartoonBookmarkPage = cartoonBookmarkPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent LayoutParams, which suits callers that attach the
    // view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so it returns the item root; the optional addView below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cartoon_bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonBookmarkItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw, which reports the id searched last.
    missingId: {
      id = R.id.cartoon_bookmark_chap;
      TextView cartoonBookmarkChap = ViewBindings.findChildViewById(rootView, id);
      if (cartoonBookmarkChap == null) {
        break missingId;
      }

      id = R.id.cartoon_bookmark_page;
      TextView cartoonBookmarkPage = ViewBindings.findChildViewById(rootView, id);
      if (cartoonBookmarkPage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; any other root type fails with a
      // ClassCastException.
      return new CartoonBookmarkItemBinding((LinearLayout) rootView, cartoonBookmarkChap,
          cartoonBookmarkPage);
    }
    // getResourceName turns the numeric id into a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
