/*
 * Wraps the views of the msg_center_reply_layout resource in typed fields so callers skip repeated
 * id lookups. Both inflate overloads end in bind, which can also be called directly on a root that
 * was inflated elsewhere. bind finds the avatar, content, time and username views among the root's
 * descendants and throws if any is absent, so a returned binding never holds a null field.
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

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class MsgCenterReplyLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final CircleImageView msgReplyAvatar;

  @NonNull
  public final TextView msgReplyContent;

  @NonNull
  public final TextView msgReplyTime;

  @NonNull
  public final TextView msgReplyUsername;

  public MsgCenterReplyLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull CircleImageView msgReplyAvatar, @NonNull TextView msgReplyContent,
      @NonNull TextView msgReplyTime, @NonNull TextView msgReplyUsername) {
    this.rootView = rootView;
    this.msgReplyAvatar = msgReplyAvatar;
    this.msgReplyContent = msgReplyContent;
    this.msgReplyTime = msgReplyTime;
    this.msgReplyUsername = msgReplyUsername;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params from parent
    // without adding the view. The view is added below only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.msg_center_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterReplyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block with id still set to the view it
    // sought, so the first missing view in this order is the one reported.
    missingId: {
      id = R.id.msg_reply_avatar;
      CircleImageView msgReplyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgReplyAvatar == null) {
        break missingId;
      }

      id = R.id.msg_reply_content;
      TextView msgReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (msgReplyContent == null) {
        break missingId;
      }

      id = R.id.msg_reply_time;
      TextView msgReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (msgReplyTime == null) {
        break missingId;
      }

      id = R.id.msg_reply_username;
      TextView msgReplyUsername = ViewBindings.findChildViewById(rootView, id);
      if (msgReplyUsername == null) {
        break missingId;
      }

      // The root itself must be a BottomLineLinearLayout, or this cast throws ClassCastException.
      return new MsgCenterReplyLayoutBinding((BottomLineLinearLayout) rootView, msgReplyAvatar,
          msgReplyContent, msgReplyTime, msgReplyUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
