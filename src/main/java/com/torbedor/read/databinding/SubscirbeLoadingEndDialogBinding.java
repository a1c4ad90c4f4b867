/*
 * Binds subscirbe_loading_end_dialog: a ConstraintLayout root with a delete image, a title, a more
 * text with its own background view, and a RecyclerView. The inflate overloads inflate the layout
 * and pass its root to bind. bind resolves the five children by id in the order image_delete_id,
 * more_id, more_id_bg, recycler_view_id, title_id and throws on the first one not found. The
 * constructor does not check its arguments, so only a binding made through bind is sure to hold
 * all five views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SubscirbeLoadingEndDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageDeleteId;

  @NonNull
  public final AppCompatTextView moreId;

  /**
   * A plain View with its own id, separate from moreId, so bind looks up both and both must exist
   * in the layout.
   */
  @NonNull
  public final View moreIdBg;

  @NonNull
  public final RecyclerView recyclerViewId;

  @NonNull
  public final AppCompatTextView titleId;

  public SubscirbeLoadingEndDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageDeleteId, @NonNull AppCompatTextView moreId,
      @NonNull View moreIdBg, @NonNull RecyclerView recyclerViewId,
      @NonNull AppCompatTextView titleId) {
    this.rootView = rootView;
    this.imageDeleteId = imageDeleteId;
    this.moreId = moreId;
    this.moreIdBg = moreIdBg;
    this.recyclerViewId = recyclerViewId;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscirbeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscirbeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; the attach is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.subscirbe_loading_end_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscirbeLoadingEndDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and the first null breaks out with id still on it; if
    // more_id and title_id are both absent, only more_id is reported.
    missingId: {
      id = R.id.image_delete_id;
      AppCompatImageView imageDeleteId = ViewBindings.findChildViewById(rootView, id);
      if (imageDeleteId == null) {
        break missingId;
      }

      id = R.id.more_id;
      AppCompatTextView moreId = ViewBindings.findChildViewById(rootView, id);
      if (moreId == null) {
        break missingId;
      }

      id = R.id.more_id_bg;
      View moreIdBg = ViewBindings.findChildViewById(rootView, id);
      if (moreIdBg == null) {
        break missingId;
      }

      id = R.id.recycler_view_id;
      RecyclerView recyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewId == null) {
        break missingId;
      }

      id = R.id.title_id;
      AppCompatTextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new SubscirbeLoadingEndDialogBinding((ConstraintLayout) rootView, imageDeleteId,
          moreId, moreIdBg, recyclerViewId, titleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
