/*
 * Binds comment_topic_reply_item_layout, a BottomLineLinearLayout root with an avatar image and
 * three text views. It uses the same avatar, status, text and user-name ids as the topic item
 * binding but has no rating, cover or agree views. bind checks the four ids in order and throws
 * with the name of the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class CommentTopicReplyItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  /**
   * A VipAvatarCircleImageView found under comment_icon. The typed assignment in bind fails if
   * that id resolves to another view class.
   */
  @NonNull
  public final VipAvatarCircleImageView commentIcon;

  @NonNull
  public final TextView commentStatus;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentUserName;

  /**
   * Three of the four children are TextViews passed by position, so the argument order must match
   * the field assignments below.
   */
  public CommentTopicReplyItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull VipAvatarCircleImageView commentIcon, @NonNull TextView commentStatus,
      @NonNull TextView commentText, @NonNull TextView commentUserName) {
    this.rootView = rootView;
    this.commentIcon = commentIcon;
    this.commentStatus = commentStatus;
    this.commentText = commentText;
    this.commentUserName = commentUserName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTopicReplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentTopicReplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned view is the inflated root, with parent used
    // only for layout params.
    View root = inflater.inflate(R.layout.comment_topic_reply_item_layout, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentTopicReplyItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Example: if only comment_status is missing, this lookup succeeds, the next one breaks, and
      // the exception names comment_status.
      id = R.id.comment_icon;
      VipAvatarCircleImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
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

      id = R.id.comment_user_name;
      TextView commentUserName = ViewBindings.findChildViewById(rootView, id);
      if (commentUserName == null) {
        break missingId;
      }

      // All four lookups succeeded. The root is cast to BottomLineLinearLayout, which throws
      // ClassCastException for any other root type.
      return new CommentTopicReplyItemLayoutBinding((BottomLineLinearLayout) rootView, commentIcon,
          commentStatus, commentText, commentUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
