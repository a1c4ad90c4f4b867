/*
 * Binds item_read_mission_books_top to a ConstraintLayout root and a single title TextView. With
 * one child there is no labeled block: bind checks the one lookup directly and throws with the
 * fixed name "tvTitle".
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

import com.torbedor.read.R;

public final class ItemReadMissionBooksTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public ItemReadMissionBooksTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadMissionBooksTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadMissionBooksTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is left to addView below so the result wraps the inflated root; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_read_mission_books_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadMissionBooksTopBinding bind(@NonNull View rootView) {
    // The id comes from com.torbedor.read.storytube.R, not this module's R; the inflated layout
    // must use that id.
    TextView title = (TextView) rootView.findViewById(com.torbedor.read.storytube.R.id.tv_title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvTitle"));
    }

    // The cast comes after the title lookup, so a root with a tv_title child that is not a
    // ConstraintLayout fails here with ClassCastException.
    return new ItemReadMissionBooksTopBinding((ConstraintLayout) rootView, title);
  }
}
