/*
 * Gives typed access to the searching_view__content_item_view layout: a delete ImageView and a
 * title TextView under a RelativeLayout root. inflate creates the item and passes its root to
 * bind. bind checks the delete view first and the title second, then returns both. If either is
 * missing, it throws with that view's resource name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SearchingViewContentItemViewBinding implements ViewBinding {
  
  @NonNull
  public final RelativeLayout rootView;
  
  @NonNull
  public final ImageView searchingViewContentItemViewDelete;
  
  @NonNull
  public final TextView searchingViewContentItemViewTitle;
  
  public SearchingViewContentItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView searchingViewContentItemViewDelete, @NonNull TextView searchingViewContentItemViewTitle) {
    this.rootView = rootView;
    this.searchingViewContentItemViewDelete = searchingViewContentItemViewDelete;
    this.searchingViewContentItemViewTitle = searchingViewContentItemViewTitle;
  }
  
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static SearchingViewContentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * parent may be null only when attachToParent is false. Otherwise addView is called on it.
   */
  @NonNull
  public static SearchingViewContentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root itself, which bind needs. Any
    // attaching happens on the next line.
    View root = inflater.inflate(R.layout.searching_view__content_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static SearchingViewContentItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the throw below can name it. If the delete view is
    // absent, the title is never looked up and the message names the delete ID.
    missingId: {
      id = R.id.searching_view__content_item_view__delete;
      ImageView searchingViewContentItemViewDelete = ViewBindings.findChildViewById(rootView, R.id.searching_view__content_item_view__delete);
      if (searchingViewContentItemViewDelete == null) {
        break missingId;
      }
      id = R.id.searching_view__content_item_view__title;
      TextView searchingViewContentItemViewTitle = ViewBindings.findChildViewById(rootView, R.id.searching_view__content_item_view__title);
      if (searchingViewContentItemViewTitle == null) {
        break missingId;
      }
      // A root that is not a RelativeLayout throws ClassCastException here, after both children
      // were found.
      return new SearchingViewContentItemViewBinding((RelativeLayout) rootView, searchingViewContentItemViewDelete, searchingViewContentItemViewTitle);
    }
    // getResourceName converts the failed int ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
