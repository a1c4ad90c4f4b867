/*
 * Gives typed access to the search_localbook_listitem layout: one image and two text views under a
 * LinearLayout root. inflate builds the row and bind looks up the three children in order. bind
 * returns the binding when all three are present and otherwise throws naming the first one
 * missing.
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

import com.torbedor.read.R;

public final class SearchLocalbookListitemBinding implements ViewBinding {
  
  @NonNull
  public final LinearLayout rootView;
  
  @NonNull
  public final ImageView ivSearchBookId;
  
  @NonNull
  public final TextView tvBookName;
  
  @NonNull
  public final TextView tvBookReadpercent;
  
  public SearchLocalbookListitemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearchBookId, @NonNull TextView tvBookName, @NonNull TextView tvBookReadpercent) {
    this.rootView = rootView;
    this.ivSearchBookId = ivSearchBookId;
    this.tvBookName = tvBookName;
    this.tvBookReadpercent = tvBookReadpercent;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static SearchLocalbookListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * When attachToParent is true, parent must be non-null for addView. The parent still supplies
   * LayoutParams for the root even when the root is not attached.
   */
  @NonNull
  public static SearchLocalbookListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_localbook_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static SearchLocalbookListitemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return to the throw. id records
    // which lookup failed: if tv_book_name is absent, id is tv_book_name and tv_book_readpercent
    // is never searched.
    missingId: {
      id = R.id.iv_search_book_id;
      ImageView ivSearchBookId = ViewBindings.findChildViewById(rootView, R.id.iv_search_book_id);
      if (ivSearchBookId == null) {
        break missingId;
      }
      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }
      id = R.id.tv_book_readpercent;
      TextView tvBookReadpercent = ViewBindings.findChildViewById(rootView, R.id.tv_book_readpercent);
      if (tvBookReadpercent == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SearchLocalbookListitemBinding((LinearLayout) rootView, ivSearchBookId, tvBookName, 
          tvBookReadpercent);
    }
    // The exception carries the resource name of the missing view rather than its raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
