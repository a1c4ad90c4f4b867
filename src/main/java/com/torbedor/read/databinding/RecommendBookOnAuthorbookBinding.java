/*
 * Gives typed access to the views of the recommend_book_on_authorbook layout. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by ID and returns a
 * binding holding all of them, or throws naming the first child it cannot find. Fields are final
 * and set once, so a binding always refers to the one tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

public final class RecommendBookOnAuthorbookBinding implements ViewBinding {
  
  /**
   * Also returned by getRoot. bind casts the root to ConstraintLayout, so a layout with a
   * different root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final View divider2;
  
  @NonNull
  public final MaterialButton goToBookstore;
  
  @NonNull
  public final LinearLayout guessLikeContent;
  
  @NonNull
  public final LimitGridView recommendBookGridView;
  
  @NonNull
  public final TextView title;
  
  public RecommendBookOnAuthorbookBinding(@NonNull ConstraintLayout rootView, @NonNull View divider2, @NonNull MaterialButton goToBookstore, @NonNull LinearLayout guessLikeContent, @NonNull LimitGridView recommendBookGridView, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.goToBookstore = goToBookstore;
    this.guessLikeContent = guessLikeContent;
    this.recommendBookGridView = recommendBookGridView;
    this.title = title;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static RecommendBookOnAuthorbookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static RecommendBookOnAuthorbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams for the root. attachToRoot
    // is false so inflate returns the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.recommend_book_on_authorbook, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static RecommendBookOnAuthorbookBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it holds the first missing ID. For
    // example, if divider2 is found but go_to_bookstore is not, the exception names
    // go_to_bookstore and the later views are not searched.
    missingId: {
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
      if (divider2 == null) {
        break missingId;
      }
      id = R.id.go_to_bookstore;
      MaterialButton goToBookstore = ViewBindings.findChildViewById(rootView, R.id.go_to_bookstore);
      if (goToBookstore == null) {
        break missingId;
      }
      id = R.id.guess_like_content;
      LinearLayout guessLikeContent = ViewBindings.findChildViewById(rootView, R.id.guess_like_content);
      if (guessLikeContent == null) {
        break missingId;
      }
      id = R.id.recommend_book_grid_view;
      LimitGridView recommendBookGridView = ViewBindings.findChildViewById(rootView, R.id.recommend_book_grid_view);
      if (recommendBookGridView == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }
      return new RecommendBookOnAuthorbookBinding((ConstraintLayout) rootView, divider2, goToBookstore, guessLikeContent, recommendBookGridView, title);
    }
    // getResourceName turns the int ID into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
