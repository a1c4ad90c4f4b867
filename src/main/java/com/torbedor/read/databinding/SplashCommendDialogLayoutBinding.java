/*
 * Wraps a splash_commend_dialog_layout tree in one object with typed references to its
 * LinearLayout root and to eleven views beneath it. Callers either inflate the layout through one
 * of the two inflate overloads, both of which end in bind, or pass an already inflated root
 * straight to bind. bind looks up every view by id in a fixed order and builds the binding only
 * when all eleven are found. Otherwise it throws, so a constructed instance reached through bind
 * holds no null field. All fields are final and set once in the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class SplashCommendDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout bottomStartBook;

  @NonNull
  public final ImageView ivAppIcon1;

  @NonNull
  public final ShapeableImageView ivBookBg;

  @NonNull
  public final ImageView ivSpashCommend;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final LinearLayout spashCommendLayout;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView readView;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final LinearLayout tvSkipLayout;

  @NonNull
  public final TextView tvSkipTime;

  /**
   * Stores the arguments as given and checks none of them. Only the bind path guarantees that each
   * view was actually found in the tree.
   */
  public SplashCommendDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomStartBook, @NonNull ImageView ivAppIcon1,
      @NonNull ShapeableImageView ivBookBg, @NonNull ImageView ivSpashCommend,
      @NonNull RelativeLayout llTop, @NonNull LinearLayout spashCommendLayout,
      @NonNull TextView tvBookDesc, @NonNull TextView readView, @NonNull TextView tvBookName, @NonNull LinearLayout tvSkipLayout,
      @NonNull TextView tvSkipTime) {
    this.root = rootView;
    this.bottomStartBook = bottomStartBook;
    this.ivAppIcon1 = ivAppIcon1;
    this.ivBookBg = ivBookBg;
    this.ivSpashCommend = ivSpashCommend;
    this.llTop = llTop;
    this.spashCommendLayout = spashCommendLayout;
    this.tvBookDesc = tvBookDesc;
    this.readView = readView;
    this.tvBookName = tvBookName;
    this.tvSkipLayout = tvSkipLayout;
    this.tvSkipTime = tvSkipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashCommendDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashCommendDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params that suit parent
    // but leaves the view unattached. Attaching is then done by hand below. When attachToParent is
    // true, parent must be non-null, or addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.splash_commend_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashCommendDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before it tests the result, so a break always carries the id that
    // failed. Example: if tv_book_desc is absent, the first six lookups succeed, id holds
    // R.id.tv_book_desc at the break, the exception names that id, and read_view and the later
    // views are never looked up.
    missingId: {
      id = R.id.bottom_start_book;
      LinearLayout bottomStartBook = ViewBindings.findChildViewById(rootView, id);
      if (bottomStartBook == null) {
        break missingId;
      }

      id = R.id.iv_app_icon1;
      ImageView ivAppIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_book_bg;
      ShapeableImageView ivBookBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBookBg == null) {
        break missingId;
      }

      id = R.id.iv_spash_commend;
      ImageView ivSpashCommend = ViewBindings.findChildViewById(rootView, id);
      if (ivSpashCommend == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.spash_commend_layout;
      LinearLayout spashCommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (spashCommendLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_desc;
      TextView tvBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = R.id.read_view;
      TextView readView = ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_skip_layout;
      LinearLayout tvSkipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipLayout == null) {
        break missingId;
      }

      id = R.id.tv_skip_time;
      TextView tvSkipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new SplashCommendDialogLayoutBinding((LinearLayout) rootView, bottomStartBook,
          ivAppIcon1, ivBookBg, ivSpashCommend, llTop, spashCommendLayout, tvBookDesc, readView, tvBookName,
          tvSkipLayout, tvSkipTime);
    }
    // Reached only through a break. getResourceName turns the failed id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
