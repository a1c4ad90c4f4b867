/*
 * Gives typed, non-null references to the views of the fragment_recommend_v2 layout, so callers
 * never look them up by id themselves. Either inflate overload inflates that layout and passes its
 * root to bind, or a caller passes an already inflated root to bind directly. bind looks up every
 * required id in a fixed order and builds the binding through the constructor only when all of
 * them are found. Otherwise it throws a NullPointerException naming the first missing id. Every
 * field is final, and getRoot returns the same root that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbedor.iReader.ui.extension.view.ZYShadowFrameLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentRecommendV2Binding implements ViewBinding {
  @NonNull
  public final ZYShadowFrameLayout rootView;

  @NonNull
  public final ConstraintLayout clAuthorBooks;

  @NonNull
  public final CardView cvAuthorBooks;

  @NonNull
  public final CardView cvBook1;

  @NonNull
  public final CardView cvBook2;

  @NonNull
  public final CardView cvBook3;

  @NonNull
  public final CardView cvComment;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final FloatingActionButton fabBackTop;

  /**
   * A ConstraintLayout Group is not drawn itself. Setting its visibility applies that visibility
   * to each view it references, so gpBook1, gpBook2 and bookGroup3 can each show or hide several
   * views at once.
   */
  @NonNull
  public final Group gpBook1;

  @NonNull
  public final Group gpBook2;

  @NonNull
  public final Group bookGroup3;

  @NonNull
  public final ImageView coverImage1;

  @NonNull
  public final ImageView coverImage2;

  @NonNull
  public final ImageView coverImage3;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final MaterialButton commentButton;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView allCommentText;

  @NonNull
  public final TextView authorBooksText;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookName1;

  @NonNull
  public final TextView bookName2;

  @NonNull
  public final TextView bookName3;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView guessText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView pullTipsText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ViewPager2 coversPager;

  public FragmentRecommendV2Binding(@NonNull ZYShadowFrameLayout rootView,
      @NonNull ConstraintLayout clAuthorBooks, @NonNull CardView cvAuthorBooks,
      @NonNull CardView cvBook1, @NonNull CardView cvBook2, @NonNull CardView cvBook3,
      @NonNull CardView cvComment, @NonNull FloatingActionButton fabAdd,
      @NonNull FloatingActionButton fabBackTop, @NonNull Group gpBook1, @NonNull Group gpBook2,
      @NonNull Group gpBook3, @NonNull ImageView ivCover1, @NonNull ImageView ivCover2,
      @NonNull ImageView ivCover3, @NonNull ZYTitleBar mZYTitleBar,
      @NonNull MaterialButton mbtnComment, @NonNull NestedScrollView svContainer,
      @NonNull TextView tvAllComment, @NonNull TextView tvAuthorBooks, @NonNull TextView tvBookName,
      @NonNull TextView tvBookName1, @NonNull TextView tvBookName2, @NonNull TextView tvBookName3,
      @NonNull TextView tvContent, @NonNull TextView tvDiscount, @NonNull TextView tvGuess,
      @NonNull TextView tvMore, @NonNull TextView tvPullTips, @NonNull TextView tvStatus,
      @NonNull ViewPager2 vpCovers) {
    this.rootView = rootView;
    this.clAuthorBooks = clAuthorBooks;
    this.cvAuthorBooks = cvAuthorBooks;
    this.cvBook1 = cvBook1;
    this.cvBook2 = cvBook2;
    this.cvBook3 = cvBook3;
    this.cvComment = cvComment;
    this.fabAdd = fabAdd;
    this.fabBackTop = fabBackTop;
    this.gpBook1 = gpBook1;
    this.gpBook2 = gpBook2;
    // From here on, field names differ from the parameter and id names. bookGroup3 holds
    // gp_book_3, and coverImage1 to coverImage3 hold iv_cover_1 to iv_cover_3. titleBar holds
    // mZYTitleBar, commentButton holds mbtn_comment, scrollContainer holds sv_container and
    // coversPager holds vp_covers. Each remaining text field holds the matching tv_ view.
    this.bookGroup3 = gpBook3;
    this.coverImage1 = ivCover1;
    this.coverImage2 = ivCover2;
    this.coverImage3 = ivCover3;
    this.titleBar = mZYTitleBar;
    this.commentButton = mbtnComment;
    this.scrollContainer = svContainer;
    this.allCommentText = tvAllComment;
    this.authorBooksText = tvAuthorBooks;
    this.bookName = tvBookName;
    this.bookName1 = tvBookName1;
    this.bookName2 = tvBookName2;
    this.bookName3 = tvBookName3;
    this.contentText = tvContent;
    this.discountText = tvDiscount;
    this.guessText = tvGuess;
    this.moreText = tvMore;
    this.pullTipsText = tvPullTips;
    this.statusText = tvStatus;
    this.coversPager = vpCovers;
  }

  @Override
  @NonNull
  public ZYShadowFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the layout params written on the layout's root element are
    // not applied to the root. Use the three-argument overload with a parent when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params suited to it. It passes false for
    // attaching, so the call returns the layout root rather than parent; attaching, when asked
    // for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_recommend_v2, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView would throw
    // NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown while
    // the root already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the view that
    // was not found. The return at the end of the block is the only exit that skips the throw
    // below, so the throw runs only after a break.
    missingId: {
      id = R.id.cl_author_books;
      // findChildViewById returns null when no view with the id exists under rootView. The lookups
      // run in this fixed order and stop at the first null, so if both cl_author_books and
      // tv_status are absent, only cl_author_books is reported.
      ConstraintLayout clAuthorBooks = ViewBindings.findChildViewById(rootView, id);
      if (clAuthorBooks == null) {
        break missingId;
      }

      id = R.id.cv_author_books;
      CardView cvAuthorBooks = ViewBindings.findChildViewById(rootView, id);
      if (cvAuthorBooks == null) {
        break missingId;
      }

      id = R.id.cv_book_1;
      CardView cvBook1 = ViewBindings.findChildViewById(rootView, id);
      if (cvBook1 == null) {
        break missingId;
      }

      id = R.id.cv_book_2;
      CardView cvBook2 = ViewBindings.findChildViewById(rootView, id);
      if (cvBook2 == null) {
        break missingId;
      }

      id = R.id.cv_book_3;
      CardView cvBook3 = ViewBindings.findChildViewById(rootView, id);
      if (cvBook3 == null) {
        break missingId;
      }

      id = R.id.cv_comment;
      CardView cvComment = ViewBindings.findChildViewById(rootView, id);
      if (cvComment == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fab_back_top;
      FloatingActionButton fabBackTop = ViewBindings.findChildViewById(rootView, id);
      if (fabBackTop == null) {
        break missingId;
      }

      id = R.id.gp_book_1;
      Group gpBook1 = ViewBindings.findChildViewById(rootView, id);
      if (gpBook1 == null) {
        break missingId;
      }

      id = R.id.gp_book_2;
      Group gpBook2 = ViewBindings.findChildViewById(rootView, id);
      if (gpBook2 == null) {
        break missingId;
      }

      id = R.id.gp_book_3;
      Group gpBook3 = ViewBindings.findChildViewById(rootView, id);
      if (gpBook3 == null) {
        break missingId;
      }

      id = R.id.iv_cover_1;
      ImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_cover_2;
      ImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.iv_cover_3;
      ImageView ivCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover3 == null) {
        break missingId;
      }

      // This id, mZYTitleBar, does not follow the snake_case form of the others; the view ends up
      // in the titleBar field.
      id = R.id.mZYTitleBar;
      ZYTitleBar mZYTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mZYTitleBar == null) {
        break missingId;
      }

      id = R.id.mbtn_comment;
      MaterialButton mbtnComment = ViewBindings.findChildViewById(rootView, id);
      if (mbtnComment == null) {
        break missingId;
      }

      id = R.id.sv_container;
      NestedScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_all_comment;
      TextView tvAllComment = ViewBindings.findChildViewById(rootView, id);
      if (tvAllComment == null) {
        break missingId;
      }

      id = R.id.tv_author_books;
      TextView tvAuthorBooks = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorBooks == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_name_1;
      TextView tvBookName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName1 == null) {
        break missingId;
      }

      id = R.id.tv_book_name_2;
      TextView tvBookName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName2 == null) {
        break missingId;
      }

      id = R.id.tv_book_name_3;
      TextView tvBookName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName3 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_pull_tips;
      TextView tvPullTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPullTips == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vp_covers;
      ViewPager2 vpCovers = ViewBindings.findChildViewById(rootView, id);
      if (vpCovers == null) {
        break missingId;
      }

      // All thirty locals are non-null at this point, and the constructor takes them in the order
      // its parameters are declared.
      return new FragmentRecommendV2Binding((ZYShadowFrameLayout) rootView, clAuthorBooks,
          cvAuthorBooks, cvBook1, cvBook2, cvBook3, cvComment, fabAdd, fabBackTop, gpBook1, gpBook2,
          gpBook3, ivCover1, ivCover2, ivCover3, mZYTitleBar, mbtnComment, svContainer, tvAllComment,
          tvAuthorBooks, tvBookName, tvBookName1, tvBookName2, tvBookName3, tvContent, tvDiscount,
          tvGuess, tvMore, tvPullTips, tvStatus, vpCovers);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry. A
    // missing status text therefore yields a message ending in id/tv_status rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this exception escapes bind, no binding with a null field is ever created. A layout
    // lacking a required view fails here instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
