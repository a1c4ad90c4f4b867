/*
 * Gives the book summary header typed access to eighteen child views plus its ConstraintLayout
 * root. inflate creates the tree and hands it to bind. bind resolves each id in a fixed order and
 * throws a NullPointerException naming the first one absent, so a returned instance always has
 * every field set. The Group and Layer fields are ConstraintLayout helpers, located by id just
 * like the visible widgets.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class BookDetailItemSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final TextView deferUnlockTxt;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references; which views those
   * are is set in the layout, not here.
   */
  @NonNull
  public final Group moreGroup;

  @NonNull
  public final ImageView moreDescIcon;

  /**
   * A ConstraintLayout Layer treats the views it references as one unit for bounds and transforms.
   */
  @NonNull
  public final Layer catalogLayer;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView chapterCount;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hot;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView catalogLabel;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView status;

  /**
   * divider and maskDesc are typed as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View maskDesc;

  /**
   * Argument order matches the field order and bind's lookup order. Many parameters share the
   * TextView type, so swapping two of them would still compile but attach the wrong widgets to
   * fields.
   */
  public BookDetailItemSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView authorAvatar, @NonNull TextView deferUnlockTxt,
      @NonNull Group moreGroup, @NonNull ImageView moreDescIcon, @NonNull Layer catalogLayer,
      @NonNull RatingBar ratingBar, @NonNull TextView author, @NonNull TextView bookName,
      @NonNull TextView chapterCount, @NonNull TextView description, @NonNull TextView hot,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView catalogLabel,
      @NonNull TextView score, @NonNull TextView status, @NonNull View divider,
      @NonNull View maskDesc) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.deferUnlockTxt = deferUnlockTxt;
    this.moreGroup = moreGroup;
    this.moreDescIcon = moreDescIcon;
    this.catalogLayer = catalogLayer;
    this.ratingBar = ratingBar;
    this.author = author;
    this.bookName = bookName;
    this.chapterCount = chapterCount;
    this.description = description;
    this.hot = hot;
    this.label1 = label1;
    this.label2 = label2;
    this.catalogLabel = catalogLabel;
    this.score = score;
    this.status = status;
    this.divider = divider;
    this.maskDesc = maskDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the summary root; attaching, if requested,
    // happens below.
    View root = inflater.inflate(R.layout.book_detail_item_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both civ_author and tv_score are absent,
      // the message names civ_author because it is checked first.
      id = R.id.civ_author;
      CircleImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.defer_unlock_txt_id;
      TextView deferUnlockTxt = ViewBindings.findChildViewById(rootView, id);
      if (deferUnlockTxt == null) {
        break missingId;
      }

      id = R.id.gp_more;
      // Helpers such as this Group are child views in the hierarchy, so the same id search that
      // finds widgets also finds them.
      Group moreGroup = ViewBindings.findChildViewById(rootView, id);
      if (moreGroup == null) {
        break missingId;
      }

      id = R.id.iv_more_desc;
      ImageView moreDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreDescIcon == null) {
        break missingId;
      }

      id = R.id.layer_catalog;
      // Found the same way as the Group above. A view with this id but of a different class would
      // fail at the assignment with a ClassCastException rather than reach the null check.
      Layer catalogLayer = ViewBindings.findChildViewById(rootView, id);
      if (catalogLayer == null) {
        break missingId;
      }

      id = R.id.rb;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_count;
      TextView chapterCount = ViewBindings.findChildViewById(rootView, id);
      if (chapterCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.tv_label_catalog;
      TextView catalogLabel = ViewBindings.findChildViewById(rootView, id);
      if (catalogLabel == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Typed as plain View, so any view class with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.v_mask_desc;
      View maskDesc = ViewBindings.findChildViewById(rootView, id);
      if (maskDesc == null) {
        break missingId;
      }

      // The root is cast only after all eighteen lookups succeed. A root that is not a
      // ConstraintLayout and also lacks a child therefore reports the missing id rather than a
      // ClassCastException.
      return new BookDetailItemSummaryBinding((ConstraintLayout) rootView, authorAvatar,
          deferUnlockTxt, moreGroup, moreDescIcon, catalogLayer, ratingBar, author, bookName,
          chapterCount, description, hot, label1, label2, catalogLabel, score, status, divider,
          maskDesc);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
