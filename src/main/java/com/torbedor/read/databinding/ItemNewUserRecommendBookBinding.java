/*
 * Binds the item_new_user_recommend_book layout: a RelativeLayout root holding two
 * AppCompatImageViews and two AppCompatTextViews. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, and pass the root to bind. bind resolves
 * all four children in order and throws, naming the first missing id, rather than return a partly
 * filled binding. The fields are final and set once in the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ItemNewUserRecommendBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBookBg;

  @NonNull
  public final AppCompatImageView ivBookCoverRotate;

  @NonNull
  public final AppCompatTextView tvItemBookName;

  @NonNull
  public final AppCompatTextView tvItemDes;

  public ItemNewUserRecommendBookBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBookBg, @NonNull AppCompatImageView ivBookCoverRotate,
      @NonNull AppCompatTextView tvItemBookName, @NonNull AppCompatTextView tvItemDes) {
    this.rootView = rootView;
    this.ivBookBg = ivBookBg;
    this.ivBookCoverRotate = ivBookCoverRotate;
    this.tvItemBookName = tvItemBookName;
    this.tvItemDes = tvItemDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserRecommendBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserRecommendBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent, because false is passed. The parent only
    // supplies the layout params type. When attachToParent is true, the parent is required, and a
    // null parent throws.
    View root = inflater.inflate(R.layout.item_new_user_recommend_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserRecommendBookBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The four lookups share one id variable. Each break leaves it at the id that failed. For
    // example, with iv_book_bg and iv_book_cover_rotate present but tv_item_bookName absent, id
    // ends as R.id.tv_item_bookName.
    missingId: {
      id = R.id.iv_book_bg;
      AppCompatImageView ivBookBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBookBg == null) {
        break missingId;
      }

      id = R.id.iv_book_cover_rotate;
      AppCompatImageView ivBookCoverRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCoverRotate == null) {
        break missingId;
      }

      // The id is mixed case as tv_item_bookName, and it must match the layout exactly, or this
      // lookup returns null.
      id = R.id.tv_item_bookName;
      AppCompatTextView tvItemBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBookName == null) {
        break missingId;
      }

      id = R.id.tv_item_des;
      AppCompatTextView tvItemDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDes == null) {
        break missingId;
      }

      // Construction happens only after every lookup succeeded. The root must be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new ItemNewUserRecommendBookBinding((RelativeLayout) rootView, ivBookBg,
          ivBookCoverRotate, tvItemBookName, tvItemDes);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view
    // rather than a bare integer.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
