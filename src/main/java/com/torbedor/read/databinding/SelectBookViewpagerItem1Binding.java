/*
 * Binds the select_book_viewpager_item1 page layout to seven typed children: three LinearLayouts
 * with matching ImageViews for Female, Male and Other, plus a FrameLayout named guideItem1Other.
 * The inflate overloads inflate the layout detached and pass the root to bind. bind looks up the
 * children in field order, throws on the first missing one, and casts the root to LinearLayout.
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

public final class SelectBookViewpagerItem1Binding implements ViewBinding {
  /**
   * The same LinearLayout that getRoot returns, set once from the view passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btGuideItem1Female;

  @NonNull
  public final LinearLayout btGuideItem1Male;

  @NonNull
  public final LinearLayout btGuideItem1Other;

  /**
   * This FrameLayout has its own ID, guide_item1_other, separate from the LinearLayout
   * btGuideItem1Other; both must be present for bind to succeed.
   */
  @NonNull
  public final FrameLayout guideItem1Other;

  @NonNull
  public final ImageView ivGuideItem1Female;

  @NonNull
  public final ImageView ivGuideItem1Male;

  @NonNull
  public final ImageView ivGuideItem1Other;

  /**
   * Three arguments share the LinearLayout type and three the ImageView type, so the order in bind
   * must match this parameter list exactly, or views end up in the wrong fields without any error.
   */
  public SelectBookViewpagerItem1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btGuideItem1Female, @NonNull LinearLayout btGuideItem1Male,
      @NonNull LinearLayout btGuideItem1Other, @NonNull FrameLayout guideItem1Other,
      @NonNull ImageView ivGuideItem1Female, @NonNull ImageView ivGuideItem1Male,
      @NonNull ImageView ivGuideItem1Other) {
    this.rootView = rootView;
    this.btGuideItem1Female = btGuideItem1Female;
    this.btGuideItem1Male = btGuideItem1Male;
    this.btGuideItem1Other = btGuideItem1Other;
    this.guideItem1Other = guideItem1Other;
    this.ivGuideItem1Female = ivGuideItem1Female;
    this.ivGuideItem1Male = ivGuideItem1Male;
    this.ivGuideItem1Other = ivGuideItem1Other;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBookViewpagerItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBookViewpagerItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, whatever the flag says, then attaches below if asked; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.select_book_viewpager_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBookViewpagerItem1Binding bind(@NonNull View rootView) {
    // Each missing view leaves the block with the name of its ID.
    String missingId;
    missingId: {
      // The three LinearLayouts are checked first, then the FrameLayout, then the three
      // ImageViews. A layout missing both bt_guide_item1_male and iv_guide_item1_female reports
      // btGuideItem1Male.
      LinearLayout btGuideItem1Female =
          (LinearLayout) rootView.findViewById(R.id.bt_guide_item1_female);
      if (btGuideItem1Female == null) {
        missingId = "btGuideItem1Female";
        break missingId;
      }

      LinearLayout btGuideItem1Male =
          (LinearLayout) rootView.findViewById(R.id.bt_guide_item1_male);
      if (btGuideItem1Male == null) {
        missingId = "btGuideItem1Male";
        break missingId;
      }

      LinearLayout btGuideItem1Other =
          (LinearLayout) rootView.findViewById(R.id.bt_guide_item1_other);
      if (btGuideItem1Other == null) {
        missingId = "btGuideItem1Other";
        break missingId;
      }

      // A view under guide_item1_other that is not a FrameLayout throws ClassCastException here,
      // before the null check runs.
      FrameLayout guideItem1Other = (FrameLayout) rootView.findViewById(R.id.guide_item1_other);
      if (guideItem1Other == null) {
        missingId = "guideItem1Other";
        break missingId;
      }

      ImageView ivGuideItem1Female =
          (ImageView) rootView.findViewById(R.id.iv_guide_item1_female);
      if (ivGuideItem1Female == null) {
        missingId = "ivGuideItem1Female";
        break missingId;
      }

      ImageView ivGuideItem1Male = (ImageView) rootView.findViewById(R.id.iv_guide_item1_male);
      if (ivGuideItem1Male == null) {
        missingId = "ivGuideItem1Male";
        break missingId;
      }

      ImageView ivGuideItem1Other = (ImageView) rootView.findViewById(R.id.iv_guide_item1_other);
      if (ivGuideItem1Other == null) {
        missingId = "ivGuideItem1Other";
        break missingId;
      }

      // By this point all seven children are non-null. The one check left is the root cast to
      // LinearLayout.
      return new SelectBookViewpagerItem1Binding((LinearLayout) rootView, btGuideItem1Female,
          btGuideItem1Male, btGuideItem1Other, guideItem1Other, ivGuideItem1Female, ivGuideItem1Male,
          ivGuideItem1Other);
    }
    // Reached only through a break, with missingId set to the first view name not found. For
    // example, "Missing required view with ID: ivGuideItem1Other" means the six views before it
    // were all found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
