/*
 * Binds the sign_guess_like_book_item layout to typed fields: a content RelativeLayout, a
 * ShapeableImageView and a TextView under a LimitGridViewFixFrameLayout root. The inflate
 * overloads create the view tree and delegate to bind, which checks each child id in turn and
 * throws on the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.LimitGridViewFixFrameLayout;
import com.torbedor.read.R;

/**
 * 签到猜你喜欢书籍列表中每个书籍item布局
 */
public final class SignGuessLikeBookItemBinding implements ViewBinding {

  /**
   * bind casts the root to this custom frame layout type, so a layout whose root element is any
   * other class fails with ClassCastException.
   */
  @NonNull
  public final LimitGridViewFixFrameLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ShapeableImageView ivSignBook;

  @NonNull
  public final TextView tvSignBook;

  public SignGuessLikeBookItemBinding(@NonNull LimitGridViewFixFrameLayout rootView,
      @NonNull RelativeLayout content, @NonNull ShapeableImageView ivSignBook,
      @NonNull TextView tvSignBook) {
    this.rootView = rootView;
    this.content = content;
    this.ivSignBook = ivSignBook;
    this.tvSignBook = tvSignBook;
  }

  @Override
  @NonNull
  public LimitGridViewFixFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignGuessLikeBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignGuessLikeBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached below when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_guess_like_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignGuessLikeBookItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id set to the child that was not found, and control falls through to the
    // throw.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_sign_book;
      ShapeableImageView ivSignBook = ViewBindings.findChildViewById(rootView, id);
      if (ivSignBook == null) {
        break missingId;
      }

      id = R.id.tv_sign_book;
      TextView tvSignBook = ViewBindings.findChildViewById(rootView, id);
      if (tvSignBook == null) {
        break missingId;
      }

      // Runs only after content, iv_sign_book and tv_sign_book are all found.
      return new SignGuessLikeBookItemBinding((LimitGridViewFixFrameLayout) rootView, content,
          ivSignBook, tvSignBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
