/*
 * Holds typed references to the views of the act_recharge_intermediate_page layout so callers
 * don't look them up by id. Either inflate overload builds the layout and hands its root to bind,
 * which resolves each required child view by id in a fixed order and treats the root itself as the
 * container. If any lookup comes back null, bind throws instead of building a binding, so an
 * instance returned by bind or inflate has every field filled. All fields are final and set once
 * in the constructor; the root FrameLayout is stored twice, as root and as container.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.view.NoDataView;

public final class ActRechargeIntermediatePageBinding implements ViewBinding {
  /**
   * The inflated top-level FrameLayout, returned by getRoot; it is the same object as container.
   */
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final ImageWithDelete bannerView;
  @NonNull
  public final AppCompatTextView canGetText;
  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final LinearLayout activeLayout;
  /**
   * Not found by id: bind passes the root view itself here, so changes made through container also
   * affect root.
   */
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final MaterialProgressBar progressBar;
  @NonNull
  public final NoDataView noDataView;
  @NonNull
  public final LinearLayout paymentMethodRoot;
  /**
   * Bound from R.id.public_top; field names differ from the layout ids, and the constructor
   * parameters, named after the ids, show which id fills which field.
   */
  @NonNull
  public final ZYTitleBar publicTitleBar;
  @NonNull
  public final LinearLayout rechargeRoot;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final TabLayout tabLayoutBelowV90;
  @NonNull
  public final MaterialButton topUpButton;
  @NonNull
  public final TextView rechargeFirstText;
  @NonNull
  public final TextView rechargeNameText;
  @NonNull
  public final ZYViewPager viewPager;
  @NonNull
  public final ImageView windStyleCloseButton;
  @NonNull
  public final FrameLayout windStyleTitleRoot;
  @NonNull
  public final View tabDivider;

  /**
   * Stores each argument unchanged in the field of the same position; no checks run here, so
   * non-null fields are only guaranteed when the instance comes from bind.
   */
  public ActRechargeIntermediatePageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageWithDelete bannerViewId, @NonNull AppCompatTextView canGet,
      @NonNull ImageView ivFirst, @NonNull LinearLayout layoutActivie,
      @NonNull FrameLayout llContainer, @NonNull MaterialProgressBar mdProgress,
      @NonNull NoDataView noDataView, @NonNull LinearLayout paymentMethodRootId,
      @NonNull ZYTitleBar publicTop, @NonNull LinearLayout rechargeRootId,
      @NonNull TabLayout tabLayout, @NonNull TabLayout tabLayoutBelowV90,
      @NonNull MaterialButton topUp, @NonNull TextView tvRecharegeFirst,
      @NonNull TextView tvRecharegeName, @NonNull ZYViewPager viewPager,
      @NonNull ImageView windStyleClose, @NonNull FrameLayout windStyleTitleRoot,
      @NonNull View tabDivider) {
    this.root = rootView;
    this.bannerView = bannerViewId;
    this.canGetText = canGet;
    this.firstImage = ivFirst;
    this.activeLayout = layoutActivie;
    this.container = llContainer;
    this.progressBar = mdProgress;
    this.noDataView = noDataView;
    this.paymentMethodRoot = paymentMethodRootId;
    this.publicTitleBar = publicTop;
    this.rechargeRoot = rechargeRootId;
    this.tabLayout = tabLayout;
    this.tabLayoutBelowV90 = tabLayoutBelowV90;
    this.topUpButton = topUp;
    this.rechargeFirstText = tvRecharegeFirst;
    this.rechargeNameText = tvRecharegeName;
    this.viewPager = viewPager;
    this.windStyleCloseButton = windStyleClose;
    this.windStyleTitleRoot = windStyleTitleRoot;
    this.tabDivider = tabDivider;
  }

  /**
   * Returns the same FrameLayout instance that the container field holds.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not resolved against any container
   * and nothing is attached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActRechargeIntermediatePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRechargeIntermediatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated view rather than the parent, while a
    // non-null parent still supplies layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.act_recharge_intermediate_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths hand the freshly inflated root to bind, so a layout lacking a required id fails
    // here with the missing-view exception.
    return bind(root);
  }

  @NonNull
  public static ActRechargeIntermediatePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: any null lookup breaks out past the return, leaving id set to the id that
    // failed. Lookups run in the listed order, so if both can_get and top_up were absent the
    // message would name can_get, never top_up.
    missingId: {
      id = R.id.banner_view_id;
      ImageWithDelete bannerViewId = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewId == null) {
        break missingId;
      }

      id = R.id.can_get;
      AppCompatTextView canGet = ViewBindings.findChildViewById(rootView, id);
      if (canGet == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.layout_activie;
      LinearLayout layoutActivie = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivie == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step never breaks out and never updates id;
      // a root that is not a FrameLayout throws ClassCastException instead of the missing-view
      // error.
      FrameLayout llContainer = (FrameLayout) rootView;

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.payment_method_root_id;
      LinearLayout paymentMethodRootId = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodRootId == null) {
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = ViewBindings.findChildViewById(rootView, id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.recharge_root_id;
      LinearLayout rechargeRootId = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRootId == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_below_v90;
      TabLayout tabLayoutBelowV90 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutBelowV90 == null) {
        break missingId;
      }

      id = R.id.top_up;
      MaterialButton topUp = ViewBindings.findChildViewById(rootView, id);
      if (topUp == null) {
        break missingId;
      }

      id = R.id.tv_recharege_first;
      TextView tvRecharegeFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharegeFirst == null) {
        break missingId;
      }

      id = R.id.tv_recharege_name;
      TextView tvRecharegeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharegeName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ZYViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wind_style_close;
      ImageView windStyleClose = ViewBindings.findChildViewById(rootView, id);
      if (windStyleClose == null) {
        break missingId;
      }

      id = R.id.wind_style_title_root;
      FrameLayout windStyleTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (windStyleTitleRoot == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the root field, so
      // root and container end up as the same object.
      return new ActRechargeIntermediatePageBinding((FrameLayout) rootView, bannerViewId, canGet,
          ivFirst, layoutActivie, llContainer, mdProgress, noDataView, paymentMethodRootId,
          publicTop, rechargeRootId, tabLayout, tabLayoutBelowV90, topUp, tvRecharegeFirst,
          tvRecharegeName, viewPager, windStyleClose, windStyleTitleRoot, tabDivider);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name so the message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
