/*
 * Binds the comment row layout. inflate creates the view tree and can add it to a parent, then
 * bind resolves the agree view, avatar and four text views by id and throws a NullPointerException
 * naming the first id that is absent. The root ConstraintLayout is exposed twice, as rootView and
 * as commentRoot.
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
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.read.R;

public final class BookDetailItemCommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgreeView agree;

  @NonNull
  public final VipAvatarCircleImageView avatar;

  /**
   * Holds the same object as rootView, not a separate child, so changes made through either field
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout commentRoot;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView zanNum;

  public BookDetailItemCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgreeView agree, @NonNull VipAvatarCircleImageView avatar,
      @NonNull ConstraintLayout commentRoot, @NonNull TextView content, @NonNull TextView date,
      @NonNull TextView username, @NonNull TextView zanNum) {
    this.rootView = rootView;
    this.agree = agree;
    this.avatar = avatar;
    this.commentRoot = commentRoot;
    this.content = content;
    this.date = date;
    this.username = username;
    this.zanNum = zanNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the parent, if any, only supplies
    // layout params until addView runs below.
    View root = inflater.inflate(R.layout.book_detail_item_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemCommentItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. For example, with av_agree and tv_date both
      // missing, the message names av_agree.
      id = R.id.av_agree;
      AgreeView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      VipAvatarCircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // No lookup is done for this field because the root itself is cast, so it can never be
      // missing. A root of another type fails here with a ClassCastException before the later ids
      // are checked.
      ConstraintLayout commentRoot = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView zanNum = ViewBindings.findChildViewById(rootView, id);
      if (zanNum == null) {
        break missingId;
      }

      // The first and fourth arguments are the same root view, so the holder stores it in both
      // rootView and commentRoot.
      return new BookDetailItemCommentItemBinding((ConstraintLayout) rootView, agree, avatar,
          commentRoot, content, date, username, zanNum);
    }
    // Converts the id of the first failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
