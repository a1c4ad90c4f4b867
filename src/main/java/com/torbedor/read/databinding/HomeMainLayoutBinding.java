/*
 * Binds the home screen layout, whose root is a HomeLayout, to ten views. These include the
 * fragment container, the bottom navigation view, the book-opening view and a card named for
 * toasts. inflate builds the tree, and bind resolves each child by id in order, throwing
 * NullPointerException with the name of the first missing one. One child is found under a
 * framework id rather than an app id, and homeLayout is the root itself, so the layout file must
 * keep both of those shapes.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.home.view.HomeLayout;
import com.torbedor.iReader.home.view.ReadPointNavigationView;
import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.iReader.ui.extension.view.OpenBookView;
import com.torbedor.read.R;

public final class HomeMainLayoutBinding implements ViewBinding {
  /**
   * Same object as homeLayout; both fields hold the cast root.
   */
  @NonNull
  public final HomeLayout rootView;

  /**
   * Plain View type, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View bookShelfHeadTopView;

  @NonNull
  public final ConstraintLayout clHomeBubbleVip;

  @NonNull
  public final FrameLayout flSpaceAboveNavView;

  @NonNull
  public final FragmentFrameLayout fragmentContainer;

  @NonNull
  public final ReadPointNavigationView homeBottomContent;

  /**
   * Not a child view: bind assigns the root to this field, so it always equals rootView.
   */
  @NonNull
  public final HomeLayout homeLayout;

  @NonNull
  public final OpenBookView openBookView;

  /**
   * Looked up under the framework id android.R.id.tabcontent, not under an R.id entry.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final CardView toastViewId;

  @NonNull
  public final AppCompatTextView tvBubbleVipPrice;

  public HomeMainLayoutBinding(@NonNull HomeLayout rootView,
      @NonNull View bookShelfHeadTopView, @NonNull ConstraintLayout clHomeBubbleVip,
      @NonNull FrameLayout flSpaceAboveNavView, @NonNull FragmentFrameLayout fragmentContainer,
      @NonNull ReadPointNavigationView homeBottomContent, @NonNull HomeLayout homeLayout,
      @NonNull OpenBookView openBookView, @NonNull FrameLayout tabcontent,
      @NonNull CardView toastViewId, @NonNull AppCompatTextView tvBubbleVipPrice) {
    this.rootView = rootView;
    this.bookShelfHeadTopView = bookShelfHeadTopView;
    this.clHomeBubbleVip = clHomeBubbleVip;
    this.flSpaceAboveNavView = flSpaceAboveNavView;
    this.fragmentContainer = fragmentContainer;
    this.homeBottomContent = homeBottomContent;
    this.homeLayout = homeLayout;
    this.openBookView = openBookView;
    this.tabcontent = tabcontent;
    this.toastViewId = toastViewId;
    this.tvBubbleVipPrice = tvBubbleVipPrice;
  }

  @Override
  @NonNull
  public HomeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the value bound is the HomeLayout root and not the parent.
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.home_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. If both open_book_view and toast_view_id were absent, the
    // message would name open_book_view because it is checked first.
    missingId: {
      id = R.id.bookShelf_head_top_view;
      View bookShelfHeadTopView = ViewBindings.findChildViewById(rootView, id);
      if (bookShelfHeadTopView == null) {
        break missingId;
      }

      id = R.id.cl_home_bubble_vip;
      ConstraintLayout clHomeBubbleVip = ViewBindings.findChildViewById(rootView, id);
      if (clHomeBubbleVip == null) {
        break missingId;
      }

      id = R.id.fl_space_above_nav_view;
      FrameLayout flSpaceAboveNavView = ViewBindings.findChildViewById(rootView, id);
      if (flSpaceAboveNavView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentFrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_bottom_content;
      ReadPointNavigationView homeBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomContent == null) {
        break missingId;
      }

      // No lookup: the root doubles as homeLayout, and the cast throws ClassCastException if the
      // root is not a HomeLayout.
      HomeLayout homeLayout = (HomeLayout) rootView;

      id = R.id.open_book_view;
      OpenBookView openBookView = ViewBindings.findChildViewById(rootView, id);
      if (openBookView == null) {
        break missingId;
      }

      // This is a framework id from android.R, not from R.id. The layout must declare the view
      // as @android:id/tabcontent or binding fails here.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = R.id.toast_view_id;
      CardView toastViewId = ViewBindings.findChildViewById(rootView, id);
      if (toastViewId == null) {
        break missingId;
      }

      id = R.id.tv_bubble_vip_price;
      AppCompatTextView tvBubbleVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleVipPrice == null) {
        break missingId;
      }

      return new HomeMainLayoutBinding((HomeLayout) rootView, bookShelfHeadTopView, clHomeBubbleVip,
          flSpaceAboveNavView, fragmentContainer, homeBottomContent, homeLayout, openBookView,
          tabcontent, toastViewId, tvBubbleVipPrice);
    }
    // getResourceName also resolves the framework tabcontent id, so that case yields a name under
    // the android package in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
