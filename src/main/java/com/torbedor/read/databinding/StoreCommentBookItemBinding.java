/*
 * Binds a store_comment_book_item tree with a ConstraintLayout root and thirteen views beneath it.
 * The views include text fields, images, a RatingBar, a CircleImageView and one untyped View.
 * inflate creates the tree and delegates to bind. bind finds each view by id in alphabetical order
 * of its field name and constructs the binding only when all thirteen are present. The first
 * missing one stops the lookups and is reported by resource name in a NullPointerException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class StoreCommentBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView commentBookAuthor;

  /**
   * Typed as the app's CircleImageView, so the view with this id must be that class or a subclass.
   * Otherwise the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView commentBookAvatar;

  @NonNull
  public final TextView commentBookBookname;

  @NonNull
  public final TextView commentBookComment;

  @NonNull
  public final ImageView commentBookCover;

  /**
   * Kept as a plain View, so any widget type under this id binds without a cast failure.
   */
  @NonNull
  public final View commentBookLine;

  @NonNull
  public final TextView commentBookNum;

  /**
   * A RatingBar rather than a TextView, so any value shown here is set through the rating API
   * instead of as text.
   */
  @NonNull
  public final RatingBar commentBookStar;

  @NonNull
  public final TextView commentBookUsername;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView topImage;

  /**
   * Field order matches the argument order. Swapping two arguments of the same type, such as the
   * four ImageViews, compiles cleanly but binds the wrong views.
   */
  public StoreCommentBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomImage, @NonNull TextView commentBookAuthor,
      @NonNull CircleImageView commentBookAvatar, @NonNull TextView commentBookBookname,
      @NonNull TextView commentBookComment, @NonNull ImageView commentBookCover,
      @NonNull View commentBookLine, @NonNull TextView commentBookNum,
      @NonNull RatingBar commentBookStar, @NonNull TextView commentBookUsername,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull ImageView topImage) {
    this.root = rootView;
    this.bottomImage = bottomImage;
    this.commentBookAuthor = commentBookAuthor;
    this.commentBookAvatar = commentBookAvatar;
    this.commentBookBookname = commentBookBookname;
    this.commentBookComment = commentBookComment;
    this.commentBookCover = commentBookCover;
    this.commentBookLine = commentBookLine;
    this.commentBookNum = commentBookNum;
    this.commentBookStar = commentBookStar;
    this.commentBookUsername = commentBookUsername;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreCommentBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreCommentBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below. A true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.store_comment_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreCommentBookItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if comment_book_star is missing, the eight lookups before it succeed, id is
    // R.id.comment_book_star at the break, and comment_book_username, left_image, right_image and
    // top_image are never searched.
    missingId: {
      id = R.id.bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.comment_book_author;
      TextView commentBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (commentBookAuthor == null) {
        break missingId;
      }

      id = R.id.comment_book_avatar;
      CircleImageView commentBookAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentBookAvatar == null) {
        break missingId;
      }

      id = R.id.comment_book_bookname;
      TextView commentBookBookname = ViewBindings.findChildViewById(rootView, id);
      if (commentBookBookname == null) {
        break missingId;
      }

      id = R.id.comment_book_comment;
      TextView commentBookComment = ViewBindings.findChildViewById(rootView, id);
      if (commentBookComment == null) {
        break missingId;
      }

      id = R.id.comment_book_cover;
      ImageView commentBookCover = ViewBindings.findChildViewById(rootView, id);
      if (commentBookCover == null) {
        break missingId;
      }

      id = R.id.comment_book_line;
      // Declared as View, so no cast can fail here. Only absence ends the block.
      View commentBookLine = ViewBindings.findChildViewById(rootView, id);
      if (commentBookLine == null) {
        break missingId;
      }

      id = R.id.comment_book_num;
      TextView commentBookNum = ViewBindings.findChildViewById(rootView, id);
      if (commentBookNum == null) {
        break missingId;
      }

      id = R.id.comment_book_star;
      RatingBar commentBookStar = ViewBindings.findChildViewById(rootView, id);
      if (commentBookStar == null) {
        break missingId;
      }

      id = R.id.comment_book_username;
      TextView commentBookUsername = ViewBindings.findChildViewById(rootView, id);
      if (commentBookUsername == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is cast to ConstraintLayout
      // rather than looked up.
      return new StoreCommentBookItemBinding((ConstraintLayout) rootView, bottomImage,
          commentBookAuthor, commentBookAvatar, commentBookBookname, commentBookComment,
          commentBookCover, commentBookLine, commentBookNum, commentBookStar, commentBookUsername,
          leftImage, rightImage, topImage);
    }
    // id still holds the value set just before the failed lookup, which is what the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
