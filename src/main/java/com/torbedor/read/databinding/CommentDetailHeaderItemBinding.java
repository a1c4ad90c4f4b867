/*
 * Binds comment_detail_header_item, a LinearLayout root with a single title TextView. It uses the
 * same inflate-then-bind path as the other bindings: bind looks up comment_header_title below the
 * root and throws naming it if it is absent.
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

import com.torbedor.read.R;

public final class CommentDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id among the root's descendants. The root must be a LinearLayout for the cast in bind
   * to succeed.
   */
  @NonNull
  public final TextView commentHeaderTitle;

  public CommentDetailHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentHeaderTitle) {
    this.rootView = rootView;
    this.commentHeaderTitle = commentHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params. Attachment, if asked for, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_detail_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDetailHeaderItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // With one required view the labeled block has a single exit, so any failure reports
      // comment_header_title.
      id = R.id.comment_header_title;
      TextView commentHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentHeaderTitle == null) {
        break missingId;
      }

      return new CommentDetailHeaderItemBinding((LinearLayout) rootView, commentHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
