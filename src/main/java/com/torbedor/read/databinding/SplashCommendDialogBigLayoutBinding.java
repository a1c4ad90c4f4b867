/*
 * Binds the views of a large splash recommendation dialog whose root is a LinearLayout: book
 * cover, name and description, app icon, read button text, divider, and a skip area with its time
 * text. Both inflate overloads build R.layout.splash_commend_dialog_big_layout and pass it to
 * bind. bind resolves twelve children in a fixed order. It stops at the first absent one and
 * throws its resource name. Otherwise it hands all twelve to the constructor in the order of its
 * parameters.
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

public final class SplashCommendDialogBigLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomStartBook;

  @NonNull
  public final ImageView ivAppIcon1;

  @NonNull
  public final ShapeableImageView ivBookBg;

  @NonNull
  public final ImageView ivSpashCommend;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final LinearLayout spashCommendLayout;

  @NonNull
  public final TextView tvBookDesc;

  /**
   * Filled from the view with id read_view.
   */
  @NonNull
  public final TextView readView;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final LinearLayout tvSkipLayout;

  /**
   * Holds the view found under tv_skip_time. The constructor parameter is named tvSkipTime, but
   * the field is named skipTime.
   */
  @NonNull
  public final TextView skipTime;

  public SplashCommendDialogBigLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomStartBook, @NonNull ImageView ivAppIcon1,
      @NonNull ShapeableImageView ivBookBg, @NonNull ImageView ivSpashCommend, @NonNull View line,
      @NonNull RelativeLayout llTop, @NonNull LinearLayout spashCommendLayout,
      @NonNull TextView tvBookDesc, @NonNull TextView readView, @NonNull TextView tvBookName,
      @NonNull LinearLayout tvSkipLayout, @NonNull TextView tvSkipTime) {
    this.rootView = rootView;
    this.bottomStartBook = bottomStartBook;
    this.ivAppIcon1 = ivAppIcon1;
    this.ivBookBg = ivBookBg;
    this.ivSpashCommend = ivSpashCommend;
    this.line = line;
    this.llTop = llTop;
    this.spashCommendLayout = spashCommendLayout;
    this.tvBookDesc = tvBookDesc;
    this.readView = readView;
    this.tvBookName = tvBookName;
    this.tvSkipLayout = tvSkipLayout;
    // Parameter and field names differ here. Renaming either one needs care, so the assignment
    // still pairs the time text with this field.
    this.skipTime = tvSkipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashCommendDialogBigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashCommendDialogBigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching waits for the check below. A null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.splash_commend_dialog_big_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashCommendDialogBigLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // The order is fixed. Example: if tv_book_name and tv_skip_time are both absent, the first
    // eight lookups succeed and the search stops at tv_book_name, so only that id is reported. A
    // fix that only adds tv_book_name will next reveal tv_skip_time.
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
      // The cover must be a ShapeableImageView. A plain ImageView under iv_book_bg throws
      // ClassCastException on assignment, not the missing-view error.
      ShapeableImageView ivBookBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBookBg == null) {
        break missingId;
      }

      id = R.id.iv_spash_commend;
      ImageView ivSpashCommend = ViewBindings.findChildViewById(rootView, id);
      if (ivSpashCommend == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // This is the last lookup, so it runs only after all eleven earlier children are found.
      id = R.id.tv_skip_time;
      TextView tvSkipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipTime == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Several neighbours share a
      // type, such as the three TextViews tvBookDesc, readView and tvBookName, so a swap would
      // still compile and put views in the wrong fields.
      return new SplashCommendDialogBigLayoutBinding((LinearLayout) rootView, bottomStartBook,
          ivAppIcon1, ivBookBg, ivSpashCommend, line, llTop, spashCommendLayout, tvBookDesc,
          readView, tvBookName, tvSkipLayout, tvSkipTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
