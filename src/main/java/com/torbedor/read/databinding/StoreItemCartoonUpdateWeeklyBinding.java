/*
 * Builds the view binding for the store_item_cartoon_update_weekly layout, holding its
 * ConstraintLayout root, a cover image, four text views and a plain click view as final fields.
 * The one-argument inflate passes no parent to the three-argument one, which inflates and then
 * calls bind; bind can also wrap a view inflated some other way. bind resolves the six children in
 * a fixed order and stops at the first absent one, so an instance it returns has every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class StoreItemCartoonUpdateWeeklyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBtnSeeAll;

  @NonNull
  public final TextView tvUpdateTo;

  @NonNull
  public final TextView tvZanNum;

  @NonNull
  public final View vClick;

  public StoreItemCartoonUpdateWeeklyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvBookName, @NonNull TextView tvBtnSeeAll,
      @NonNull TextView tvUpdateTo, @NonNull TextView tvZanNum, @NonNull View vClick) {
    this.root = rootView;
    this.ivCover = ivCover;
    this.tvBookName = tvBookName;
    this.tvBtnSeeAll = tvBtnSeeAll;
    this.tvUpdateTo = tvUpdateTo;
    this.tvZanNum = tvZanNum;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemCartoonUpdateWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemCartoonUpdateWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attachToParent is given as false; the
    // addView below does the attaching instead, which fails if the parent is null.
    View root = inflater.inflate(R.layout.store_item_cartoon_update_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemCartoonUpdateWeeklyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out leaves exactly the missing
    // view's id for the error message below.
    missingId: {
      id = R.id.iv_cover;
      // findChildViewById is generic, so the type of the local variable sets the cast; a view of a
      // different class under this id throws ClassCastException at this assignment.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_btn_see_all;
      TextView tvBtnSeeAll = ViewBindings.findChildViewById(rootView, R.id.tv_btn_see_all);
      if (tvBtnSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_update_to;
      TextView tvUpdateTo = ViewBindings.findChildViewById(rootView, R.id.tv_update_to);
      if (tvUpdateTo == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, R.id.tv_zan_num);
      if (tvZanNum == null) {
        break missingId;
      }

      id = R.id.v_click;
      View vClick = ViewBindings.findChildViewById(rootView, R.id.v_click);
      if (vClick == null) {
        break missingId;
      }

      // All six lookups succeeded, so the root is cast to ConstraintLayout, which is the type the
      // layout's root must have.
      return new StoreItemCartoonUpdateWeeklyBinding((ConstraintLayout) rootView, ivCover,
          tvBookName, tvBtnSeeAll, tvUpdateTo, tvZanNum, vClick);
    }
    // getResourceName gives the full package:type/entry form, so a layout lacking tv_zan_num
    // yields a message ending in id/tv_zan_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
