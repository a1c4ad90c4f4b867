/*
 * Binds the single-child category detail item layout: inflate builds the view tree and optionally
 * attaches it to a parent, then bind looks up the one required CategoryItemView by ID and casts
 * the root to BottomLineLinearLayout. A missing child ends in a NullPointerException naming the
 * resource ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;
import com.torbedor.read.R;

/**
 * 每个绑定类都包含对根视图的引用，以及布局文件中所有具有ID的视图的直接引用
 */
public final class CategoryDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final CategoryItemView categoryItemview;

  public CategoryDetailItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull CategoryItemView categoryItemview) {
    this.rootView = rootView;
    this.categoryItemview = categoryItemview;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so inflate returns the item root, which bind needs; with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.category_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDetailItemLayoutBinding bind(@NonNull View rootView) {
    // 查找具有ID的子视图，缺失时抛出异常并给出其资源名
    @SuppressWarnings("unused")
    int id;
    // A null lookup breaks to the throw below, with id holding R.id.category_itemview; the root
    // cast runs only when the child was found.
    missingId: {
      id = R.id.category_itemview;
      CategoryItemView categoryItemview = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemview == null) {
        break missingId;
      }

      return new CategoryDetailItemLayoutBinding((BottomLineLinearLayout) rootView,
          categoryItemview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
