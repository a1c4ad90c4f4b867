/*
 * Holds the views of one detail row under a BottomLineLinearLayout root: a download button, a
 * price shown in a CustomFontTextView, a time text and a title text. Both inflate overloads build
 * the view tree from asset_book_detail_item_layout and hand the root to bind. bind looks up the
 * four children in a fixed order and then either constructs the binding or throws, naming the
 * first id it could not find.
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
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

public final class AssetBookDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final Button assetBookDetailDown;

  @NonNull
  public final CustomFontTextView assetBookDetailPrice;

  @NonNull
  public final TextView assetBookDetailTime;

  @NonNull
  public final TextView assetBookDetailTitle;

  public AssetBookDetailItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull Button assetBookDetailDown, @NonNull CustomFontTextView assetBookDetailPrice,
      @NonNull TextView assetBookDetailTime, @NonNull TextView assetBookDetailTitle) {
    this.rootView = rootView;
    this.assetBookDetailDown = assetBookDetailDown;
    this.assetBookDetailPrice = assetBookDetailPrice;
    this.assetBookDetailTime = assetBookDetailTime;
    this.assetBookDetailTitle = assetBookDetailTitle;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetBookDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetBookDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.asset_book_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetBookDetailItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // The lookups run in the order down, price, time, title. If price and title were both absent,
    // the exception would name only asset_book_detail_price.
    missingId: {
      id = R.id.asset_book_detail_down;
      Button assetBookDetailDown = ViewBindings.findChildViewById(rootView, id);
      if (assetBookDetailDown == null) {
        break missingId;
      }

      id = R.id.asset_book_detail_price;
      // The generic lookup is typed by this assignment, so a plain TextView under this id would
      // raise ClassCastException here rather than reach the null check.
      CustomFontTextView assetBookDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (assetBookDetailPrice == null) {
        break missingId;
      }

      id = R.id.asset_book_detail_time;
      TextView assetBookDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (assetBookDetailTime == null) {
        break missingId;
      }

      id = R.id.asset_book_detail_title;
      TextView assetBookDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetBookDetailTitle == null) {
        break missingId;
      }

      return new AssetBookDetailItemLayoutBinding((BottomLineLinearLayout) rootView,
          assetBookDetailDown, assetBookDetailPrice, assetBookDetailTime, assetBookDetailTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // For example, the message ends in id/asset_book_detail_time when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
