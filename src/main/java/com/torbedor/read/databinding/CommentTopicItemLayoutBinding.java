/*
 * Binds comment_topic_item_layout, a BottomLineLinearLayout root holding eleven required child
 * views of several widget types. Inflation passes the new tree to bind, which looks up each child
 * in a fixed order. It stops at the first absent id, so a layout with several missing views
 * reports only the earliest in that sequence.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class CommentTopicItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  /**
   * AgreeView is a custom view. bind's typed assignment fails with ClassCastException if
   * comment_agreeview resolves to a view of another class.
   */
  @NonNull
  public final AgreeView commentAgreeview;

  @NonNull
  public final VipAvatarCircleImageView commentIcon;

  /**
   * Here the rating bar is a child found by comment_ratingbar, unlike the comment_rating_layout
   * binding, where the RatingBar is the root.
   */
  @NonNull
  public final RatingBar commentRatingbar;

  @NonNull
  public final TextView commentStatus;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentTopicAuthor;

  @NonNull
  public final ImageView commentTopicCover;

  /**
   * A FrameLayout child found by comment_topic_link_layout. It is distinct from the root, which is
   * a BottomLineLinearLayout.
   */
  @NonNull
  public final FrameLayout commentTopicLinkLayout;

  @NonNull
  public final TextView commentTopicName;

  @NonNull
  public final TextView commentUserName;

  /**
   * The field is named zan, its id is comment_zan and its constructor parameter is commentZan. The
   * constructor stores that parameter here.
   */
  @NonNull
  public final TextView zan;

  /**
   * Parameters follow the same order bind looks the views up in. A new view needs a matching
   * parameter, assignment and lookup in the same position.
   */
  public CommentTopicItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull AgreeView commentAgreeview, @NonNull VipAvatarCircleImageView commentIcon,
      @NonNull RatingBar commentRatingbar, @NonNull TextView commentStatus,
      @NonNull TextView commentText, @NonNull TextView commentTopicAuthor,
      @NonNull ImageView commentTopicCover, @NonNull FrameLayout commentTopicLinkLayout,
      @NonNull TextView commentTopicName, @NonNull TextView commentUserName, @NonNull TextView commentZan) {
    this.rootView = rootView;
    this.commentAgreeview = commentAgreeview;
    this.commentIcon = commentIcon;
    this.commentRatingbar = commentRatingbar;
    this.commentStatus = commentStatus;
    this.commentText = commentText;
    this.commentTopicAuthor = commentTopicAuthor;
    this.commentTopicCover = commentTopicCover;
    this.commentTopicLinkLayout = commentTopicLinkLayout;
    this.commentTopicName = commentTopicName;
    this.commentUserName = commentUserName;
    this.zan = commentZan;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTopicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentTopicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. If attachToParent is true, parent must be non-null for the
    // addView that follows.
    View root = inflater.inflate(R.layout.comment_topic_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentTopicItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookup order decides which id the error names. With both comment_agreeview and comment_zan
      // absent, the block breaks here and reports comment_agreeview.
      id = R.id.comment_agreeview;
      AgreeView commentAgreeview = ViewBindings.findChildViewById(rootView, id);
      if (commentAgreeview == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      VipAvatarCircleImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_ratingbar;
      RatingBar commentRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (commentRatingbar == null) {
        break missingId;
      }

      id = R.id.comment_status;
      TextView commentStatus = ViewBindings.findChildViewById(rootView, id);
      if (commentStatus == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_topic_author;
      TextView commentTopicAuthor = ViewBindings.findChildViewById(rootView, id);
      if (commentTopicAuthor == null) {
        break missingId;
      }

      id = R.id.comment_topic_cover;
      ImageView commentTopicCover = ViewBindings.findChildViewById(rootView, id);
      if (commentTopicCover == null) {
        break missingId;
      }

      id = R.id.comment_topic_link_layout;
      FrameLayout commentTopicLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentTopicLinkLayout == null) {
        break missingId;
      }

      id = R.id.comment_topic_name;
      TextView commentTopicName = ViewBindings.findChildViewById(rootView, id);
      if (commentTopicName == null) {
        break missingId;
      }

      id = R.id.comment_user_name;
      TextView commentUserName = ViewBindings.findChildViewById(rootView, id);
      if (commentUserName == null) {
        break missingId;
      }

      // The last check. Control reaches the constructor call below only if every earlier lookup
      // succeeded.
      id = R.id.comment_zan;
      TextView zan = ViewBindings.findChildViewById(rootView, id);
      if (zan == null) {
        break missingId;
      }

      // Positional call with eleven views after the root. Swapping two of the TextView arguments
      // would still compile but put the wrong views in the fields.
      return new CommentTopicItemLayoutBinding((BottomLineLinearLayout) rootView, commentAgreeview,
          commentIcon, commentRatingbar, commentStatus, commentText, commentTopicAuthor,
          commentTopicCover, commentTopicLinkLayout, commentTopicName, commentUserName, zan);
    }
    // Reached only through a break, with id holding the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
