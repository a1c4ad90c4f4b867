/*
 * Inflates the book cover update layout and binds its LinearLayout root, a GridView and a
 * ZYTitleBar. The root is also exposed as themellSkinAndFont, so two fields hold one object. bind
 * finds the two children by id and throws a NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookCoverUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridView skinGridId;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  @NonNull
  public final ZYTitleBar titleBar;

  public BookCoverUpdateBinding(@NonNull LinearLayout rootView, @NonNull GridView skinGridId,
      @NonNull LinearLayout themellSkinAndFont, @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.skinGridId = skinGridId;
    this.themellSkinAndFont = themellSkinAndFont;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is built without a container's layout parameters and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens below, and a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.book_cover_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverUpdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // id names each lookup in turn so the break can report it; skin_grid_id is tried first and
    // wins when both children are absent.
    missingId: {
      id = R.id.skin_grid_id;
      GridView skinGridId = ViewBindings.findChildViewById(rootView, R.id.skin_grid_id);
      if (skinGridId == null) {
        break missingId;
      }

      // The root layout itself is the themellSkinAndFont view
      LinearLayout themellSkinAndFont = (LinearLayout) rootView;

      // The assignment above takes the root by cast instead of by lookup, so id is not changed for
      // it and it can never cause the missing-view error.
      id = R.id.titleBar;
      ZYTitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      // rootView and themellSkinAndFont are the same LinearLayout, so a change made through either
      // field affects the whole layout; a root of another type throws ClassCastException at the
      // earlier cast.
      return new BookCoverUpdateBinding((LinearLayout) rootView, skinGridId, themellSkinAndFont,
          titleBar);
    }
    // The id left by the failed lookup becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
