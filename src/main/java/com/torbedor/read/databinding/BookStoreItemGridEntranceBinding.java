/*
 * Binds a grid entrance layout whose only required child is a ConstraintLayout Flow helper, which
 * lays out the views it references inside the ConstraintLayout root. inflate creates the tree, and
 * bind either wraps it or throws when flow_group is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BookStoreItemGridEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the helper is bound, not the views it arranges. Those are reached through rootView or
   * through the ids the Flow references.
   */
  @NonNull
  public final Flow flowGroup;

  public BookStoreItemGridEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowGroup) {
    this.rootView = rootView;
    this.flowGroup = flowGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreItemGridEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemGridEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater. With attachToParent true the view joins
    // parent before bind runs, so a missing flow_group throws after the view is already in parent.
    View root = inflater.inflate(R.layout.book_store_item_grid_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemGridEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.flow_group;
      Flow flowGroup = ViewBindings.findChildViewById(rootView, id);
      if (flowGroup == null) {
        break missingId;
      }

      return new BookStoreItemGridEntranceBinding((ConstraintLayout) rootView, flowGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
