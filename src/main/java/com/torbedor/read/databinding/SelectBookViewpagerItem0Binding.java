/*
 * Binds the select_book_viewpager_item0 page layout to twelve typed child views: six FrameLayouts
 * and six ImageViews, paired by the suffixes En, Id, Kr, Th, Vi and Zh. The inflate overloads
 * inflate the layout detached and then call bind, attaching first when asked. bind checks all six
 * FrameLayouts before any ImageView and stops at the first ID it cannot find. The root is cast to
 * LinearLayout, and getRoot returns that same object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SelectBookViewpagerItem0Binding implements ViewBinding {
  /**
   * The root passed to bind, typed as LinearLayout; each of the twelve views below lies under it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The first of six FrameLayouts; each shares its suffix with one ImageView field further down.
   */
  @NonNull
  public final FrameLayout btGuideItem0En;

  @NonNull
  public final FrameLayout btGuideItem0Id;

  @NonNull
  public final FrameLayout btGuideItem0Kr;

  @NonNull
  public final FrameLayout btGuideItem0Th;

  @NonNull
  public final FrameLayout btGuideItem0Vi;

  @NonNull
  public final FrameLayout btGuideItem0Zh;

  @NonNull
  public final ImageView ivGuideItem0En;

  @NonNull
  public final ImageView ivGuideItem0Id;

  @NonNull
  public final ImageView ivGuideItem0Kr;

  @NonNull
  public final ImageView ivGuideItem0Th;

  @NonNull
  public final ImageView ivGuideItem0Vi;

  @NonNull
  public final ImageView ivGuideItem0Zh;

  /**
   * The twelve views are taken by position and only two types occur, so a swapped pair of
   * same-type arguments would still compile. The argument order in bind must stay in step with
   * this parameter list.
   */
  public SelectBookViewpagerItem0Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btGuideItem0En, @NonNull FrameLayout btGuideItem0Id,
      @NonNull FrameLayout btGuideItem0Kr, @NonNull FrameLayout btGuideItem0Th,
      @NonNull FrameLayout btGuideItem0Vi, @NonNull FrameLayout btGuideItem0Zh,
      @NonNull ImageView ivGuideItem0En, @NonNull ImageView ivGuideItem0Id,
      @NonNull ImageView ivGuideItem0Kr, @NonNull ImageView ivGuideItem0Th,
      @NonNull ImageView ivGuideItem0Vi, @NonNull ImageView ivGuideItem0Zh) {
    this.rootView = rootView;
    this.btGuideItem0En = btGuideItem0En;
    this.btGuideItem0Id = btGuideItem0Id;
    this.btGuideItem0Kr = btGuideItem0Kr;
    this.btGuideItem0Th = btGuideItem0Th;
    this.btGuideItem0Vi = btGuideItem0Vi;
    this.btGuideItem0Zh = btGuideItem0Zh;
    this.ivGuideItem0En = ivGuideItem0En;
    this.ivGuideItem0Id = ivGuideItem0Id;
    this.ivGuideItem0Kr = ivGuideItem0Kr;
    this.ivGuideItem0Th = ivGuideItem0Th;
    this.ivGuideItem0Vi = ivGuideItem0Vi;
    this.ivGuideItem0Zh = ivGuideItem0Zh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBookViewpagerItem0Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBookViewpagerItem0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root; when attachToParent is
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.select_book_viewpager_item0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBookViewpagerItem0Binding bind(@NonNull View rootView) {
    // Each missing view leaves the block with the name of its ID.
    String missingId;
    missingId: {
      // The FrameLayout lookups run first, in the order En, Id, Kr, Th, Vi, Zh. If
      // bt_guide_item0_zh and iv_guide_item0_en are both missing, the error names btGuideItem0Zh,
      // because that lookup comes before any ImageView lookup.
      FrameLayout btGuideItem0En = (FrameLayout) rootView.findViewById(R.id.bt_guide_item0_en);
      if (btGuideItem0En == null) {
        missingId = "btGuideItem0En";
        break missingId;
      }

      FrameLayout btGuideItem0Id = (FrameLayout) rootView.findViewById(R.id.bt_guide_item0_id);
      if (btGuideItem0Id == null) {
        missingId = "btGuideItem0Id";
        break missingId;
      }

      FrameLayout btGuideItem0Kr = (FrameLayout) rootView.findViewById(R.id.bt_guide_item0_kr);
      if (btGuideItem0Kr == null) {
        missingId = "btGuideItem0Kr";
        break missingId;
      }

      FrameLayout btGuideItem0Th = (FrameLayout) rootView.findViewById(R.id.bt_guide_item0_th);
      if (btGuideItem0Th == null) {
        missingId = "btGuideItem0Th";
        break missingId;
      }

      FrameLayout btGuideItem0Vi = (FrameLayout) rootView.findViewById(R.id.bt_guide_item0_vi);
      if (btGuideItem0Vi == null) {
        missingId = "btGuideItem0Vi";
        break missingId;
      }

      FrameLayout btGuideItem0Zh = (FrameLayout) rootView.findViewById(R.id.bt_guide_item0_zh);
      if (btGuideItem0Zh == null) {
        missingId = "btGuideItem0Zh";
        break missingId;
      }

      // ImageView lookups start only after all six FrameLayouts have been found, and they follow
      // the same suffix order.
      ImageView ivGuideItem0En = (ImageView) rootView.findViewById(R.id.iv_guide_item0_en);
      if (ivGuideItem0En == null) {
        missingId = "ivGuideItem0En";
        break missingId;
      }

      ImageView ivGuideItem0Id = (ImageView) rootView.findViewById(R.id.iv_guide_item0_id);
      if (ivGuideItem0Id == null) {
        missingId = "ivGuideItem0Id";
        break missingId;
      }

      ImageView ivGuideItem0Kr = (ImageView) rootView.findViewById(R.id.iv_guide_item0_kr);
      if (ivGuideItem0Kr == null) {
        missingId = "ivGuideItem0Kr";
        break missingId;
      }

      ImageView ivGuideItem0Th = (ImageView) rootView.findViewById(R.id.iv_guide_item0_th);
      if (ivGuideItem0Th == null) {
        missingId = "ivGuideItem0Th";
        break missingId;
      }

      ImageView ivGuideItem0Vi = (ImageView) rootView.findViewById(R.id.iv_guide_item0_vi);
      if (ivGuideItem0Vi == null) {
        missingId = "ivGuideItem0Vi";
        break missingId;
      }

      ImageView ivGuideItem0Zh = (ImageView) rootView.findViewById(R.id.iv_guide_item0_zh);
      if (ivGuideItem0Zh == null) {
        missingId = "ivGuideItem0Zh";
        break missingId;
      }

      // Each argument sits at the same position as its field in the constructor: the six
      // FrameLayouts, then the six ImageViews. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new SelectBookViewpagerItem0Binding((LinearLayout) rootView, btGuideItem0En,
          btGuideItem0Id, btGuideItem0Kr, btGuideItem0Th, btGuideItem0Vi, btGuideItem0Zh,
          ivGuideItem0En, ivGuideItem0Id, ivGuideItem0Kr, ivGuideItem0Th, ivGuideItem0Vi,
          ivGuideItem0Zh);
    }
    // missingId is always set here because the labeled block is left only through break or return.
    // The message is the fixed prefix joined to the field name, for example "Missing required view
    // with ID: ivGuideItem0Kr".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
