/*
 * Binds item_read_mission_books_bottom, keeping only its FrameLayout root, since no child is
 * looked up by id. inflate builds the tree and passes the root to bind, which only checks and
 * casts it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemReadMissionBooksBottomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemReadMissionBooksBottomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadMissionBooksBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadMissionBooksBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView below keeps the returned binding on the inflated root rather than
    // on parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_read_mission_books_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadMissionBooksBottomBinding bind(@NonNull View rootView) {
    // The argument itself is the only thing checked. A non-null root that is not a FrameLayout
    // then fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemReadMissionBooksBottomBinding((FrameLayout) rootView);
  }
}
