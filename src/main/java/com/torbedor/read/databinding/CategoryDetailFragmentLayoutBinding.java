/*
 * Binds the fuller category detail layout, which adds an app bar area, a price control, a tag flow
 * layout and six condition text views to the shared list, title bar and refresh views. inflate
 * builds the view tree from the layout resource without attaching it early, optionally adds it to
 * a parent, and then hands the root to bind. bind resolves all seventeen child IDs one after
 * another and only then casts the root and builds the instance, so a binding either holds every
 * view or is never created. A missing ID ends the process with a NullPointerException that names
 * the resource.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.OnlyScrollUpAppBarLayout;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 每个绑定类都包含对根视图的引用，以及布局文件中所有具有ID的视图的直接引用
 */
public final class CategoryDetailFragmentLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; it is the view passed to bind, cast only after every child was found, so a
   * wrong root class that still contains each ID surfaces as ClassCastException.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView categoryBooksListview;

  @NonNull
  public final TextView categoryContentAll;

  @NonNull
  public final BottomLineLinearLayout categoryContentLayout;

  @NonNull
  public final ZYTitleBar categoryDetailTitlebar;

  /**
   * App bar container resolved from category_param_appbarlayout; its lookup runs fifth, right
   * after the title bar.
   */
  @NonNull
  public final OnlyScrollUpAppBarLayout categoryParamAppbarlayout;

  /**
   * Here the expand control is an ImageView; the other detail variant binds a TextView under the
   * same ID name, so the field type depends on which binding is used.
   */
  @NonNull
  public final ImageView categoryParamExpandLayout;

  /**
   * Second BottomLineLinearLayout in this layout, besides categoryContentLayout; the two come from
   * distinct IDs and are separate views.
   */
  @NonNull
  public final BottomLineLinearLayout categoryParamLayout;

  @NonNull
  public final TextView categoryPriceAll;

  @NonNull
  public final ZYSwipeRefreshLayout categoryRefreshLayout;

  /**
   * Flow layout resolved from category_tags_flowlayout; like every field here it is required, and
   * bind throws if the ID is absent.
   */
  @NonNull
  public final FlowLayout categoryTagsFlowlayout;

  /**
   * First of six TextView fields whose names end in BookCondition; each comes from its own ID, and
   * bind requires all six.
   */
  @NonNull
  public final TextView finishBookCondition;

  @NonNull
  public final TextView freeBookCondition;

  @NonNull
  public final TextView highScoreBookCondition;

  @NonNull
  public final TextView hotBookCondition;

  @NonNull
  public final TextView newestBookCondition;

  /**
   * Kept as the stub as it was found; once the stub is inflated it leaves the hierarchy, and this
   * reference still points at the stub.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView vipBookCondition;

  public CategoryDetailFragmentLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView categoryBooksListview, @NonNull TextView categoryContentAll,
      @NonNull BottomLineLinearLayout categoryContentLayout,
      @NonNull ZYTitleBar categoryDetailTitlebar,
      @NonNull OnlyScrollUpAppBarLayout categoryParamAppbarlayout,
      @NonNull ImageView categoryParamExpandLayout,
      @NonNull BottomLineLinearLayout categoryParamLayout, @NonNull TextView categoryPriceAll,
      @NonNull ZYSwipeRefreshLayout categoryRefreshLayout,
      @NonNull FlowLayout categoryTagsFlowlayout, @NonNull TextView finishBookCondition,
      @NonNull TextView freeBookCondition, @NonNull TextView highScoreBookCondition,
      @NonNull TextView hotBookCondition, @NonNull TextView newestBookCondition,
      @NonNull ViewStub storeLoadingError, @NonNull TextView vipBookCondition) {
    this.rootView = rootView;
    this.categoryBooksListview = categoryBooksListview;
    this.categoryContentAll = categoryContentAll;
    this.categoryContentLayout = categoryContentLayout;
    this.categoryDetailTitlebar = categoryDetailTitlebar;
    this.categoryParamAppbarlayout = categoryParamAppbarlayout;
    this.categoryParamExpandLayout = categoryParamExpandLayout;
    this.categoryParamLayout = categoryParamLayout;
    this.categoryPriceAll = categoryPriceAll;
    this.categoryRefreshLayout = categoryRefreshLayout;
    this.categoryTagsFlowlayout = categoryTagsFlowlayout;
    this.finishBookCondition = finishBookCondition;
    this.freeBookCondition = freeBookCondition;
    this.highScoreBookCondition = highScoreBookCondition;
    this.hotBookCondition = hotBookCondition;
    this.newestBookCondition = newestBookCondition;
    this.storeLoadingError = storeLoadingError;
    this.vipBookCondition = vipBookCondition;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is deferred so that inflate returns
    // the layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.category_detail_fragment_layout, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDetailFragmentLayoutBinding bind(@NonNull View rootView) {
    // 依次查找具有ID的子视图，缺少任一视图时抛出异常并给出其资源名
    @SuppressWarnings("unused")
    int id;
    // Every null lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id set to the failing ID. Lookups follow alphabetical order of ID name, so
    // vip_book_condition is checked last, after store_loading_error.
    missingId: {
      id = R.id.category_books_listview;
      RecyclerView categoryBooksListview = ViewBindings.findChildViewById(rootView, id);
      if (categoryBooksListview == null) {
        break missingId;
      }

      id = R.id.category_content_all;
      TextView categoryContentAll = ViewBindings.findChildViewById(rootView, id);
      if (categoryContentAll == null) {
        break missingId;
      }

      id = R.id.category_content_layout;
      BottomLineLinearLayout categoryContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryContentLayout == null) {
        break missingId;
      }

      id = R.id.category_detail_titlebar;
      ZYTitleBar categoryDetailTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailTitlebar == null) {
        break missingId;
      }

      id = R.id.category_param_appbarlayout;
      OnlyScrollUpAppBarLayout categoryParamAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryParamAppbarlayout == null) {
        break missingId;
      }

      id = R.id.category_param_expand_layout;
      ImageView categoryParamExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryParamExpandLayout == null) {
        break missingId;
      }

      id = R.id.category_param_layout;
      BottomLineLinearLayout categoryParamLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryParamLayout == null) {
        break missingId;
      }

      id = R.id.category_price_all;
      TextView categoryPriceAll = ViewBindings.findChildViewById(rootView, id);
      if (categoryPriceAll == null) {
        break missingId;
      }

      id = R.id.category_refresh_layout;
      ZYSwipeRefreshLayout categoryRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryRefreshLayout == null) {
        break missingId;
      }

      id = R.id.category_tags_flowlayout;
      FlowLayout categoryTagsFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTagsFlowlayout == null) {
        break missingId;
      }

      id = R.id.finish_book_condition;
      TextView finishBookCondition = ViewBindings.findChildViewById(rootView, id);
      if (finishBookCondition == null) {
        break missingId;
      }

      id = R.id.free_book_condition;
      TextView freeBookCondition = ViewBindings.findChildViewById(rootView, id);
      if (freeBookCondition == null) {
        break missingId;
      }

      id = R.id.high_score_book_condition;
      TextView highScoreBookCondition = ViewBindings.findChildViewById(rootView, id);
      if (highScoreBookCondition == null) {
        break missingId;
      }

      id = R.id.hot_book_condition;
      TextView hotBookCondition = ViewBindings.findChildViewById(rootView, id);
      if (hotBookCondition == null) {
        break missingId;
      }

      id = R.id.newest_book_condition;
      TextView newestBookCondition = ViewBindings.findChildViewById(rootView, id);
      if (newestBookCondition == null) {
        break missingId;
      }

      id = R.id.store_loading_error;
      ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadingError == null) {
        break missingId;
      }

      // Last check; reaching the return below means all seventeen lookups returned views.
      id = R.id.vip_book_condition;
      TextView vipBookCondition = ViewBindings.findChildViewById(rootView, id);
      if (vipBookCondition == null) {
        break missingId;
      }

      return new CategoryDetailFragmentLayoutBinding((ZYShadowLinearLayout) rootView,
          categoryBooksListview, categoryContentAll, categoryContentLayout, categoryDetailTitlebar,
          categoryParamAppbarlayout, categoryParamExpandLayout, categoryParamLayout,
          categoryPriceAll, categoryRefreshLayout, categoryTagsFlowlayout, finishBookCondition,
          freeBookCondition, highScoreBookCondition, hotBookCondition, newestBookCondition,
          storeLoadingError, vipBookCondition);
    }
    // Example: with both free_book_condition and hot_book_condition missing, the eleven earlier
    // lookups pass, the break happens at free_book_condition, and only that name appears in the
    // message; hot_book_condition is not reported until the first is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
