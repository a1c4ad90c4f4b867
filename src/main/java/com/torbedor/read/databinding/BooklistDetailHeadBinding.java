/*
 * Holds typed references to the views of the booklist_detail_head layout so callers can use them
 * without looking each one up. Either inflate overload inflates the layout and hands its root to
 * bind, or a caller passes an existing root straight to bind. bind looks up sixteen required
 * children by id in a fixed order and calls the constructor only once all are found; the
 * constructor just stores them. The first child that is not found stops the lookups, and a
 * NullPointerException naming that id is thrown. The root itself must be a LinearLayout, because
 * bind casts it.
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

import com.torbedor.iReader.online.ui.booklist.detail.ViewHeadDetail;
import com.torbedor.iReader.ui.extension.view.BookShelfMenuView;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

/**
 * 顶部布局
 */
public final class BooklistDetailHeadBinding implements ViewBinding {
  /**
   * The layout's root view as passed to bind, which is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 头像
   */
  @NonNull
  public final CircleImageView avatarIv;

  /**
   * 收藏数量
   */
  @NonNull
  public final TextView collectNumTv;

  /**
   * 评论数量
   */
  @NonNull
  public final TextView commentNumTv;

  /**
   * Bound from the id booklist_intrudcue_hide_tv; the field keeps that id's spelling.
   */
  @NonNull
  public final TextView intrudcueHideTv;

  /**
   * Bound from the id booklist_intruduce_deploy.
   */
  @NonNull
  public final TextView intruduceDeployTv;

  /**
   * Bound from the id booklist_intruduce_ll.
   */
  @NonNull
  public final LinearLayout intruduceLl;

  /**
   * 介绍
   */
  @NonNull
  public final TextView intruduceTv;

  /**
   * 点赞数量
   */
  @NonNull
  public final TextView likeNumTv;

  /**
   * Bound from head_intruduce_ll, which is a different id from the one behind intruduceLl,
   * although both fields are LinearLayouts.
   */
  @NonNull
  public final LinearLayout headIntruduce;

  /**
   * 分享数量
   */
  @NonNull
  public final TextView shareNumTv;

  /**
   * 标签
   */
  @NonNull
  public final TextView tagTv;

  /**
   * 用户称号
   */
  @NonNull
  public final TextView userLevel;

  /**
   * 用户名称
   */
  @NonNull
  public final TextView username;

  /**
   * Bound from the id head_view_iv.
   */
  @NonNull
  public final ViewHeadDetail headView;

  /**
   * Bound from the id intuduce_iv, whose name does not match this field's name.
   */
  @NonNull
  public final BookShelfMenuView menuView;

  /**
   * Bound from self_default_divide_h_line and typed as a plain View, so it exposes no methods
   * beyond View's.
   */
  @NonNull
  public final View divideLine;

  /**
   * Stores each view as given and checks nothing; bind is the path that makes sure none of them is
   * null before it calls this.
   */
  public BooklistDetailHeadBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarIv,
      @NonNull TextView collectNumTv, @NonNull TextView commentNumTv,
      @NonNull TextView intrudcueHideTv, @NonNull TextView intruduceDeployTv,
      @NonNull LinearLayout intruduceLl, @NonNull TextView intruduceTv, @NonNull TextView likeNumTv,
      @NonNull TextView shareNumTv, @NonNull TextView tagTv, @NonNull TextView userLevel,
      @NonNull TextView username, @NonNull LinearLayout headIntruduce,
      @NonNull ViewHeadDetail headView, @NonNull BookShelfMenuView menuView,
      @NonNull View divideLine) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.collectNumTv = collectNumTv;
    this.commentNumTv = commentNumTv;
    this.intrudcueHideTv = intrudcueHideTv;
    this.intruduceDeployTv = intruduceDeployTv;
    this.intruduceLl = intruduceLl;
    this.intruduceTv = intruduceTv;
    this.likeNumTv = likeNumTv;
    this.shareNumTv = shareNumTv;
    this.tagTv = tagTv;
    this.userLevel = userLevel;
    this.username = username;
    this.headIntruduce = headIntruduce;
    this.headView = headView;
    this.menuView = menuView;
    this.divideLine = divideLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params, and
    // attaching is left to the next step. When attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.booklist_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailHeadBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id.
    int id;
    // Each lookup sets id before it searches, so after any break the variable holds the id that
    // was missing. The return inside the block means the code after the block runs only on a miss.
    // Example: if avatar_iv is found but booklist_collect_num_tv is not, id holds
    // R.id.booklist_collect_num_tv when the block is left.
    missingId: {
      id = R.id.avatar_iv;
      // findChildViewById searches the views under rootView, not rootView itself.
      CircleImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.booklist_collect_num_tv;
      TextView collectNumTv = ViewBindings.findChildViewById(rootView, id);
      if (collectNumTv == null) {
        break missingId;
      }

      id = R.id.booklist_comment_num_tv;
      TextView commentNumTv = ViewBindings.findChildViewById(rootView, id);
      if (commentNumTv == null) {
        break missingId;
      }

      id = R.id.booklist_intrudcue_hide_tv;
      TextView intrudcueHideTv = ViewBindings.findChildViewById(rootView, id);
      if (intrudcueHideTv == null) {
        break missingId;
      }

      id = R.id.booklist_intruduce_deploy;
      TextView intruduceDeployTv = ViewBindings.findChildViewById(rootView, id);
      if (intruduceDeployTv == null) {
        break missingId;
      }

      id = R.id.booklist_intruduce_ll;
      LinearLayout intruduceLl = ViewBindings.findChildViewById(rootView, id);
      if (intruduceLl == null) {
        break missingId;
      }

      id = R.id.booklist_intruduce_tv;
      TextView intruduceTv = ViewBindings.findChildViewById(rootView, id);
      if (intruduceTv == null) {
        break missingId;
      }

      id = R.id.booklist_like_num_tv;
      TextView likeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (likeNumTv == null) {
        break missingId;
      }

      id = R.id.booklist_share_num_tv;
      TextView shareNumTv = ViewBindings.findChildViewById(rootView, id);
      if (shareNumTv == null) {
        break missingId;
      }

      id = R.id.booklist_tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.booklist_user_level_tv;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.booklist_username_tv;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.head_intruduce_ll;
      LinearLayout headIntruduce = ViewBindings.findChildViewById(rootView, id);
      if (headIntruduce == null) {
        break missingId;
      }

      id = R.id.head_view_iv;
      ViewHeadDetail headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.intuduce_iv;
      BookShelfMenuView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.self_default_divide_h_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BooklistDetailHeadBinding((LinearLayout) rootView, avatarIv, collectNumTv,
          commentNumTv, intrudcueHideTv, intruduceDeployTv, intruduceLl, intruduceTv, likeNumTv,
          shareNumTv, tagTv, userLevel, username, headIntruduce, headView, menuView, divideLine);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
