/*
 * Inflates the dialog_expire_recommend layout and keeps final references to its LinearLayout root
 * and nine children found by ID. Both inflate overloads lead into bind. bind looks up each
 * required child in a fixed order. It either builds the binding or throws, naming the first view
 * it could not find. Every field is set once in the constructor, and the instance keeps no other
 * state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Each instance wraps one view tree; getRoot returns the same LinearLayout held in rootView, which
 * bind also passes as layout.
 */
public final class DialogExpireRecommendBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView bookImage;

  @NonNull
  public final LinearLayout bookLayout;

  @NonNull
  public final TextView bookText;

  @NonNull
  public final Button btnBrowser;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView ivRecommend;

  /**
   * Refers to the same object as rootView, since bind fills it by casting the root rather than by
   * an ID lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  public DialogExpireRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView bookImage, @NonNull LinearLayout bookLayout,
      @NonNull TextView bookText, @NonNull Button btnBrowser, @NonNull ImageView imageClose,
      @NonNull ImageView ivRecommend, @NonNull LinearLayout layout,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.bookLayout = bookLayout;
    this.bookText = bookText;
    this.btnBrowser = btnBrowser;
    this.imageClose = imageClose;
    this.ivRecommend = ivRecommend;
    this.layout = layout;
    this.rewardedLayout = rewardedLayout;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpireRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpireRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters for the root, while false defers
    // attaching so it can be done explicitly below.
    View root = inflater.inflate(R.layout.dialog_expire_recommend, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpireRecommendBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it still holds the ID of the
    // view that was missing.
    int id;
    // Each break leaves this block early; only when all nine lookups succeed does the return
    // inside it run.
    missingId: {
      id = R.id.book_image;
      ShapeableImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.book_layout;
      LinearLayout bookLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookLayout == null) {
        break missingId;
      }

      id = R.id.book_text;
      TextView bookText = ViewBindings.findChildViewById(rootView, id);
      if (bookText == null) {
        break missingId;
      }

      id = R.id.btn_browser;
      Button btnBrowser = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowser == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.iv_recommend;
      ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      // The root itself serves as layout, so no lookup or null check is needed; a root that is not
      // a LinearLayout fails here with a ClassCastException instead.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rewarded_layout;
      RelativeLayout rewardedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardedLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogExpireRecommendBinding((LinearLayout) rootView, bookImage, bookLayout,
          bookText, btnBrowser, imageClose, ivRecommend, layout, rewardedLayout, tvName, tvTitle);
    }
    // Converts the numeric ID of the first missing view into its resource name, so the exception
    // message identifies it by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
