/*
 * Gives typed access to the search_top_layout_md layout: an EditText and two ImageViews under a
 * LinearLayout root. inflate creates the tree and hands the root to bind. bind returns the binding
 * only when all three children are present and otherwise throws naming the first missing ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SearchTopLayoutMdBinding implements ViewBinding {
  
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final EditText etSearch;
  
  @NonNull
  public final ImageView ivDelete;
  
  @NonNull
  public final ImageView searchBack;
  
  public SearchTopLayoutMdBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ImageView ivDelete, @NonNull ImageView searchBack) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.searchBack = searchBack;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static SearchTopLayoutMdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * If attachToParent is true, a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static SearchTopLayoutMdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for LayoutParams but attaches nothing, so the layout's root is
    // what reaches bind.
    View root = inflater.inflate(R.layout.search_top_layout_md, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static SearchTopLayoutMdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order et_search, ivDelete, search_back, and the first null ends the search.
    // For example, a missing ivDelete leaves id at ivDelete for the message.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, R.id.ivDelete);
      if (ivDelete == null) {
        break missingId;
      }
      id = R.id.search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, R.id.search_back);
      if (searchBack == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout.
      return new SearchTopLayoutMdBinding((LinearLayout) rootView, etSearch, ivDelete, searchBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
