/*
 * Holds typed references to the 23 child views of the fragment_recommend layout under its
 * LinearLayout root: two buttons, a card, two ConstraintLayout sections, a cover image, a
 * ZYTitleBar, a rating bar, a NestedScrollView, thirteen TextViews and one plain View. inflate
 * inflates the layout and passes the root to bind, and bind can also take a root inflated
 * elsewhere. bind resolves each id in a fixed order, then passes the views by position to the
 * constructor, which stores most text views under field names without the tv prefix. A missing
 * view aborts the whole bind with an exception naming its id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnRead;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clDiscountCoupon;

  @NonNull
  public final ConstraintLayout clRecommendContent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ZYTitleBar mZYTitleBar;

  @NonNull
  public final AppCompatRatingBar rbBook;

  @NonNull
  public final NestedScrollView svContainer;

  /**
   * tvBookName keeps its prefix, unlike the text view fields after it.
   */
  @NonNull
  public final TextView tvBookName;

  /**
   * This and the following TextView fields up to status hold the views found under tv_-prefixed
   * ids; the field name drops the prefix, so bookStatus is tv_book_status and chapterCount is
   * tv_chapter_count.
   */
  @NonNull
  public final TextView bookStatus;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView chapterCount;

  @NonNull
  public final TextView claim;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView guess;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView off;

  @NonNull
  public final TextView status;

  /**
   * Holds the view with id v_bg, typed as plain View so that any view class satisfies the lookup.
   */
  @NonNull
  public final View background;

  /**
   * Parameter and field names differ from tvBookStatus onward: each tvX parameter is stored in
   * field x, and vBg is stored in background.
   */
  public FragmentRecommendBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull MaterialButton btnRead, @NonNull CardView cardView,
      @NonNull ConstraintLayout clDiscountCoupon, @NonNull ConstraintLayout clRecommendContent,
      @NonNull ImageView ivCover, @NonNull ZYTitleBar mZYTitleBar,
      @NonNull AppCompatRatingBar rbBook, @NonNull NestedScrollView svContainer,
      @NonNull TextView tvBookName, @NonNull TextView tvBookStatus, @NonNull TextView tvChange,
      @NonNull TextView tvChapterCount, @NonNull TextView tvClaim, @NonNull TextView tvComment,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvDiscount,
      @NonNull TextView tvGuess, @NonNull TextView tvLabel, @NonNull TextView tvOff,
      @NonNull TextView tvStatus, @NonNull View vBg) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnRead = btnRead;
    this.cardView = cardView;
    this.clDiscountCoupon = clDiscountCoupon;
    this.clRecommendContent = clRecommendContent;
    this.ivCover = ivCover;
    this.mZYTitleBar = mZYTitleBar;
    this.rbBook = rbBook;
    this.svContainer = svContainer;
    this.tvBookName = tvBookName;
    this.bookStatus = tvBookStatus;
    this.change = tvChange;
    this.chapterCount = tvChapterCount;
    this.claim = tvClaim;
    this.comment = tvComment;
    this.content = tvContent;
    this.date = tvDate;
    this.discount = tvDiscount;
    this.guess = tvGuess;
    this.label = tvLabel;
    this.off = tvOff;
    this.status = tvStatus;
    this.background = vBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument stays false, so parent is used only for layout params; the
    // explicit addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The 23 lookups run in the order of the constructor's parameters; the first null ends the
    // block, so later ids are never checked and only one missing id is reported per call.
    missingId: {
      id = R.id.btn_add;
      // The view's class comes from the declared variable type; a view with this id but another
      // class makes this assignment throw ClassCastException rather than taking the missing-view
      // path.
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_read;
      MaterialButton btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      // This id is camelCase, unlike most others here, so the layout must declare it exactly as
      // cardView.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_discount_coupon;
      ConstraintLayout clDiscountCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clDiscountCoupon == null) {
        break missingId;
      }

      id = R.id.cl_recommend_content;
      ConstraintLayout clRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendContent == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Like cardView, this id keeps its camelCase form and matches the field name.
      id = R.id.mZYTitleBar;
      ZYTitleBar mZYTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mZYTitleBar == null) {
        break missingId;
      }

      id = R.id.rb_book;
      AppCompatRatingBar rbBook = ViewBindings.findChildViewById(rootView, id);
      if (rbBook == null) {
        break missingId;
      }

      id = R.id.sv_container;
      NestedScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_status;
      TextView tvBookStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBookStatus == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_chapter_count;
      TextView tvChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterCount == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_guess;
      TextView tvGuess = ViewBindings.findChildViewById(rootView, id);
      if (tvGuess == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Thirteen consecutive TextView arguments are passed by position, so swapping two of them
      // compiles but stores a view in the wrong field; the root cast also requires the layout's
      // root to be a LinearLayout.
      return new FragmentRecommendBinding((LinearLayout) rootView, btnAdd, btnRead, cardView,
          clDiscountCoupon, clRecommendContent, ivCover, mZYTitleBar, rbBook, svContainer,
          tvBookName, tvBookStatus, tvChange, tvChapterCount, tvClaim, tvComment, tvContent, tvDate,
          tvDiscount, tvGuess, tvLabel, tvOff, tvStatus, vBg);
    }
    // If, say, tv_guess is missing, the eighteen views before it are found, tv_label onward is not
    // checked, and the message ends with id/tv_guess.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
