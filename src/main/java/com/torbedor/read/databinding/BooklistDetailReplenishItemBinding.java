/*
 * Holds references to the seven child views of the booklist_detail_replenish_item layout under a
 * LinearLayout root. The inflate methods build the tree and hand the root to bind. bind looks up
 * each child by id in a fixed order and stops with an exception at the first one missing, so a
 * binding is only built from a complete layout. The fields are final and never change after
 * construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BooklistDetailReplenishItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final TextView likeNumberCommentTv;

  @NonNull
  public final TextView readCommentTv;

  @NonNull
  public final TextView replenishAuthorTv;

  @NonNull
  public final RelativeLayout replenishBookLl;

  @NonNull
  public final TextView replenishBookTv;

  /**
   * Declared as a plain View, so the lookup for replenish_v_line accepts any view type and can
   * fail only when the id is absent.
   */
  @NonNull
  public final View replenishVLine;

  public BooklistDetailReplenishItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTv, @NonNull TextView likeNumberCommentTv,
      @NonNull TextView readCommentTv, @NonNull TextView replenishAuthorTv,
      @NonNull RelativeLayout replenishBookLl, @NonNull TextView replenishBookTv,
      @NonNull View replenishVLine) {
    this.rootView = rootView;
    this.accountTv = accountTv;
    this.likeNumberCommentTv = likeNumberCommentTv;
    this.readCommentTv = readCommentTv;
    this.replenishAuthorTv = replenishAuthorTv;
    this.replenishBookLl = replenishBookLl;
    this.replenishBookTv = replenishBookTv;
    this.replenishVLine = replenishVLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent used only for layout parameters; attachToParent true
    // then adds the root with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // If account_tv is found but like_number_comment_tv is not, the break leaves id at
    // R.id.like_number_comment_tv, and the later lookups are skipped.
    missingId: {
      id = R.id.account_tv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.like_number_comment_tv;
      TextView likeNumberCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (likeNumberCommentTv == null) {
        break missingId;
      }

      id = R.id.read_comment_tv;
      TextView readCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (readCommentTv == null) {
        break missingId;
      }

      id = R.id.replenish_author_tv;
      TextView replenishAuthorTv = ViewBindings.findChildViewById(rootView, id);
      if (replenishAuthorTv == null) {
        break missingId;
      }

      id = R.id.replenish_book_ll;
      // The lookup result is cast to the declared type when assigned, so a view with this id that
      // is not a RelativeLayout throws ClassCastException instead of reaching the null check.
      RelativeLayout replenishBookLl = ViewBindings.findChildViewById(rootView, id);
      if (replenishBookLl == null) {
        break missingId;
      }

      id = R.id.replenish_book_tv;
      TextView replenishBookTv = ViewBindings.findChildViewById(rootView, id);
      if (replenishBookTv == null) {
        break missingId;
      }

      id = R.id.replenish_v_line;
      View replenishVLine = ViewBindings.findChildViewById(rootView, id);
      if (replenishVLine == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise this cast throws.
      return new BooklistDetailReplenishItemBinding((LinearLayout) rootView, accountTv,
          likeNumberCommentTv, readCommentTv, replenishAuthorTv, replenishBookLl, replenishBookTv,
          replenishVLine);
    }
    // The message carries the full resource name of the id that failed, which makes the missing
    // view identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
