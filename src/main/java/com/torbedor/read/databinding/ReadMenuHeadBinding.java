/*
 * Binds the read_menu_head layout, whose root ConstraintLayout holds a plain guide View, three
 * AppCompatTextViews and three ImageViews. bind also reuses that root as layoutRoot. The inflate
 * overloads produce the view tree and hand its root to bind. bind resolves the children by id in a
 * fixed order and builds the binding only when all are found. If a child is missing, bind throws a
 * NullPointerException naming the first id it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ReadMenuHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guidePackageOrderDiscount;

  /**
   * bind sets this to the root view itself, so it refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView menuHeadItemAddToBookshelf;

  @NonNull
  public final AppCompatTextView menuHeadItemPackageOrder;

  @NonNull
  public final AppCompatTextView menuHeadItemPackageOrderDiscount;

  @NonNull
  public final ImageView menuHeadItemTts;

  @NonNull
  public final ImageView readBack;

  @NonNull
  public final ImageView titleMoreId;

  public ReadMenuHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guidePackageOrderDiscount, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView menuHeadItemAddToBookshelf,
      @NonNull AppCompatTextView menuHeadItemPackageOrder,
      @NonNull AppCompatTextView menuHeadItemPackageOrderDiscount,
      @NonNull ImageView menuHeadItemTts, @NonNull ImageView readBack,
      @NonNull ImageView titleMoreId) {
    this.rootView = rootView;
    this.guidePackageOrderDiscount = guidePackageOrderDiscount;
    this.layoutRoot = layoutRoot;
    this.menuHeadItemAddToBookshelf = menuHeadItemAddToBookshelf;
    this.menuHeadItemPackageOrder = menuHeadItemPackageOrder;
    this.menuHeadItemPackageOrderDiscount = menuHeadItemPackageOrderDiscount;
    this.menuHeadItemTts = menuHeadItemTts;
    this.readBack = readBack;
    this.titleMoreId = titleMoreId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params. The addView call below
    // attaches the view only on request.
    View root = inflater.inflate(R.layout.read_menu_head, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMenuHeadBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guide_packageOrder_discount;
      View guidePackageOrderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (guidePackageOrderDiscount == null) {
        break missingId;
      }

      // No lookup is done for layoutRoot: the root view is cast to ConstraintLayout and reused.
      // The cast comes after the guide check, so a root of the wrong type fails here with
      // ClassCastException once guide_packageOrder_discount has been found.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.menu_head_item_add_to_bookshelf;
      AppCompatTextView menuHeadItemAddToBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (menuHeadItemAddToBookshelf == null) {
        break missingId;
      }

      id = R.id.menu_head_item_packageOrder;
      AppCompatTextView menuHeadItemPackageOrder = ViewBindings.findChildViewById(rootView, id);
      if (menuHeadItemPackageOrder == null) {
        break missingId;
      }

      id = R.id.menu_head_item_packageOrder_discount;
      // This lookup is separate from menu_head_item_packageOrder just above, and each can fail on
      // its own.
      AppCompatTextView menuHeadItemPackageOrderDiscount =
          ViewBindings.findChildViewById(rootView, id);
      if (menuHeadItemPackageOrderDiscount == null) {
        break missingId;
      }

      id = R.id.menu_head_item_tts;
      ImageView menuHeadItemTts = ViewBindings.findChildViewById(rootView, id);
      if (menuHeadItemTts == null) {
        break missingId;
      }

      id = R.id.read_back;
      ImageView readBack = ViewBindings.findChildViewById(rootView, id);
      if (readBack == null) {
        break missingId;
      }

      id = R.id.title_more_id;
      ImageView titleMoreId = ViewBindings.findChildViewById(rootView, id);
      if (titleMoreId == null) {
        break missingId;
      }

      // All six child lookups succeeded at this point. The same root object fills both rootView
      // and layoutRoot.
      return new ReadMenuHeadBinding((ConstraintLayout) rootView, guidePackageOrderDiscount,
          layoutRoot, menuHeadItemAddToBookshelf, menuHeadItemPackageOrder,
          menuHeadItemPackageOrderDiscount, menuHeadItemTts, readBack, titleMoreId);
    }
    // id holds the first child found missing. For example, if menu_head_item_tts and read_back are
    // both absent, the exception names menu_head_item_tts because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
