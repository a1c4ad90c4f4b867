/*
 * Binds the category detail layout variant that has a horizontal list. It inflates the layout
 * resource, resolves ten child views by ID and keeps them in final fields next to the root.
 * Callers either use inflate, which builds a fresh view tree and passes it to bind, or call bind
 * on a view tree they already hold. bind checks each ID in a fixed order and throws on the first
 * one it cannot find, so an instance made by bind holds no null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

/**
 * 每个绑定类都包含对根视图的引用，以及布局文件中所有具有ID的视图的直接引用
 */
public final class CategoryDetailFragmentLayout2Binding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to this type only after all lookups succeed, so
   * a root of another class that still contains every ID fails with ClassCastException.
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

  @NonNull
  public final ZYHorRecyclerView categoryList;

  /**
   * In this layout the expand control is a TextView, while CategoryDetailFragmentLayoutBinding
   * binds an ImageView under the same ID name, so code written for one variant cannot share this
   * field's type with the other.
   */
  @NonNull
  public final TextView categoryParamExpandLayout;

  @NonNull
  public final ZYSwipeRefreshLayout categoryRefreshLayout;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView noBookTipId;

  /**
   * Held as the unexpanded stub; inflating a ViewStub replaces it in its parent, and this field
   * keeps pointing at the stub, not at the view it produced.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  public CategoryDetailFragmentLayout2Binding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView categoryBooksListview, @NonNull TextView categoryContentAll,
      @NonNull BottomLineLinearLayout categoryContentLayout,
      @NonNull ZYTitleBar categoryDetailTitlebar, @NonNull ZYHorRecyclerView categoryList,
      @NonNull TextView categoryParamExpandLayout,
      @NonNull ZYSwipeRefreshLayout categoryRefreshLayout, @NonNull RelativeLayout emptyView,
      @NonNull TextView noBookTipId, @NonNull ViewStub storeLoadingError) {
    this.rootView = rootView;
    this.categoryBooksListview = categoryBooksListview;
    this.categoryContentAll = categoryContentAll;
    this.categoryContentLayout = categoryContentLayout;
    this.categoryDetailTitlebar = categoryDetailTitlebar;
    this.categoryList = categoryList;
    this.categoryParamExpandLayout = categoryParamExpandLayout;
    this.categoryRefreshLayout = categoryRefreshLayout;
    this.emptyView = emptyView;
    this.noBookTipId = noBookTipId;
    this.storeLoadingError = storeLoadingError;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailFragmentLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailFragmentLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done by hand
    // below so that inflate returns the layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.category_detail_fragment_layout2, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDetailFragmentLayout2Binding bind(@NonNull View rootView) {
    // 依次查找具有ID的子视图，缺少任一视图时抛出异常并给出其资源名
    @SuppressWarnings("unused")
    int id;
    // A failed lookup breaks out of this block, which skips the return and falls through to the
    // throw, with id still holding the ID that was not found; lookups run in alphabetical order of
    // ID name, so when several views are missing only the first of them is reported.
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

      id = R.id.category_list;
      ZYHorRecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.category_param_expand_layout;
      TextView categoryParamExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryParamExpandLayout == null) {
        break missingId;
      }

      id = R.id.category_refresh_layout;
      ZYSwipeRefreshLayout categoryRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryRefreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.no_book_tip_id;
      TextView noBookTipId = ViewBindings.findChildViewById(rootView, id);
      if (noBookTipId == null) {
        break missingId;
      }

      id = R.id.store_loading_error;
      ViewStub storeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadingError == null) {
        break missingId;
      }

      return new CategoryDetailFragmentLayout2Binding((ZYShadowLinearLayout) rootView,
          categoryBooksListview, categoryContentAll, categoryContentLayout, categoryDetailTitlebar,
          categoryList, categoryParamExpandLayout, categoryRefreshLayout, emptyView, noBookTipId,
          storeLoadingError);
    }
    // Example: if category_list is absent, the first four lookups succeed, id is left at
    // R.id.category_list, and the message ends with that ID's full resource name in the
    // package:id/category_list form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
