/*
 * Binds a book list row under a BottomLineLinearLayout: a cover image, a name text, a download
 * button, a price and a time. inflate builds the tree from asset_book_item_layout without
 * attaching it, adds it to parent only if asked, and then calls bind. bind resolves the five
 * children one by one and constructs the object only after all are found. The fields are set once
 * and stay final for the binding's life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

public final class AssetBookItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final ImageView assetBookCover;

  @NonNull
  public final TextView assetBookName;

  @NonNull
  public final Button assetDownloadBtn;

  @NonNull
  public final CustomFontTextView assetPrice;

  @NonNull
  public final TextView assetTime;

  public AssetBookItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView assetBookCover, @NonNull TextView assetBookName,
      @NonNull Button assetDownloadBtn, @NonNull CustomFontTextView assetPrice,
      @NonNull TextView assetTime) {
    this.rootView = rootView;
    this.assetBookCover = assetBookCover;
    this.assetBookName = assetBookName;
    this.assetDownloadBtn = assetDownloadBtn;
    this.assetPrice = assetPrice;
    this.assetTime = assetTime;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetBookItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This form behaves the same as inflate(inflater, null, false): there is no container and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetBookItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.asset_book_item_layout, parent, false);
    if (attachToParent) {
      // Adding the view here, instead of letting the inflater attach it, keeps root as the row
      // itself rather than the parent, so bind receives the right view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetBookItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // There are five lookups, in the order cover, name, button, price, time. When several views
    // are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.asset_book_cover;
      ImageView assetBookCover = ViewBindings.findChildViewById(rootView, id);
      if (assetBookCover == null) {
        break missingId;
      }

      id = R.id.asset_book_name;
      TextView assetBookName = ViewBindings.findChildViewById(rootView, id);
      if (assetBookName == null) {
        break missingId;
      }

      id = R.id.asset_download_btn;
      Button assetDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (assetDownloadBtn == null) {
        break missingId;
      }

      id = R.id.asset_price;
      CustomFontTextView assetPrice = ViewBindings.findChildViewById(rootView, id);
      if (assetPrice == null) {
        break missingId;
      }

      id = R.id.asset_time;
      TextView assetTime = ViewBindings.findChildViewById(rootView, id);
      if (assetTime == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null. The root cast is the
      // last check and throws ClassCastException for any other root type.
      return new AssetBookItemLayoutBinding((BottomLineLinearLayout) rootView, assetBookCover,
          assetBookName, assetDownloadBtn, assetPrice, assetTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
