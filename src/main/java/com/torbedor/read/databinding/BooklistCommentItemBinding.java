/*
 * Binds one entry of the booklist_comment_item layout. Its LinearLayout root has these
 * descendants: an avatar, name, time and content texts, two counter views, a header row and a
 * source booklist name. `bind` looks each descendant up in field order and passes them, together
 * with the root itself, to the constructor. Any missing id aborts with a NullPointerException that
 * names it. The `inflate` overloads build the view tree and always end in `bind`, and `getRoot`
 * returns the same LinearLayout that commentDetailHeadLl holds.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class BooklistCommentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView commentAvatarIv;

  @NonNull
  public final TextView commentContentTv;

  /**
   * When built through `bind`, this is the same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout commentDetailHeadLl;

  @NonNull
  public final LinearLayout commentDetailHeadTopLl;

  @NonNull
  public final ViewCenterDrawableTV commentLikeNumTv;

  @NonNull
  public final TextView commentNameTv;

  @NonNull
  public final ViewCenterDrawableTV commentNumTv;

  @NonNull
  public final TextView commentTimeTv;

  @NonNull
  public final TextView fromBooklistNameTv;

  public BooklistCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView commentAvatarIv, @NonNull TextView commentContentTv,
      @NonNull LinearLayout commentDetailHeadLl,
      @NonNull LinearLayout commentDetailHeadTopLl,
      @NonNull ViewCenterDrawableTV commentLikeNumTv, @NonNull TextView commentNameTv,
      @NonNull ViewCenterDrawableTV commentNumTv, @NonNull TextView commentTimeTv,
      @NonNull TextView fromBooklistNameTv) {
    this.rootView = rootView;
    this.commentAvatarIv = commentAvatarIv;
    this.commentContentTv = commentContentTv;
    this.commentDetailHeadLl = commentDetailHeadLl;
    this.commentDetailHeadTopLl = commentDetailHeadTopLl;
    this.commentLikeNumTv = commentLikeNumTv;
    this.commentNameTv = commentNameTv;
    this.commentNumTv = commentNumTv;
    this.commentTimeTv = commentTimeTv;
    this.fromBooklistNameTv = fromBooklistNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root, not the parent. Attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first. For example, if comment_name_tv is absent after the avatar,
    // content, header-top and like-count views were found, id holds R.id.comment_name_tv when the
    // block breaks.
    missingId: {
      id = R.id.comment_avatar_iv;
      CircleImageView commentAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatarIv == null) {
        break missingId;
      }

      id = R.id.comment_content_tv;
      TextView commentContentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentContentTv == null) {
        break missingId;
      }

      // This view is the root itself, so it is cast instead of searched for. `findChildViewById`
      // looks only among the root's descendants, and no id check or break applies here.
      LinearLayout commentDetailHeadLl = (LinearLayout) rootView;

      id = R.id.comment_detail_head_top_ll;
      LinearLayout commentDetailHeadTopLl = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailHeadTopLl == null) {
        break missingId;
      }

      id = R.id.comment_like_num_tv;
      ViewCenterDrawableTV commentLikeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeNumTv == null) {
        break missingId;
      }

      id = R.id.comment_name_tv;
      TextView commentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (commentNameTv == null) {
        break missingId;
      }

      id = R.id.comment_num_tv;
      ViewCenterDrawableTV commentNumTv = ViewBindings.findChildViewById(rootView, id);
      if (commentNumTv == null) {
        break missingId;
      }

      id = R.id.comment_time_tv;
      TextView commentTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTimeTv == null) {
        break missingId;
      }

      id = R.id.from_booklist_name_tv;
      TextView fromBooklistNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fromBooklistNameTv == null) {
        break missingId;
      }

      // rootView and commentDetailHeadLl are both the root. A root that is not a LinearLayout
      // would already have failed at the earlier cast.
      return new BooklistCommentItemBinding((LinearLayout) rootView, commentAvatarIv,
          commentContentTv, commentDetailHeadLl, commentDetailHeadTopLl, commentLikeNumTv,
          commentNameTv, commentNumTv, commentTimeTv, fromBooklistNameTv);
    }
    // Reached only by a break. `getResourceName` turns the id into package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
