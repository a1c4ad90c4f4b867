/*
 * Wraps one chapter row whose root is a BottomLineLinearLayout and gives direct field access to
 * its download button and title text. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or call bind on a view they already have. bind resolves
 * both children by id before building the object, so a binding it returns holds a found view for
 * each field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class AssetBookChapterItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final Button assetBookChapterDown;

  @NonNull
  public final TextView assetBookChapterTitle;

  public AssetBookChapterItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull Button assetBookChapterDown, @NonNull TextView assetBookChapterTitle) {
    this.rootView = rootView;
    this.assetBookChapterDown = assetBookChapterDown;
    this.assetBookChapterTitle = assetBookChapterTitle;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetBookChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetBookChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater only takes layout parameters from parent
    // and attaching happens on the next lines. Passing true with a null parent fails at
    // parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.asset_book_chapter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetBookChapterItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.asset_book_chapter_down;
      Button assetBookChapterDown = ViewBindings.findChildViewById(rootView, id);
      if (assetBookChapterDown == null) {
        break missingId;
      }

      id = R.id.asset_book_chapter_title;
      TextView assetBookChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetBookChapterTitle == null) {
        break missingId;
      }

      // The cast runs only after both lookups have succeeded, and a root that is not a
      // BottomLineLinearLayout throws ClassCastException here.
      return new AssetBookChapterItemLayoutBinding((BottomLineLinearLayout) rootView,
          assetBookChapterDown, assetBookChapterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
