/*
 * Binds a recommended-book screen whose root is a ConstraintLayout: an empty text, a progress bar,
 * a RecyclerView, a title bar, and an included error block. Both inflate overloads build
 * R.layout.special_recommend_book_fragment and pass it to bind. bind looks up the children in
 * order and wraps the error block in its own StoreOnlineErrorBinding. The first absent id is
 * reported in the exception.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SpecialRecommendBookFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final RecyclerView rvContainer;

  /**
   * A nested binding, not a view. Reach the error block's views through it, and reach its root
   * with getRoot.
   */
  @NonNull
  public final StoreOnlineErrorBinding storeLoadingError;

  @NonNull
  public final ZYTitleBar zyTitle;

  public SpecialRecommendBookFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyView, @NonNull MaterialProgressBar loadingProgress,
      @NonNull RecyclerView rvContainer, @NonNull StoreOnlineErrorBinding storeLoadingError,
      @NonNull ZYTitleBar zyTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingProgress = loadingProgress;
    this.rvContainer = rvContainer;
    this.storeLoadingError = storeLoadingError;
    this.zyTitle = zyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialRecommendBookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialRecommendBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or the addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.special_recommend_book_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialRecommendBookFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      MaterialProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.store_loading_error;
      // Found as a plain View, because only its presence is checked here. Its children are
      // resolved by the nested bind call below.
      View storeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadingError == null) {
        break missingId;
      }
      // Runs before zy_title is looked up. Any exception thrown by the nested bind surfaces first,
      // even if zy_title is also absent.
      StoreOnlineErrorBinding binding_storeLoadingError = StoreOnlineErrorBinding.bind(storeLoadingError);

      id = R.id.zy_title;
      ZYTitleBar zyTitle = ViewBindings.findChildViewById(rootView, id);
      if (zyTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup and the nested bind succeed; a wrong root type
      // throws ClassCastException.
      return new SpecialRecommendBookFragmentBinding((ConstraintLayout) rootView, emptyView,
          loadingProgress, rvContainer, binding_storeLoadingError, zyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
