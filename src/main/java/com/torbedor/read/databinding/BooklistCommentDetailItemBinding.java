/*
 * Gives typed access to one row of the booklist_comment_detail_item layout: a LinearLayout root
 * with a child-comment container, a content text, an image and a time text. `bind` resolves the
 * four children under the root in field order. It fails with a NullPointerException that names the
 * first missing id. The `inflate` overloads create the row and then delegate to `bind`, so a
 * binding from `inflate` or `bind` always holds four non-null children.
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

public final class BooklistCommentDetailItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout childComentContainerLl;

  @NonNull
  public final TextView commentContentTv;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final TextView commentTimeTv;

  public BooklistCommentDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childComentContainerLl, @NonNull TextView commentContentTv,
      @NonNull ImageView commentIv, @NonNull TextView commentTimeTv) {
    this.rootView = rootView;
    this.childComentContainerLl = childComentContainerLl;
    this.commentContentTv = commentContentTv;
    this.commentIv = commentIv;
    this.commentTimeTv = commentTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding afterwards makes the inflater return the row root rather than
    // the parent, so `bind` always receives the inflated LinearLayout.
    View root = inflater.inflate(R.layout.booklist_comment_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommentDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // `findChildViewById` searches among the root's descendants, not the root itself. Each id is
    // set before its lookup so the error can name it.
    missingId: {
      id = R.id.child_coment_container_ll;
      LinearLayout childComentContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (childComentContainerLl == null) {
        break missingId;
      }

      id = R.id.comment_content_tv;
      TextView commentContentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentContentTv == null) {
        break missingId;
      }

      id = R.id.comment_iv;
      ImageView commentIv = ViewBindings.findChildViewById(rootView, id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.comment_time_tv;
      TextView commentTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTimeTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new BooklistCommentDetailItemBinding((LinearLayout) rootView, childComentContainerLl,
          commentContentTv, commentIv, commentTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
